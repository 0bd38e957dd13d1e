/*
 * Turns plastic availability into the view's confirm-enabled state; nothing happens while the
 * presenter has no view.
 */
package card.reissue.preview

import com.qualeto.android.presentation.presenter.card_account.management.reissue.preview.CardReissuePresenter

class PlasticStatusViewUpdate(
    private val presenter: CardReissuePresenter,
    private val plasticAvailable: Boolean
) {
    fun update() {
        presenter.viewState?.setConfirmEnabled(plasticAvailable)
    }
}
