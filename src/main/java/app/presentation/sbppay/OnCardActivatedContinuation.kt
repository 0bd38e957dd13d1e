/*
 * Extends SbpPayActivationPresenter with a suspend step that picks the view's next move after a
 * card activation: close the SBP screen, open the bank app, or only hide progress. Every view call
 * is switched onto the main context.
 */
package app.presentation.sbppay

import app.util.AppUtils
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.presentation.presenter.card_payment.sbp_pay.SbpPayActivationPresenter

suspend fun SbpPayActivationPresenter.onCardActivated() {
    val cardActivatedEvents = sbpConfig.eventCache.getEvents()
        .filterIsInstance<Event.CardActivation>()
    if (cardActivatedEvents.isNotEmpty()) {
        AppUtils.withMainContext { viewState?.closeSbpScreen() }
    } else {
        // Reached only when no CardActivation event is cached; a null payment id leaves the screen
        // open and just hides progress.
        val activationPaymentId = activationUseCase.getActivationPaymentId()
        if (activationPaymentId != null) {
            AppUtils.withMainContext {
                viewState?.openSbpBankApp()
            }
        } else {
            AppUtils.withMainContext {
                viewState?.hideProgress()
            }
        }
    }
}
