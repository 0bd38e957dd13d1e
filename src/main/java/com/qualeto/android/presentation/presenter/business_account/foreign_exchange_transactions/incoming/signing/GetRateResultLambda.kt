/*
 * Updates the view once a rate request finishes, in three steps: show the empty state, show rate
 * amounts with only remainAmount filled in (rate and totalRemainAmount stay null), then hide
 * progress. Each step reads presenter.viewState again and is skipped when the view is not a
 * SigningOrderView.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing

import com.qualeto.android.domain.entity.event.Event
import kotlinx.coroutines.CoroutineScope

// Extension of [SigningOrderPresenter.getRate] in `CoroutineScope` receiver context
class GetRateResultLambda(
    private val presenter: SigningOrderPresenter,
    private val rateEvent: Event.CurrencyControlTransfer.TransferDetails
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        when (val viewState = presenter.viewState) {
            is SigningOrderView -> viewState.showEmptyState()
        }

        when (val viewState = presenter.viewState) {
            is SigningOrderView ->
                viewState.showRateAmounts(
                    rate = null,
                    remainAmount = rateEvent.remainAmount,
                    totalRemainAmount = null
                )
        }

        when (val viewState = presenter.viewState) {
            is SigningOrderView -> viewState.showProgress(show = false)
        }

    }
}
