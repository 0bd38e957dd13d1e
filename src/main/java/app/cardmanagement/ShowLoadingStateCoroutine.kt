package app.cardmanagement

import android.os.Bundle

import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter
import com.qualeto.android.presentation.view.card_account.management.CardManagementView

/**
 * A null view state makes this a no-op.
 */
internal suspend fun showLoadingStateCoroutine(presenter: CardManagementPresenter) {
    (presenter.viewState as CardManagementView?)?.showResult(true, Bundle(), "")
}
