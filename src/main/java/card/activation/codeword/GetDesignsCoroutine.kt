/*
 * Fetches card designs through the presenter's account service and shows them on the main context.
 * On failure it hands the result to the presenter's error handler and turns progress on.
 */
package card.activation.codeword

import app.crypto.result.Result
import app.order.CardDesigns
import card.gateway.CardGateway
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.card_account.activation.CodewordPresenter

suspend fun getDesignsCoroutine(presenter: CodewordPresenter) {
    val result: app.crypto.result.Result<app.order.CardDesigns> = presenter.accountService.value.fetchWalletInfo()
    if (result is Result.Success) {
        val info: CardDesigns = result.data
        val list = info.designs
        // A null design list leaves codewords null, so no designs are shown and the fields end up
        // disabled.
        presenter.codewords = if (list != null) ArrayList(list) else null

        AppUtils.withMainContext {
            presenter.viewState?.setProgressVisible(false)
            presenter.codewords?.firstOrNull()?.let {
                presenter.design = it
            }
            presenter.codewords?.let {
                presenter.viewState?.showDesigns(ArrayList(it))
                presenter.ready = false
            }
            // Fields are enabled only when there are two or more designs, so one design or none
            // disables them.
            presenter.viewState?.setFieldsEnabled((presenter.codewords?.size ?: 0) > 1)
        }
    } else {
        presenter.handleError(result)
        AppUtils.withMainContext {
            presenter.viewState?.setProgressVisible(true)
        }
    }
}
