/*
 * Moxy view contract for requisites. Each command keeps only its latest call for replay, while
 * showMessage runs once and is not replayed.
 */
package app.requisites

import com.qualeto.core.data.entity.ui.data.business_account.requisites.IRequisitesItem
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface RequisitesView : BaseMvpView {

    @OneExecution
    fun showMessage(message:String)

    fun showRequisites(items:List<IRequisitesItem>)
}
