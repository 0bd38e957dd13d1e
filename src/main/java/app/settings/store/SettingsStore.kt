/*
 * Holds shared payment settings state as a MutableStateFlow that starts from a PaymentData built
 * from default sections, beside mutable lists that callers fill and read directly.
 */
package app.settings.store

import app.payment.model.PaymentData
import app.payment.model.StringPairParcel
import com.qualeto.android.domain.entity.payment.validation.ValidationError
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
     * Each list is a single public ArrayList shared by every caller that holds this store.
     */
    val pendingItems = arrayListOf<StringPairParcel>()
    val processedItems = arrayListOf<StringPairParcel>()
    val failedItems = arrayListOf<StringPairParcel>()
    val retryItems = arrayListOf<ValidationError>()
}
