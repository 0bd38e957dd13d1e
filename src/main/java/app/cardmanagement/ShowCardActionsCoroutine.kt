package app.cardmanagement

import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter
import com.qualeto.android.presentation.view.card_account.management.CardManagementView

/**
 * Sets loading on; a null view state skips the call.
 */
internal suspend fun showCardActionsCoroutine(presenter: CardManagementPresenter) {
    (presenter.viewState as CardManagementView?)?.setLoading(true)
}
