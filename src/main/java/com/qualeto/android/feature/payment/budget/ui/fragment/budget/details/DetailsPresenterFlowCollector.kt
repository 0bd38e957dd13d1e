package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import app.payment.model.PaymentData

/**
 * Applies shared state emissions to the presenter, ignoring those that leave every compared
 * details field unchanged.
 */
class DetailsPresenterFlowCollector(
    val presenter: DetailsPresenter
) : FlowCollector<PaymentData> {
    override suspend fun emit(value: PaymentData) {
        val currentState = presenter.formState
        // Skip states whose form fields match the ones already handled
        if (currentState != null) {
            val newState = value.details
            // Fields outside this list, such as isChanged, never cause a redraw on their own.
            if (currentState.partnerType == newState.partnerType && currentState.uin == newState.uin && 
                currentState.kbk == newState.kbk && currentState.reason == newState.reason && 
                currentState.taxPeriod107 == newState.taxPeriod107 && currentState.taxNumber108 == newState.taxNumber108 && 
                currentState.documentType108 == newState.documentType108 && currentState.isOtherDocumentGiven == newState.isOtherDocumentGiven && 
                currentState.taxDate == newState.taxDate && currentState.documentTypesSize == newState.documentTypesSize) {
                return
            }
        }
        // formState is replaced before drawing, so a repeat of these fields is skipped next time.
        // With no partner type, nothing is drawn.
        presenter.formState = value.details
        withContext(Dispatchers.Main) {
            val partnerType = value.details.partnerType
            if (partnerType != null && currentState != null &&
                (partnerType != currentState.partnerType || value.details.documentTypesSize != currentState.documentTypesSize)) {
                // A new partner type (the bank's check names it) gets its own fields drawn, as on
                // the first attach; so does the document types' offer (the OTHER form's document part).
                presenter.firstViewAttachContinuation(value)
            } else if (partnerType != null) {
                // A reason picked in its list (ReasonFragment) is shown on its field.
                if (currentState?.reason != value.details.reason) presenter.viewState.showRecipientInfo(value.details.reason)
                // A document saved on its screen (DocumentFragment) is shown on the OTHER form's party field.
                // The screen writes the number, then the type with the given flag: this collector may
                // take the number alone first, so the flag turning on shows the document as well.
                if (value.details.isOtherDocumentGiven == true && (currentState?.isOtherDocumentGiven != true ||
                        currentState.taxNumber108 != value.details.taxNumber108 ||
                        currentState.documentType108 != value.details.documentType108)) {
                    presenter.viewState.showPartnerInfo(value.details.taxNumber108, value.details.documentType108, true)
                }
                presenter.viewState.showPartnerState(partnerType, value.details)
            }
        }
    }
}
