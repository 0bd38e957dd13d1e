/*
 * Shows the unblock screen on the attached view, if there is one.
 */
package app.cardmanagement

import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter

internal suspend fun showCardDetailsCoroutine(presenter: CardManagementPresenter) {
    presenter.viewState?.showUnblockScreen()
}
