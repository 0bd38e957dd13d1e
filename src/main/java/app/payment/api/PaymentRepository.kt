/*
 * Declares the payment data source. It has five state flows of untyped values for accounts,
 * payment forms, operations, currencies and templates. It also has suspend calls that load data,
 * check restrictions, and create or confirm replenishments, payments and transfers. Every call
 * returns Any?, so callers must check the type of each result themselves.
 */
package app.payment.api

import kotlinx.coroutines.flow.MutableStateFlow
import java.math.BigDecimal
import java.util.Date

interface PaymentRepository {

    /**
     * The star projection lets readers get values only as Any?, and they cannot set a value
     * through this interface.
     */
    val accountsFlow: MutableStateFlow<*>

    val paymentFormsFlow: MutableStateFlow<*>

    val operationsFlow: MutableStateFlow<*>

    val currenciesFlow: MutableStateFlow<*>

    val templatesFlow: MutableStateFlow<*>

    suspend fun loadOperationStatus(operationId: String?): Any?

    suspend fun loadCommission(operationCode: String): Any?

    suspend fun loadAccountLimits(operationCode: String): Any?

    suspend fun loadAccountDetails(accountNumber: String): Any?

    suspend fun confirmOperation(operationId: String?, confirmationCode: String?): Any?

    suspend fun createReplenishment(
        sourceInvoiceId: String,
        targetInvoiceId: String,
        amount: BigDecimal,
        currencyIso: String,
        rate: Double,
        delayMinutes: Int?
    ): Any?

    suspend fun createPayment(
        number: String,
        date: Date,
        comment: String?,
        withSign: Boolean,
        receiverId: String,
        receiverName: String,
        receiverInn: String,
        receiverKpp: String?,
        products: List<String>
    ) : Any?

    suspend fun createTransfer(
        sourceCompanyId: String,
        number: String,
        date: Date,
        comment: String?,
        withSign: Boolean,
        receiverId: String,
        receiverName: String,
        receiverInn: String,
        receiverKpp: String?,
        products: List<String>
    ): Any?

    suspend fun loadTemplate(templateId: String): Any?

    suspend fun loadFees(): Any?

    suspend fun loadRepeatOperations(): Any?

    suspend fun checkRestrictions(transfer: Boolean, fees: Boolean) : Any?
}
