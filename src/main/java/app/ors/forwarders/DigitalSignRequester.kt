package app.ors.forwarders

import app.crypto.result.Result
import com.qualeto.android.domain.entity.event.Event

/**
 * Confirms the document signing with the code sent to the phone number.
 */
interface DigitalSignRequester {
    suspend fun requestSignature(
        phoneNumber: String,
        code: String,
        processKind: Event.SignDocumentsDigitalSignature.ProcessKind,
    ): Result<Unit>
}
