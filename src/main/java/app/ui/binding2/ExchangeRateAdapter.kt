/*
 * Differ-backed adapter over items of any type. The caller supplies the diff rules, and the
 * adapter registers no delegates itself.
 */
package app.ui.binding2

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import androidx.recyclerview.widget.DiffUtil

class ExchangeRateAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
) : AsyncListDifferDelegationAdapter<Any>(
    diffCallback,
)
