/*
 * Fetches an account and stops if there is none. An active pending job is cancelled and its filter
 * re-tracked for that account. The incoming filter is then always logged with the account's type
 * and currency.
 */
package com.qualeto.android.feature.home.fragment

internal class HomePresenterTrackFilterIncomingContinuation(private val presenter: HomePresenter) {
    suspend fun invokeSuspend(): Any? {
        val account = presenter.fetchAccounts() ?: return Unit
        if (presenter.pendingJob?.isActive == true) {
            presenter.pendingJob?.cancel()
            presenter.trackFilter(account)
        }
        presenter.analyticsLogger.logFilterIncoming(account.accType, account.currencyCode)
        return Unit
    }
}
