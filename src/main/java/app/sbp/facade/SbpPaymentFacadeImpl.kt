/*
 * Implements SbpPaymentFacade over OtpChannelApi, forwarding each method to one gateway call and
 * returning its Result unchanged. sendPayment and calculateCommission read a token from
 * PaymentSession first and insert it where each gateway call expects it. The other calls pass
 * their arguments straight through in their own order.
 */
package app.sbp.facade

import app.crypto.result.Result
import app.events.model.Commission
import app.otp.api.OtpChannelApi
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.sbp.PreConfirm
import com.qualeto.android.domain.entity.sbp.SbpReceivers
import app.payment.api.PaymentSession

class SbpPaymentFacadeImpl(
    private val gateway: OtpChannelApi,
    private val clientInfo: PaymentSession,
) : SbpPaymentFacade {

    override suspend fun searchBanks(phone: String?, srcAccount: String?): Result<SbpReceivers> {
        return gateway.enableOtp(phone, srcAccount)
    }

    /**
     * loadBankList takes no parameters. The gateway always receives 10 and 0, and changing them
     * means editing this line.
     */
    override suspend fun loadBankList(): Result<SbpReceivers> = gateway.getOtpLength(10, 0)

    override suspend fun sendPayment(
        amount: Double?,
        bankId: String?,
        currency: String?,
        phone: String?,
        srcAccount: String?,
        commissionToken: String?,
    ): Result<List<Operation>> {
        val deviceId = clientInfo.getToken()
        // currency goes before bankId, the reverse of this method's parameter order (the gateway
        // swaps them back). The token goes before commissionToken.
        return gateway.submitOtpAnswer(amount, currency, bankId, phone, srcAccount, deviceId, commissionToken)
    }

    /**
     * bankId comes first, ahead of phone and srcAccount, in both this method and
     * lookupOtpRecipient.
     */
    override suspend fun loadBankDetails(bankId: String?, phone: String?, srcAccount: String?): Result<PreConfirm> {
        return gateway.lookupOtpRecipient(bankId, phone, srcAccount)
    }

    /**
     * Takes the same phone and srcAccount as searchBanks but calls disableOtp where searchBanks
     * calls enableOtp.
     */
    override suspend fun checkStatus(phone: String?, srcAccount: String?): Result<SbpReceivers> {
        return gateway.disableOtp(phone, srcAccount)
    }

    override suspend fun calculateCommission(
        receiverSum: Double?,
        bankId: String?,
        currencyCode: String?,
        receiverPhone: String?,
        senderAccount: String?,
    ): Result<Commission> {
        val deviceId = clientInfo.getToken()

        // The token goes last, after senderAccount, while submitOtpAnswer takes it before the
        // commission token.
        return gateway.saveOtpPreferences(receiverSum, bankId, currencyCode, receiverPhone, senderAccount, deviceId)
    }
}
