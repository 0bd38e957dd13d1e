/*
 * Provides a meeting by sending the first AssignMeetingDetails from the gateway's sessionStore to
 * updateContactDetails and returning that Result unchanged. Before returning, it hands
 * OpeningDetails to meetingGateway.createAccount. On success that is the success data. On an
 * Error.InvalidState failure it is the transformed error data, when that data is present.
 */
package app.ors.usecase

import app.crypto.result.Result
import kotlinx.coroutines.flow.first
import app.gateway.EventGateway
import app.ors.forwarders.MeetingProvider
import app.remote.BankApi
import com.qualeto.android.domain.entity.ors.AssignMeetingDetails
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.core.data.entity.network.base.Error

class OrsAssignMeetingUseCaseImpl(
    private val orsGateway: BankApi,
    private val meetingGateway: EventGateway,
) : MeetingProvider {

    override suspend fun provideMeeting(): Result<OpeningDetails> {
        // first() suspends until sessionStore emits, then stops collecting, so this call ignores
        // any later emissions.
        val assignMeeting: AssignMeetingDetails = orsGateway.sessionStore.first()

        val result = orsGateway.updateContactDetails(
            changeAvailable = assignMeeting.changeAvailable,
            addressToken = assignMeeting.addressToken,
            slotToken = assignMeeting.slotToken,
            comment = assignMeeting.comment,
        )

        if (result is Result.Success) {
            val details = result.data as OpeningDetails
            meetingGateway.createAccount(details)
        }

        // Failures with any other error type, or InvalidState without data, skip createAccount but
        // are still returned.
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
