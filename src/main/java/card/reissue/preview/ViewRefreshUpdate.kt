/*
 * Tells the presenter's view, if one is attached, to show reissue success.
 */
package card.reissue.preview

import com.qualeto.android.presentation.presenter.card_account.management.reissue.preview.CardReissuePresenter

class ViewRefreshUpdate(private val presenter: CardReissuePresenter) {
    fun update() {
        presenter.viewState?.showReissueSuccess()
    }
}
