package app.settings.store

import app.payment.model.PaymentData
import kotlinx.coroutines.flow.MutableStateFlow

class SettingsStore {
    /**
     * The initial state is a PaymentData with default sections and a default payer.
     */
    val configState = MutableStateFlow(PaymentData(
        receiver = PaymentData.Receiver(),
        treasury = PaymentData.Treasury(),
        payer = PaymentData.Payer(),
        details = PaymentData.Details(),
        sum = PaymentData.Sum(),
        sending = PaymentData.Sending(),
    ))
    /**
     * These four lists are independent and start empty.
     */
    val pendingItems = mutableListOf<Any>()
    val processedItems = mutableListOf<Any>()
    val failedItems = mutableListOf<Any>()
    val retryItems = mutableListOf<Any>()
}
