package com.qualeto.android.feature.counterparty.check

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.PaymentForms

/**
 * Fills the payment form with the checked counterparty and the recommended source account,
 * then shows the payment sheet.
 */
suspend fun CheckCounterpartyPresenter.onCreatePayment() {
    // May return null; the payer account fields are then cleared to null, not left as before.
    val srcAccount = resultMapper.getRecommendedSrcAccount(PaymentForms.Type.REQUISITES)
    val paymentState = paymentStateProvider.invoke()
    // State is written before the sheet opens so the sheet reads the new receiver and payer.
    paymentState.value = paymentState.value.copy(
        receiver = paymentState.value.receiver.copy(
            name = companyName,
            inn = inn,
            kpp = kpp,
            isChanged = true,
        ),
        sum = paymentState.value.sum.copy(
            accountId = srcAccount?.accountId,
            accountNumber = srcAccount?.accountNumber,
        ),
    )
    AppUtils.withMainContext {
        viewState.showBottomSheet(resourceProvider.createRequisitesScreen())
    }
}
