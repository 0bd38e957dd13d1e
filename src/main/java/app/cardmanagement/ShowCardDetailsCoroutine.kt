package app.cardmanagement

import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter
import com.qualeto.android.presentation.view.card_account.management.CardManagementView

/**
 * Does nothing when the view state is null.
 */
internal suspend fun showCardDetailsCoroutine(presenter: CardManagementPresenter) {
    (presenter.viewState as CardManagementView?)?.showUnblockScreen()
}
