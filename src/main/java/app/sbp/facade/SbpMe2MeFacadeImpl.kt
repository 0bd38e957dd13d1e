package app.sbp.facade

import app.gateway2.AccountGateway
import app.otp.api.OtpChannelApi
import app.otp.api.OtpFlowApi
import app.payment.api2.PaymentSession
import com.qualeto.android.domain.entity.organization.AccountType

/**
 * Uses orgGateway for most calls. gateway is used only by commission, and accountTypeGateway
 * supplies its CARD value.
 */
class SbpMe2MeFacadeImpl(
    private val orgGateway: OtpFlowApi,
    private val gateway: OtpChannelApi,
    private val accountTypeGateway: AccountGateway,
    private val clientInfo: PaymentSession,
) : SbpMe2MeFacade {

    /**
     * Narrows the interface's Any? to non-null Any, which Kotlin allows in an override.
     */
    override suspend fun loadAccount(orderId: String, currency: String): Any {
        return orgGateway.linkOtpDevice(orderId, currency)
    }

    override suspend fun loadCardData(): Any? {
        return orgGateway.finishOtpFlow()
    }

    override suspend fun commission(amount: Double?, fromCurrency: String, toCurrency: String, currency: String): Any? {
        // Unlike calculateCommission in SbpPaymentFacadeImpl, code comes from the CARD account
        // lookup and not from the caller.
        val code = accountTypeGateway.fetchAccountByType(AccountType.CARD)
        val token = clientInfo.getToken()
        return gateway.saveOtpPreferences(amount, fromCurrency, toCurrency, currency, code, token)
    }

    override suspend fun transferToCard(amount: Double?, fromCurrency: String, toCurrency: String, orderNumber: String): Any? {
        val token = clientInfo.getToken()
        return orgGateway.updateOtpChannel(amount, fromCurrency, toCurrency, orderNumber, token)
    }

    override suspend fun confirmTransfer(
        confirmed: Boolean?,
        routingNumber: String,
        orderId: String,
        currency: String,
    ): Any {
        val token = clientInfo.getToken()
        // The session token goes fourth, between orderId and currency.
        return orgGateway.confirmOtpChannel(confirmed, routingNumber, orderId, token, currency)
    }

    override suspend fun loadOperation(): Any? {
        return orgGateway.startOtpFlow()
    }

    override suspend fun calculateFee(
        amount: Double?,
        accountNumber: String,
        billType: String,
        token: String,
    ): Any {
        // Uses the caller's token, not clientInfo.getToken().
        return orgGateway.registerOtpChannel(amount, accountNumber, billType, token)
    }
}
