/*
 * Asks BankApi.sendSignCode for a signing code, passing the chosen delivery option and the process
 * kind unchanged, and returns its ConfirmationData result as given.
 */
package app.ors.forwarders

import app.crypto.result.Result
import app.remote.BankApi
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption

class DeliveryRequesterImpl(private val repository: BankApi) : DeliveryRequester {
    override suspend fun requestDelivery(
        deliveryType: DeliveryOption,
        draftKind: Event.SignDocumentsDigitalSignature.ProcessKind,
    ): Result<ConfirmationData> = repository.sendSignCode(deliveryType, draftKind)
}
