/*
 * Shows an info dialog with fixed title, message and button resources; nothing happens when no
 * view is attached.
 */
package app.cardmanagement

import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter

internal suspend fun showBlockErrorCoroutine(presenter: CardManagementPresenter) {
    presenter.viewState?.showInfoDialog(
        titleRes = 2132017890,
        messageRes = 2132017457,
        positiveButtonText = 2132019461,
    )
}
