/*
 * Declares the suspending back-end operations, most returning a Result that wraps a domain value
 * or list, alongside a StateFlow of the current AssignMeetingDetails for collectors to observe.
 */
package app.remote

import app.crypto.result.Result
import booking.CompanyOpening
import booking.Slot
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.ors.Address
import com.qualeto.android.domain.entity.ors.AssignMeetingDetails
import com.qualeto.android.domain.entity.ors.Company
import com.qualeto.android.domain.entity.ors.MeetingDraft
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import kotlinx.coroutines.flow.StateFlow

/**
 * Every back-end call returns a Result; sessionStore is the only non-suspending member.
 */
interface BankApi {

    /**
     * Suspending; puts back a fresh AssignMeetingDetails.
     */
    suspend fun refreshSession()
    /**
     * As a StateFlow it always holds a current value, and collectors see only the latest one.
     */
    val sessionStore: StateFlow<AssignMeetingDetails>

    suspend fun submitPinCode(code: String, captchaToken: String): Result<List<Company>>
    suspend fun confirmDelivery(deliveryAddressToken: String, channelIndex: Int, codeMask: String): Result<List<Address>>

    suspend fun loadProfile(): Result<String>
    suspend fun changePassword(currentPassword: String, newPassword: String): Result<List<Slot>>
    suspend fun updateContactDetails(changeAvailable: Boolean, addressToken: String?, slotToken: String?, comment: String?): Result<OpeningDetails>

    /**
     * A Result of Unit carries success or failure only, with no data.
     */
    suspend fun getCompanyDetails(companyHexCode: CompanyType): Result<Unit>

    /**
     * size and offset are nullable, so a caller may omit either.
     */
    suspend fun getTransactionHistory(city: String, size: Int?, offset: Int?): Result<List<MeetingDraft>>

    suspend fun sendSignCode(signedToken: DeliveryOption, processKind: Event.SignDocumentsDigitalSignature.ProcessKind): Result<ConfirmationData>
    suspend fun signDocuments(otpCode: String, company: String, processKind: Event.SignDocumentsDigitalSignature.ProcessKind): Result<Unit>

    suspend fun cancelPayment(paymentId: String): Result<OpeningDetails>

    suspend fun deleteCard(companyTaxCode: String): Result<CompanyOpening>

    /**
     * Returns nothing, so a caller gets no Result to inspect.
     */
    suspend fun createOrder(order: AssignMeetingDetails)
}
