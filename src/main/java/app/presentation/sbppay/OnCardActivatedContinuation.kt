package app.presentation.sbppay

import app.util.UiHelpers
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.presentation.presenter.card_payment.sbp_pay.SbpPayActivationPresenter

/**
 * A cached card-activation event closes the screen at once. The activation payment id is fetched
 * only when no such event exists.
 */
suspend fun SbpPayActivationPresenter.onCardActivated() {
    val cardActivatedEvents = sbpConfig.eventCache.getEvents()
        .filterIsInstance<Event.CardActivation>()
    if (cardActivatedEvents.isNotEmpty()) {
        UiHelpers.withMainContext { viewState?.closeSbpScreen() }
    } else {
        val activationPaymentId = activationUseCase.getActivationPaymentId()
        if (activationPaymentId != null) {
            UiHelpers.withMainContext {
                viewState?.openSbpBankApp()
            }
        } else {
            UiHelpers.withMainContext {
                viewState?.hideProgress()
            }
        }
    }
}
