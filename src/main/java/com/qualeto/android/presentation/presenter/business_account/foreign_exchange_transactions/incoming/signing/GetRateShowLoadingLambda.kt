/*
 * Turns the progress indicator on when the presenter's view is a SigningOrderView; the scope
 * argument is there only to fit the suspend function type.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing

import kotlinx.coroutines.CoroutineScope

// Extension of [SigningOrderPresenter.getRate] in `CoroutineScope` receiver context
class GetRateShowLoadingLambda(
    private val presenter: SigningOrderPresenter
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        when (val viewState = presenter.viewState) {
            is SigningOrderView -> viewState.showProgress(show = true)
        }
    }
}
