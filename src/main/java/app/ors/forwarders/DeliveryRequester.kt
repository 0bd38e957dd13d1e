package app.ors.forwarders

import app.crypto.result.Result
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption

/**
 * Asks for the code that signs the opening documents, sent the given way.
 */
interface DeliveryRequester {
    suspend fun requestDelivery(
        deliveryType: DeliveryOption,
        draftKind: Event.SignDocumentsDigitalSignature.ProcessKind,
    ): Result<ConfirmationData>
}
