/*
 * Shows the delivery status of an issued card and lets the user request activation. On first
 * attach, unless the arguments mark the card as already activated, it shows progress and disables
 * retry. It then fetches delivery info in the presenter scope and shows the returned message on
 * the main context. If there is no message, it falls back to the last known delivery event status.
 * Retry launches requestOtp.
 */
package com.qualeto.android.presentation.presenter.card_account.management.issue.activation.status

import app.cardissue.CardIssueActivationStatusFragmentArgs
import app.cardissue.CardIssueRepository
import app.crypto.result.Result
import bank.repository.ClientRepository
import app.util.AppUtils
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.presentation.view.card_account.management.issue.activation.status.IssueActivationStatusView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import kotlinx.coroutines.launch
import moxy.InjectViewState
import cardactivation.requestOtp

@InjectViewState
class CardIssueActivationStatusPresenter(
    private val activationState: CardIssueActivationStatusFragmentArgs,
    val cardRepository: CardIssueRepository,
    private val eventRepository: EventsInteractor,
    val resourceManager: ClientRepository,
) : BaseMvpPresenter<IssueActivationStatusView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Only true skips the request; any other value of alreadyActivated loads the delivery
        // status.
        when (activationState.alreadyActivated) {
            true -> viewState.setRetryEnabled(true)
            else -> {
                viewState?.setProgressVisible(true)
                viewState?.setRetryEnabled(false)
                scope.launch {

                    // Fallback text is the lastStatus of the first PlasticDelivery event in the
                    // current events state, or empty if there is no such event or it has no
                    // status.
                    val events = eventRepository.eventsState.value.orEmpty()
                        .filterIsInstance<Event.PlasticDelivery>()
                        .firstOrNull()
                        ?.lastStatus
                        .orEmpty()

                    val result = cardRepository.getDeliveryInfo()
                    if (result is Result.Success) {
                        AppUtils.withMainContext {
                            // The server's message wins, and a null message falls back to the
                            // event status.
                            viewState?.showStatusMessage(result.data.message ?: events)
                            viewState?.setProgressVisible(false)
                        }
                    } else {
                        // A non-success result goes to handleError first, and the fallback status
                        // is still shown afterwards.
                        handleError(result)
                        // Fall back to the last known delivery status
                        AppUtils.withMainContext {
                            viewState?.showStatusMessage(events)
                            viewState?.setProgressVisible(false)
                        }
                    }
                }
            }
        }
    }


    /** Asks for the SMS code that activates the delivered card (requestOtp). */
    fun onRetryClick() {
        scope.launch { requestOtp() }
    }

    fun onCloseClick() {
        viewState?.closeScreen()
    }
}
