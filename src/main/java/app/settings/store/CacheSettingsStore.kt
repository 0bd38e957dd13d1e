package app.settings.store

import app.payment.PaymentData
import kotlinx.coroutines.flow.MutableStateFlow

class CacheSettingsStore {
    /**
     * The initial config uses a receiver built with 0 and otherwise default sections.
     */
    val cacheConfig = MutableStateFlow(PaymentData(
        receiver = PaymentData.Receiver(0),
        bank = PaymentData.Bank(),
        sum = PaymentData.Sum(),
        sending = PaymentData.Sending(),
    ))
    val cachedItems = mutableListOf<Any>()
}
