/*
 * Asks the presenter's view to show the confirmation footer.
 */
package com.qualeto.android.feature.crypto.imex.confirmation

class ShowFooterState(private val presenter: ImexConfirmationPresenter) {

    suspend operator fun invoke() {
        presenter.viewState.showFooter()
    }
}
