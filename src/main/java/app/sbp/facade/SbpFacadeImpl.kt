/*
 * Implements SbpFacade over OtpRequestApi, mapping each call to one gateway method and returning
 * its Result untouched. Only submitPayment does more: it reads a token from PaymentSession first
 * and appends it as the last gateway argument.
 */
package app.sbp.facade

import app.otp.api.OtpRequestApi
import app.payment.api.PaymentSession
import app.crypto.result.Result
import app.events.model.Commission
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.sbp.c2b.Binding
import com.qualeto.android.domain.entity.sbp.c2b.C2bInfo
import com.qualeto.android.domain.entity.sbp.c2b.C2bInfoResultCode
import sbp.c2b.binding.BindingObject

class SbpFacadeImpl(
    private val gateway: OtpRequestApi,
    private val clientInfo: PaymentSession,
) : SbpFacade {

    override suspend fun loadSession(phone: String?): Result<Pair<C2bInfoResultCode?, C2bInfo>> = gateway.loadOtpStatus(phone)

    override suspend fun fetchLimits(): Result<List<Binding?>> = gateway.cancelOtp()

    override suspend fun submitPayment(amount: Double?, currency: String?, comment: String?, includeNds: Boolean?): Result<Operation> {
        // The token is fetched on every submission rather than kept here, so each payment carries
        // whatever PaymentSession returns at that moment.
        val deviceId = clientInfo.getToken()

        return gateway.requestOtpRetry(amount, currency, comment, includeNds, deviceId)
    }

    override suspend fun confirmRecipient(currency: String?, includeNds: Boolean?): Result<BindingObject> {
        return gateway.sendOtpByEmail(currency, includeNds)
    }

    override suspend fun calculateFee(amount: Double?, currency: String?, comment: String?): Result<Commission> {
        return gateway.checkOtpCode(amount, currency, comment)
    }

    /**
     * Takes the same arguments as confirmRecipient but reaches sendOtpBySms instead of
     * sendOtpByEmail, so the two methods are not interchangeable.
     */
    override suspend fun queryTransfer(currency: String?, includeNds: Boolean?): Result<BindingObject> {
        return gateway.sendOtpBySms(currency, includeNds)
    }
}
