/*
 * Collects the settings' personal account flow into the presenter, suspending for as long as the
 * flow keeps emitting.
 */
package pellelia

import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.presentation.presenter.card_payment.me2me.PelleLiaOnRequestPresenter

suspend fun collectCardAccount(ReqPresenter: PelleLiaOnRequestPresenter) {

    val flow = ReqPresenter.settings.getPersonalAccountFlow()

    flow.collect(CollectCardAccountCollector(ReqPresenter))
}
