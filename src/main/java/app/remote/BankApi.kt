package app.remote

import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.ors.AssignMeetingDetails
import com.qualeto.android.domain.entity.otp.DeliveryOption
import kotlinx.coroutines.flow.SharedFlow

/**
 * Every call returns Any?, so callers must cast the result; createOrder and getSessionStore are
 * the only non-suspending members.
 */
interface BankApi {

    /**
     * Suspending; the refreshed value comes back untyped as Any?.
     */
    suspend fun refreshSession(): Any?
    fun getSessionStore(): SharedFlow<*>

    suspend fun loadProfile()
    /**
     * Both passwords are passed as plain strings.
     */
    suspend fun changePassword(oldPassword: String, newPassword: String): Any?
    suspend fun updateContactDetails(updateEmail: Boolean, email: String, phone: String, code: String): Any?

    suspend fun getCompanyDetails(type: CompanyType): Any?

    suspend fun getTransactionHistory(accountNo: String, page: Int?, pageSize: Int?): Any?

    suspend fun sendSignCode(deliveryOption: DeliveryOption, processKind: Event.SignDocumentsDigitalSignature.ProcessKind): Any?
    suspend fun verifyOtp(otpCode: String, sessionId: String, processKind: Event.SignDocumentsDigitalSignature.ProcessKind): Any?
    suspend fun confirmCode(code: String, operationId: String): Any?

    suspend fun cancelPayment(uin: String): Any?

    suspend fun deleteCard(cardId: String): Any?

    fun createOrder(orderDetails: AssignMeetingDetails): Any?
    suspend fun signDocuments(stepId: String, attempt: Int, token: String): Any?
}
