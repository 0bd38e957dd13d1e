/*
 * Differ-backed adapter for ExchangeRatePage items that takes its diff rules from the caller, for
 * example ExchangeRatePageDiffCallback.
 */
package app.ui.binding2

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import androidx.recyclerview.widget.DiffUtil

class ExchangeRatePageAdapter(
    diffCallback: DiffUtil.ItemCallback<ExchangeRatePage>,
) : AsyncListDifferDelegationAdapter<ExchangeRatePage>(
    diffCallback,
)
