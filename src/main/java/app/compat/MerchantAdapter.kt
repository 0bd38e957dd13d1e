/*
 * Shows a list of Merchant rows through one adapter delegate, diffed by MerchantDiffCallback.
 * Every row binds with a MerchantItemBinder built over the same selection map and onToggled
 * callback, so all rows read their checked state from that one map.
 */
package app.compat

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.binding2.ItemSelectorBinding
import app.ui.store.DelegateAdapter
import com.qualeto.android.domain.entity.services.peltaria.Merchant

/**
 * Список для выбора мерчанта.
 */
class MerchantAdapter(
    map: Map<String, Boolean>,
    onToggled: () -> Unit,
) : AsyncListDifferDelegationAdapter<Merchant>(
    MerchantDiffCallback(),
) {

    init {
        delegatesManager.addDelegate(
            DelegateAdapter<Merchant, Merchant, ItemSelectorBinding>(
                { inflater, parent -> ItemSelectorBinding.inflate(inflater, parent, false) },
                { item, _, _ -> item is Merchant },
                { bind(MerchantItemBinder(this, map, onToggled)) },
                MerchantInflater,
            )
        )
    }
}
