/*
 * Calls showResult on the attached view with true and a new empty Bundle; skipped without a view.
 */
package app.cardmanagement

import android.os.Bundle

import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter

internal suspend fun showLoadingStateCoroutine(presenter: CardManagementPresenter) {
    presenter.viewState?.showResult(true, Bundle(), "")
}
