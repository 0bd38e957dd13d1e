/*
 * Wraps InvoicingApi as a PaymentRepository, with every method following the same steps: build a
 * request body from its arguments, await one api call, then turn the response into a Result. A
 * successful response body goes through convert, an unsuccessful response goes to
 * mapResponseError, and any thrown exception goes to classifyException. Some methods also write
 * the converted value into a ScreenStates field. The five flow properties at the end expose those
 * fields, so observers see a new value only after a successful call.
 */
package invoicing

import app.api.InvoicingApi
import app.crypto.result.Result
import dateutils.DateFormatter
import app.invoicing.state.ScreenStates
import app.model2.Signatures
import app.network.errors.ErrorMapper
import app.payment.api.PaymentRepository
import okhttp3.ResponseBody
import transform.Transformer
import com.qualeto.android.data.network.body.invoicing.ChangeProductBody
import com.qualeto.android.data.network.body.invoicing.ChangeSignatureBody
import com.qualeto.android.data.network.body.invoicing.InvoiceBody
import com.qualeto.android.data.network.body.invoicing.Product
import com.qualeto.android.data.network.response.invoicing.InvoiceObj
import com.qualeto.android.domain.entity.invoicing.Invoice
import app.model2.Partner
import com.qualeto.android.domain.entity.receiver.ResultCode
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import okhttp3.Headers
import java.io.InputStream
import java.math.BigDecimal
import java.util.Date

/**
 * The same ScreenStates instance is written by the load and signature methods and read back
 * through the flow properties. errorAdapter is only handed to ErrorMapper, whose mapResponseError
 * and classifyException all twelve methods use for failures.
 */
