/*
 * Drives the detail screen for the one IxviLin event whose id comes from the arguments. On first
 * attach it collects the interactor's event stream and searches each emission for a matching
 * IxviLin event. If none is found, it queries the repository by id and updates loading and button
 * state on the main dispatcher. Payment and cancel requests are launched in the presenter scope.
 * The last cancelled event is kept so cancelPayment can repeat the same request.
 */
package com.qualeto.android.feature.events.ixvilin

import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import ixvilin.IxviLinFirstAction
import ixvilin.IxviLinSecondAction
import events.EventsInteractor
import app.crypto.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class IxviLinPresenter(
    val args: IxviLinArgs,
    val interactor: EventsInteractor,
    val helper: IxviLinFirstAction,
    val reporter: IxviLinSecondAction,
) : BaseMvpPresenter<IxviLinView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch {
            // This runs once per emission, so a later list without the event starts another lookup
            // by id and another loading cycle.
            interactor.eventsState.collect { events ->
                val suspiciousEvent = events.filterIsInstance<Event.IxviLin>()
                    .find { it.eventId == args.eventId }

                if (suspiciousEvent != null) {
                    withContext(Dispatchers.Main) {
                        viewState.showPaymentEvent(suspiciousEvent)
                    }
                } else {
                    // Not in the current list: load the event by its id
                    withContext(Dispatchers.Main) {
                        viewState.showLoading(true)
                    }
                    // Any result other than Result.Success takes the else branch, while a success
                    // has its data cast to Event.IxviLin.
                    when (val result = interactor.repository.findEventById(args.eventId)) {
                        is Result.Success<*> -> {
                            withContext(Dispatchers.Main) {
                                viewState.showPaymentEvent(result.data as Event.IxviLin)
                                // setPaymentButtonEnabled shows the view's error layout: hidden for
                                // an event fetched by id, shown for any non-success result; either
                                // way the loading ends.
                                viewState.setPaymentButtonEnabled(false)
                                viewState.showLoading(false)
                            }
                        }

                        else -> {
                            withContext(Dispatchers.Main) {
                                viewState.setPaymentButtonEnabled(true)
                                viewState.showLoading(false)
                            }
                        }
                    }
                }
            }
        }
    }

    /** The event the cancel button last acted on; the retry dialog cancels it again. */
    private var cancelledEvent: Event.IxviLin? = null

    fun paymentRequest(event: Event.IxviLin) {
        scope.launch { confirmPayment(event.opId) }
    }

    fun cancelRequest(event: Event.IxviLin) {
        cancelledEvent = event
        scope.launch { CancelPayment(event.opId) }
    }

    fun cancelPayment() {
        // Does nothing until a cancel has been requested, because cancelledEvent starts as null.
        // After that it resends through cancelRequest, which stores the same event again.
        cancelledEvent?.let { cancelRequest(it) }
    }

    fun onBackClick() {
        viewState.closeScreen()
    }
}
