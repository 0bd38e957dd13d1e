/*
 * Fetches wallet info via the presenter's dependency resolver and stores its designs on the
 * presenter, with the first one selected. It then enables confirm from plastic availability, shows
 * the designs when several exist and hides loading, making view calls on the main context.
 */
package card.reissue.preview

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.card_account.management.reissue.preview.CardReissuePresenter
import app.crypto.result.Result

class GetDesignsCoroutine(private val presenter: CardReissuePresenter) {
    suspend fun run() {
        val result = presenter.dependencyResolver.fetchWalletInfo()
        // A non-success result goes to the presenter's error handler and ends the run early.
        if (result !is Result.Success) {
            presenter.handleError(result)
            AppUtils.withMainContext {
                presenter.viewState?.setLoadingVisible(true)
            }
            return
        }
        val info = result.data
        presenter.designs = info.designs
        // Null or empty designs leave no selection.
        presenter.selectedDesign = info.designs?.firstOrNull()
        // Missing plastic availability counts as false, so confirm is disabled.
        PlasticStatusViewUpdate(presenter, info.plasticAvailable ?: false).update()
        val list = presenter.designs
        // The design picker is only shown when there is more than one design
        if ((list?.size ?: 0) > 1 && list?.firstOrNull() != null) {
            AppUtils.withMainContext {
                presenter.viewState?.showDesigns(presenter.designs ?: emptyList())
                presenter.initialized = false
                presenter.viewState?.showReissueError()
            }
        }
        AppUtils.withMainContext {
            presenter.viewState?.setLoadingVisible(false)
        }
    }
}
