package app.payment.api

import kotlinx.coroutines.flow.MutableStateFlow
import java.math.BigDecimal
import java.util.Date

/**
 * Every result is untyped, so callers must cast each return value. Any call may return null.
 */
interface PaymentRepository {

    /**
     * Flows are star-projected, so callers can read a value but cannot set one without a cast.
     */
    val accountsFlow: MutableStateFlow<*>

    val paymentFormsFlow: MutableStateFlow<*>

    val operationsFlow: MutableStateFlow<*>

    val currenciesFlow: MutableStateFlow<*>

    val templatesFlow: MutableStateFlow<*>

    suspend fun loadOperationStatus(operationId: String): Any?

    suspend fun loadCommission(operationCode: String): Any?

    suspend fun loadAccountLimits(operationCode: String): Any?

    suspend fun loadAccountDetails(accountNumber: String): Any?

    suspend fun confirmOperation(operationId: String, confirmationCode: String): Any?

    suspend fun createReplenishment(
        srcAccount: String,
        dstAccount: String,
        amount: BigDecimal,
        currency: String,
        sum: Double,
        term: Int?
    ): Any?

    suspend fun createPayment(
        srcAccount: String,
        date: Date,
        name: String,
        isUrgent: Boolean,
        dstAccount: String,
        bic: String,
        purpose: String,
        certificate: String,
        attachments: ArrayList<*>
    ) : Any?

    suspend fun createTransfer(
        srcAccount: String,
        account: String,
        date: Date,
        bankName: String,
        isUrgent: Boolean,
        bic: String,
        correspondentNumber: String,
        purpose: String,
        certificate: String,
        attachments: ArrayList<*>
    ): Any?

    suspend fun loadTemplate(templateId: String): Any?

    suspend fun loadFees(): Any?

    suspend fun loadRepeatOperations()

    suspend fun checkRestrictions(transfer: Boolean, fees: Boolean) : Any?
}
