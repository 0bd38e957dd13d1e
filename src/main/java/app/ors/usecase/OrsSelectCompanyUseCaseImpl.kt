/*
 * Loads a meeting by passing code to the gateway's cancelPayment and returning that Result
 * unchanged. As in the assign-meeting use case, the success data, or the transformed data of an
 * InvalidState failure when present, goes to meetingGateway.createAccount first.
 */
package app.ors.usecase

import app.crypto.result.Result
import app.gateway.EventGateway
import app.ors.forwarders.MeetingLoader
import app.remote.BankApi
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.core.data.entity.network.base.Error

class OrsSelectCompanyUseCaseImpl(
    private val orsGateway: BankApi,
    private val meetingGateway: EventGateway,
) : MeetingLoader {

    override suspend fun loadMeeting(code: String): Result<OpeningDetails> {
        val result = orsGateway.cancelPayment(code)

        if (result is Result.Success) {
            val details = result.data as OpeningDetails
            meetingGateway.createAccount(details)
        }

        // Any other failure, or InvalidState with null data, reaches the caller without a
        // createAccount call.
        if (result is Result.Failure) {
            val error = result.error as Error
            if (error is Error.InvalidState) {
                error.errors.add(error)
                val openingDetails = error.data
                if (openingDetails != null) {
                    val transform = openingDetails.transform()
                    meetingGateway.createAccount(transform)
                }
            }
        }

        return result
    }
}
