package app.cardmanagement

import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter
import com.qualeto.android.presentation.view.card_account.management.CardManagementView

/**
 * A null view state skips the alert.
 */
internal suspend fun showBlockErrorCoroutine(presenter: CardManagementPresenter) {
    (presenter.viewState as CardManagementView?)?.showAlert(
        2132017890,
        2132017457,
        2132019461,
    )
}
