/*
 * Keeps requisite items except empty form rows, saves them on the presenter and shows them;
 * nothing happens when the presenter has no view state.
 */
package app.requisites

import com.qualeto.android.presentation.presenter.business_account.requisites.RequisitesPresenter
import com.qualeto.core.data.entity.ui.data.business_account.requisites.IRequisitesItem
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesItemForm

class RequisitesFilterSuspend(
    private val presenter: RequisitesPresenter,
    private val items: ArrayList<IRequisitesItem>
) {
    fun invoke() {
        presenter.viewState?.let { viewState ->
            val sbpRequisites = ArrayList<IRequisitesItem>()
            for (requisitesItem in items) {
                // A RequisitesItemForm is dropped only when both name and value are blank, so a
                // form with a name but an empty value is kept; other item types always pass.
                if ((requisitesItem is RequisitesItemForm) &&
                    (requisitesItem.name.isNullOrEmpty() && requisitesItem.value.isNullOrEmpty())
                ) {
                    continue
                }
                sbpRequisites.add(requisitesItem)
            }
            presenter.requisites = sbpRequisites
            viewState.showRequisites(sbpRequisites)
        }
    }
}
