/*
 * Finds the transfer details for the signing screen and then starts the rate request. A
 * selectedEvent already cached on the presenter is reused; otherwise the event is looked up by
 * args.eventId. Found details are stored on the presenter before getRate runs, so a repeat call
 * skips the repository. A failed lookup goes to handleError and then to a progress lambda run
 * through AppUtils.withMainContext.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing

import app.util.AppUtils
import com.qualeto.android.domain.entity.event.Event
import kotlinx.coroutines.CoroutineScope
import app.crypto.result.Result

// Extension of [SigningOrderPresenter.getInfo] in `CoroutineScope` receiver context
class GetInfoSuspendLambda(
    private val presenter: SigningOrderPresenter
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val selectedEvent = presenter.selectedEvent
        if (selectedEvent != null) {
            presenter.getRate(selectedEvent)
            return
        }

        when (val result = presenter.eventRepository.repository.findEventById(presenter.args.eventId.orEmpty())) {
            is Result.Success<*> -> {
                // A success that holds a different event type gives null here, and so do null
                // details.
                val event = (result.data as? Event.CurrencyControlTransfer)?.details

                if (event == null) {
                    AppUtils.withMainContext(GetInfoShowLoadingLambda(presenter))
                    return
                }

                presenter.selectedEvent = event

                presenter.getRate(event)
            }

            else -> {
                presenter.handleError(result)
                AppUtils.withMainContext(GetInfoHideLoadingLambda(presenter))
            }
        }
    }

}
