package app.presentation.sbppay

import com.google.android.gms.internal.mlkit_common.z_2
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
        z_2.o { viewState?.closeSbpScreen() }
    } else {
        val activationPaymentId = activationUseCase.getActivationPaymentId()
        if (activationPaymentId != null) {
            z_2.o {
                viewState?.openSbpBankApp()
            }
        } else {
            z_2.o {
                viewState?.hideProgress()
            }
        }
    }
}
