package app.payment.flow

import app.events.model.PaymentOperation

fun interface PaymentNavigator {
    /**
     * Only taxes payments are accepted; referenceValue and senderName may be null, isResident may
     * not.
     */
    fun openConfirmation(
        paymentOperation: PaymentOperation.TaxesPayment,
        referenceValue: String?,
        senderName: String?,
        isResident: Boolean
    )
}
