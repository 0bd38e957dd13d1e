/*
 * Adapter for Group2 lists that computes list diffs off the main thread, using ItemDiffCallback
 * unless another callback is given, and renders rows through the given delegates.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.model3.Group2
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ItemListAdapter(
    diffCallback: DiffUtil.ItemCallback<Group2> = ItemDiffCallback(),
    vararg delegates: AdapterDelegate<List<Group2>>,
) : AsyncListDifferDelegationAdapter<Group2>(diffCallback, *delegates)
