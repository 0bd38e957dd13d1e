/*
 * Delegation adapter for Manager lists whose diffs AsyncListDiffer computes off the main thread
 * using the given callback.
 */
package app.ui.list2

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.advisor.Manager

internal class ItemAdapter(
    diffCallback: DiffUtil.ItemCallback<Manager>,
) : AsyncListDifferDelegationAdapter<Manager>(
    diffCallback
)
