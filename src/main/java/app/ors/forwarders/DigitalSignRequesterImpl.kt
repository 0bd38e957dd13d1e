/*
 * Calls BankApi.signDocuments with the code as otpCode, the phone number as its company argument
 * and the process kind, and returns that Result.
 */
package app.ors.forwarders

import app.crypto.result.Result
import app.remote.BankApi
import com.qualeto.android.domain.entity.event.Event

class DigitalSignRequesterImpl(private val repository: BankApi) : DigitalSignRequester {
    override suspend fun requestSignature(
        phoneNumber: String,
        code: String,
        processKind: Event.SignDocumentsDigitalSignature.ProcessKind,
    ): Result<Unit> = repository.signDocuments(otpCode = code, company = phoneNumber, processKind = processKind)
}