class InvoicingRepositoryImpl(
    private val api: InvoicingApi,
    private val state: ScreenStates,
    errorAdapter: JsonAdapter<Error>
) : PaymentRepository, ErrorMapper(errorAdapter) {

    // Maps a successful response body to the requested type: transformable bodies are transformed,
    // stream bodies are returned as a stream (or a stream paired with the headers), anything else gives Unit.
    private inline fun <reified T> convert(body: Any?, headers: Headers): T {
        // Transformer is tested before ResponseBody, so a body that is both is transformed. A null
        // body matches neither case and falls through to Unit.
        val value: Any? = when (body) {
            is Transformer<*> -> body.transform()
            is ResponseBody -> when (T::class) {
                InputStream::class -> body.byteStream()
                Pair::class -> Pair(body.byteStream(), headers.toMap())
                else -> Unit
            }
            else -> Unit
        }
        // With a generic T such as List<Invoice>, the cast checks only the erased class. For
        // example, a null body with T = Signatures yields Unit, and this cast throws
        // ClassCastException; the caller's try catches it and returns whatever classifyException
        // gives instead of Success.
        return value as T
    }

    override suspend fun loadOperationStatus(docId: String?): Result<List<Invoice>> = try {
        // Clearing first means the accounts flow shows null while a docId request runs, and it
        // stays null if that request fails.
        if (docId != null) state.error.value = null
        // The nullable docId is passed straight to getInvoices, so the null and non-null cases
        // share one endpoint.
        val response = api.getInvoices(docId)
        if (response.raw().isSuccessful) {
            val data = convert<List<Invoice>>(response.body(), response.raw().headers)
            // A null docId feeds the payment-forms flow (state.loading), and any other value feeds
            // the accounts flow (state.error). The null case is not cleared first, so its
            // previous list stays until it is replaced.
            when (docId) {
                null -> state.loading.value = data
                else -> state.error.value = data
            }
            // The caller gets the same list that was just published to the state.
            Result.Success(data)
        } else Result.Failure(mapResponseError(response))
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun loadAccountLimits(companyId: String): Result<Pair<ResultCode, Boolean>> = try {
        // companyId is sent to checkCounterparty, and nothing from this call is stored in state.
        val response = api.checkCounterparty(companyId)
        if (response.raw().isSuccessful) {
            val data = convert<Pair<ResultCode, Boolean>>(response.body(), response.raw().headers)
            Result.Success(data)
        } else Result.Failure(mapResponseError(response))
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun confirmOperation(
        withSignature: String?,
        withStamp: String?
    ): Result<Signatures> = try {
        // A null string leaves its slot null in Signatures, while a non-null string is wrapped
        // with its value.
        val signature = withSignature?.let { ChangeSignatureBody.Signature(it) }
        val stamp = withStamp?.let { ChangeSignatureBody.Signature(it) }
        val signatures = ChangeSignatureBody.Signatures(signature, stamp)
        val body = ChangeSignatureBody(signatures)
        val response = api.changeSignature(body)
        if (response.raw().isSuccessful) {
            // The state is written only on success and before returning, so templatesFlow
            // observers see the new Signatures even if the caller ignores the result.
            val data = convert<Signatures>(response.body(), response.raw().headers).also { state.selection.value = it }
            Result.Success(data)
        } else Result.Failure(mapResponseError(response))
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun loadTemplate(templateId: String): Result<List<Partner>> = try {
        // The second argument to getPartners is always null here.
        val response = api.getPartners(templateId, null)
        if (response.raw().isSuccessful) {
            val data = convert<List<Partner>>(response.body(), response.raw().headers)
            Result.Success(data)
        } else Result.Failure(mapResponseError(response))
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun createPayment(
        id: String,
        date: Date,
        purposeCodeId: String?,
        isPriority: Boolean,
        docId: String,
        intCode: String,
        budgetCode: String,
        budgetCounterparty: String?,
        productIds: List<String>
    ): Result<Invoice> = try {
        // Only the calendar part of date is sent, as four-digit year, two-digit month and
        // two-digit day joined by hyphens; the time of day is dropped.
        val realDate = DateFormatter.format(date, "yyyy-MM-dd")
        // The last Partner argument is always null in this request.
        val partner = InvoiceObj.Partner(docId, intCode, budgetCode, budgetCounterparty, null)
        // Each id becomes its own Product in order. An empty list sends an empty product list.
        val products = productIds.map { Product(it) }
        // Argument order is id, formatted date, purposeCodeId, isPriority, partner, products.
        // createTransfer fills the same slots from its own parameters.
        val body = InvoiceBody(id, realDate, purposeCodeId, isPriority, partner, products)
        val response = api.createInvoice(body)
        if (response.raw().isSuccessful) {
            val data = convert<Invoice>(response.body(), response.raw().headers)
            Result.Success(data)
        } else Result.Failure(mapResponseError(response))
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun loadAccountDetails(companyId: String): Result<Unit> = try {
        // companyId is sent to deleteInvoice. The Unit result comes from convert's fallback for a
        // body that is neither a Transformer nor a stream request.
        val response = api.deleteInvoice(companyId)
        if (response.raw().isSuccessful) {
            val data = convert<Unit>(response.body(), response.raw().headers)
            Result.Success(data)
        } else Result.Failure(mapResponseError(response))
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun checkRestrictions(
        withSignature: Boolean,
        withStamp: Boolean
    ): Result<Signatures> = try {
        // Unlike confirmOperation, a true flag sends an argument-less Signature and a false flag
        // sends null, so no value is carried.
        val signature = if (withSignature) ChangeSignatureBody.Signature() else null
        val stamp = if (withStamp) ChangeSignatureBody.Signature() else null
        val signatures = ChangeSignatureBody.Signatures(signature, stamp)
        val body = ChangeSignatureBody(signatures)
        val response = api.changeSignature(body)
        if (response.raw().isSuccessful) {
            // Writes to the same state field as confirmOperation and loadRepeatOperations, so the
            // latest successful call of the three wins.
            val data = convert<Signatures>(response.body(), response.raw().headers).also { state.selection.value = it }
            Result.Success(data)
        } else Result.Failure(mapResponseError(response))
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun loadFees(): Result<List<Invoice.Product>> = try {
        // getProducts takes no arguments, and the list is returned without touching state.
        val response = api.getProducts()
        if (response.raw().isSuccessful) {
            val data = convert<List<Invoice.Product>>(response.body(), response.raw().headers)
            Result.Success(data)
        } else Result.Failure(mapResponseError(response))
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun createReplenishment(
        feeName: String,
        comment: String,
        budget: BigDecimal,
        kbk: String,
        priceForUnit: Double,
        quantity: Int?
    ): Result<Invoice.Product> = try {
        // All six parameters go into ChangeProductBody unchanged, including a null quantity.
        val body = ChangeProductBody(feeName, comment, budget, kbk, priceForUnit, quantity)
        val response = api.changeProduct(body)
        if (response.raw().isSuccessful) {
            val data = convert<Invoice.Product>(response.body(), response.raw().headers)
            Result.Success(data)
        } else Result.Failure(mapResponseError(response))
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun loadRepeatOperations(): Result<Signatures> = try {
        val response = api.getSignatures()
        if (response.raw().isSuccessful) {
            // Fetches the current Signatures and publishes them like the two changeSignature
            // methods do.
            val data = convert<Signatures>(response.body(), response.raw().headers).also { state.selection.value = it }
            Result.Success(data)
        } else Result.Failure(mapResponseError(response))
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun loadCommission(invoiceId: String): Result<Invoice> = try {
        // invoiceId is sent to restoreInvoice, and the resulting Invoice is returned without being
        // stored.
        val response = api.restoreInvoice(invoiceId)
        if (response.raw().isSuccessful) {
            val data = convert<Invoice>(response.body(), response.raw().headers)
            Result.Success(data)
        } else Result.Failure(mapResponseError(response))
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun createTransfer(
        operationId: String,
        feeId: String,
        gosterminalDate: Date,
        mshevId: String?,
        isCash:Boolean,
        partein: String,
        intCode: String,
        budgetCode: String,
        budgetCounterparty: String?,
        productsIds: List<String>
    ): Result<Invoice> = try {
        // Formatted like createPayment's date, so the time of day is dropped.
        val realDate = DateFormatter.format(gosterminalDate, "yyyy-MM-dd")
        val partner = InvoiceObj.Partner(partein, intCode, budgetCode, budgetCounterparty, null)
        val products = productsIds.map { Product(it) }
        // feeId fills the id slot, mshevId the purpose slot and isCash the priority slot of
        // InvoiceBody.
        val body = InvoiceBody(feeId, realDate, mshevId, isCash, partner, products)
        // Unlike createPayment, this sends updateInvoice addressed by operationId rather than
        // createInvoice.
        val response = api.updateInvoice(operationId, body)
        if (response.raw().isSuccessful) {
            val data = convert<Invoice>(response.body(), response.raw().headers)
            Result.Success(data)
        } else Result.Failure(mapResponseError(response))
    } catch (e: Exception) {
        classifyException(e)
    }

    /**
     * Each flow property is a getter over a ScreenStates field. accountsFlow reads the field that
     * loadOperationStatus fills for a non-null docId.
     */
    override val accountsFlow get() = state.error

    override val operationsFlow get() = state.limits

    /**
     * Reads the field that loadOperationStatus fills when docId is null.
     */
    override val paymentFormsFlow get() = state.loading

    override val currenciesFlow get() = state.invoice

    /**
     * Reads the field written by confirmOperation, checkRestrictions and loadRepeatOperations.
     */
    override val templatesFlow get() = state.selection
}
