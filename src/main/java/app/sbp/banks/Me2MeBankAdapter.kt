/*
 * Lists Me2MeBank entries through a single Me2MeBankDelegate, which gets both click callbacks.
 * Updates are diffed asynchronously with Me2MeBankDiffCallback, and both callbacks do nothing by
 * default.
 */
package app.sbp.banks

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListAdapter
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank

class Me2MeBankAdapter(
    onAddBankClick: () -> Unit = {},
    onBankSelected: (Me2MeBank) -> Unit = {},
) : ListAdapter<Me2MeBank>(Me2MeBankDiffCallback()) {

    init {
        delegatesManager.addDelegate(
            Me2MeBankDelegate(
                onAddBankClick,
                onBankSelected
            )
        )
    }
}
