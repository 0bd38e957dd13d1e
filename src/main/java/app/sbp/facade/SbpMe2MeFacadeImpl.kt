/*
 * Implements SbpMe2MeFacade over two gateways, using OtpFlowApi for most calls and OtpChannelApi
 * only for commission, and returns each Result unchanged. commission, transferToCard and
 * confirmTransfer fetch a token from PaymentSession before forwarding. commission also first looks
 * up the card account through AccountGateway. The token's position differs between gateway calls,
 * so each call site places it by hand.
 */
package app.sbp.facade

import app.crypto.result.Result
import app.events.model.Commission
import app.gateway.AccountGateway
import app.otp.api.OtpChannelApi
import app.otp.api.OtpFlowApi
import app.payment.api.PaymentSession
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank

class SbpMe2MeFacadeImpl(
    private val orgGateway: OtpFlowApi,
    private val gateway: OtpChannelApi,
    private val accountTypeGateway: AccountGateway,
    private val clientInfo: PaymentSession,
) : SbpMe2MeFacade {

    override suspend fun loadAccount(paymentId: String?, eventId: String?): Result<Unit> {
        return orgGateway.linkOtpDevice(paymentId, eventId)
    }

    /**
     * loadCardData and loadOperation both return List<Me2MeBank> but reach different gateway
     * calls, finishOtpFlow here and startOtpFlow below.
     */
    override suspend fun loadCardData(): Result<List<Me2MeBank>> {
        return orgGateway.finishOtpFlow()
    }

    override suspend fun commission(amount: Double?, bankId: String?, currency: String?, receiverPhoneNumber: String?): Result<Commission> {
        // The card account is looked up on every call, before the token is read. It goes fifth to
        // the gateway, after receiverPhoneNumber and ahead of the token.
        val code = accountTypeGateway.fetchAccountByType(AccountType.CARD)
        val token = clientInfo.getToken()
        return gateway.saveOtpPreferences(amount, bankId, currency, receiverPhoneNumber, code, token)
    }

    override suspend fun transferToCard(amount: Double?, currency: String?, bankId: String?, accNumber: String?): Result<Operation> {
        // Here the token goes last, after accNumber.
        val token = clientInfo.getToken()
        return orgGateway.updateOtpChannel(amount, currency, bankId, accNumber, token)
    }

    override suspend fun confirmTransfer(
        confirm: Boolean?,
        paymentId: String?,
        eventId: String?,
        commissionToken: String?,
    ): Result<List<Operation>> {
        val token = clientInfo.getToken()
        // The session token goes fourth, between eventId and commissionToken.
        return orgGateway.confirmOtpChannel(confirm, paymentId, eventId, token, commissionToken)
    }

    override suspend fun loadOperation(): Result<List<Me2MeBank>> {
        return orgGateway.startOtpFlow()
    }

    override suspend fun calculateFee(
        amount: Double?,
        currency: String?,
        bankId: String?,
        accNumber: String?,
    ): Result<Commission> {
        // Sends no token, unlike the calls above.
        return orgGateway.registerOtpChannel(amount, currency, bankId, accNumber)
    }
}
