package app.ui.factory

import account.integration.IntegrationEntry
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * All list behaviour comes from the base class; the callback decides identity and change.
 */
class ListItemAdapter(callback: DiffUtil.ItemCallback<IntegrationEntry>) : AsyncListDifferDelegationAdapter<IntegrationEntry>(callback) {
    // The screen that builds this adapter adds its delegates from outside.
    val delegatesManager: AdapterDelegatesManager<List<IntegrationEntry>> get() = super.delegatesManager
}
