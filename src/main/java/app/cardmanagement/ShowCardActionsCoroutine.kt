/*
 * Sets the attached view's loading state to true; does nothing without a view.
 */
package app.cardmanagement

import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter

internal suspend fun showCardActionsCoroutine(presenter: CardManagementPresenter) {
    presenter.viewState?.setLoading(true)
}
