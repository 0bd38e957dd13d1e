package app.settings.store

import app.payment.PaymentData
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import kotlinx.coroutines.flow.MutableStateFlow

class CacheSettingsStore {
    /**
     * The initial config is an empty payment built from default sections.
     */
    val cacheConfig = MutableStateFlow(PaymentData(
        receiver = PaymentData.Receiver(),
        bank = PaymentData.Bank(),
        sum = PaymentData.Sum(),
        sending = PaymentData.Sending(),
    ))
    val cachedItems = arrayListOf<ValidationError>()
}
