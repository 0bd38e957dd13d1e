/*
 * Implements the payment signing interface over the remote payments API: each method builds a
 * request body from its arguments, calls one API endpoint and returns a Result. Domain SignPayment
 * objects go through SignPaymentBodyMapper, and a confirmation code, when given, is copied into
 * the mapped body. Every call runs through safeApiCall, which picks how to convert the response
 * body from the method's declared result type. It also turns thrown exceptions and non-success
 * responses into errors through the inherited ErrorMapper. The class holds only the API client, so
 * it imposes no call order of its own.
 */
package app.payment

import app.api.PaymentsApi
import app.crypto.result.Result
import app.events.model.CheckPaymentRestriction
import app.events.model.Commission
import app.network.errors.ErrorMapper
import app.payment.api.PaymentSigningApi
import com.qualeto.android.data.network.body.common.RequestPaymentOtpBody
import com.qualeto.android.data.network.body.payment.other.BarcodePaymentBody
import com.qualeto.android.data.network.body.payment.other.BetweenAccountsBody
import com.qualeto.android.data.network.body.payment.other.CommissionBody
import com.qualeto.android.data.network.body.payment.other.CreateWithoutValidationBody
import com.qualeto.android.data.network.body.payment.other.DeletePaymentsBody
import com.qualeto.android.data.network.body.payment.other.MultipleSignBody
import com.qualeto.android.data.network.body.payment.other.ParseBarcodeBody
import com.qualeto.android.data.network.body.payment.other.PaymentChannel
import com.qualeto.android.data.network.body.payment.other.SignPaymentBodyMapper
import com.qualeto.android.data.network.body.storage.FileBody
import com.qualeto.android.data.network.response.operation.PaymentType
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.payment.Parse1cFile
import com.qualeto.android.domain.entity.payment.ParseBarcode
import com.qualeto.android.domain.entity.payment.SignPayment
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import okhttp3.ResponseBody
import retrofit2.Response
import transform.Transformer
import java.io.InputStream
import kotlin.coroutines.cancellation.CancellationException

/**
 * Extends ErrorMapper so that classifyException and mapResponseError, used by safeApiCall, can
 * turn failures into Result errors; errorAdapter is handed straight to it and not kept here.
 */
internal class PaymentRemoteDataSource(
    private val api: PaymentsApi,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), PaymentSigningApi {

    override suspend fun requestPaymentConfirmation(
        code: String,
        payment: SignPayment?,
        operationIds: List<String>
    ): Result<ConfirmationData> =
        safeApiCall {
            // Without a SignPayment, the code is requested for existing operations by their ids;
            // with one, the payment itself is sent and operationIds is not used.
            if (payment == null) {
                api.requestPaymentOtp(RequestPaymentOtpBody(operationIds, code))
            } else {
                val signPayment = SignPaymentBodyMapper.fromSignPayment(payment)
                // The mapped body does not carry the code, so the code is set through copy.
                api.requestPaymentCode(signPayment.copy(code = code))
            }
        }

    override suspend fun getSignedOperations(payment: SignPayment): Result<List<Operation>> =
        safeApiCall {
            val signPayment = SignPaymentBodyMapper.fromSignPayment(payment)
            // No code is attached here, unlike updatePaymentOperations and signOperations, which
            // send the same mapped body with a code.
            api.preConfirmRequest(signPayment)
        }

    override suspend fun confirmPayment(
        barcodeId: String,
        payment: SignPayment?
    ): Result<ConfirmationData> =
        safeApiCall {
            // A null payment yields a body holding only the barcode id, with no payment details.
            val signPayment = payment?.let { SignPaymentBodyMapper.fromSignPayment(it) }
            val body = BarcodePaymentBody(barcodeId, signPayment)
            api.requestBarcodeCode(body)
        }

    override suspend fun sendPaymentBySign(
        barcodeId: String,
        payment: SignPayment
    ): Result<Unit> =
        safeApiCall {
            val signPayment = SignPaymentBodyMapper.fromSignPayment(payment)
            val body = BarcodePaymentBody(barcodeId, signPayment)
            // Builds the same body as the first sendBarcodePayment below, and only the endpoint
            // differs.
            api.preConfirmBarcode(body)
        }

    override suspend fun sendBarcodePayment(
        barcodeId: String,
        payment: SignPayment
    ): Result<Unit> =
        safeApiCall {
            val signPayment = SignPaymentBodyMapper.fromSignPayment(payment)
            val body = BarcodePaymentBody(barcodeId, signPayment)
            api.createBarcodePayment(body)
        }

    override suspend fun sendBarcodePayment(
        code: String,
        id: String,
        payment: SignPayment?
    ): Result<List<Operation>> =
        safeApiCall {
            val signPayment = payment?.let { SignPaymentBodyMapper.fromSignPayment(it) }
            // Unlike the other barcode bodies, this one also carries the confirmation code as its
            // third argument.
            val body = BarcodePaymentBody(id, signPayment, code)
            api.sendBarcodePayment(body)
        }

    override suspend fun createPaymentsWithoutValidation(fileId: String): Result<List<Event.PaymentsToSign.Detail>> =
        safeApiCall {
            val body = CreateWithoutValidationBody(fileId)
            api.createPaymentsFromFile(body)
        }

    override suspend fun signMultiplePayments(
        code: String,
        ids: List<String>
    ): Result<List<Operation>> =
        safeApiCall {
            val body = MultipleSignBody(code, ids)
            // One code covers all listed ids in a single request, and the result holds the
            // operations the server returns.
            api.multipleSign(body)
        }

    override suspend fun updatePaymentOperations(
        code: String,
        payment: SignPayment
    ): Result<List<Operation>> =
        safeApiCall {
            val signPayment = SignPaymentBodyMapper.fromSignPayment(payment).copy(code = code)
            // Sends the same coded body as signOperations but to the create endpoint, so the two
            // methods differ only in target.
            api.createPayment(signPayment)
        }

    override suspend fun signOperations(
        code: String,
        payment: SignPayment
    ): Result<List<Operation>> =
        safeApiCall {
            val body = SignPaymentBodyMapper.fromSignPayment(payment).copy(code = code)
            api.sendToCounterparty(body)
        }

    override suspend fun deletePayments(ids: ArrayList<String>): Result<Unit> =
        safeApiCall {
            // The list is passed on as is, so an empty list is still sent.
            val body = DeletePaymentsBody(ids)
            api.deletePayments(body)
        }

    override suspend fun getOperationsBetweenAccounts(
        amount: Double?,
        currency: String?,
        dstAccount: String?,
        srcAccount: String?,
        paymentId: String?,
        intentId: String,
        commissionToken: String?
    ): Result<List<Operation>> =
        safeApiCall {
            // Only intentId is required; every other field may be null and is passed through
            // unchanged.
            val body = BetweenAccountsBody(
                amount = amount,
                currency = currency,
                dstAccount = dstAccount,
                srcAccount = srcAccount,
                paymentId = paymentId,
                intentId = intentId,
                commissionToken = commissionToken
            )
            api.sendBetweenAccounts(body)
        }

    override suspend fun getBetweenAccountsCommission(
        amount: Double?,
        currency: String?,
        srcAccount: String?,
        dstAccount: String?
    ): Result<Commission> =
        safeApiCall {
            // Channel and type are fixed here, and every counterparty field is null because only
            // the two account numbers are sent.
            val body = CommissionBody(
                amount = amount,
                currency = currency,
                srcAccount = srcAccount,
                paymentChannel = PaymentChannel.ABS,
                paymentType = PaymentType.BETWEEN_ACCOUNTS,
                dstAccount = dstAccount,
                dstBic = null,
                dstInn = null,
                dstName = null,
                purpose = null
            )
            api.checkCommissionRestrictions(body)
        }

    override suspend fun getCommission(
        amount: Double?,
        currency: String?,
        srcAccount: String?,
        paymentType: com.qualeto.android.domain.entity.operation.PaymentType?,
        paymentChannel: com.qualeto.android.domain.entity.payment.PaymentChannel?,
        dstAccount: String?,
        dstBic: String?,
        dstInn: String?,
        dstName: String?,
        purpose: String?
    ): Result<Commission> =
        safeApiCall {
            // Domain and network enums are matched by name. A domain value named BETWEEN_ACCOUNTS
            // becomes between_accounts and is looked up among the network PaymentType values. A
            // null paymentType is passed as an empty string, while a null channel reaches
            // fromValue as null.
            val type = PaymentType.findByValue(paymentType?.name?.lowercase().orEmpty())
            val channel = PaymentChannel.fromValue(paymentChannel?.name?.lowercase())
            val body = CommissionBody(
                amount = amount,
                currency = currency,
                srcAccount = srcAccount,
                paymentType = type,
                paymentChannel = channel,
                dstAccount = dstAccount,
                dstBic = dstBic,
                dstInn = dstInn,
                dstName = dstName,
                purpose = purpose
            )
            api.checkCommissionRestrictions(body)
        }

    override suspend fun getPaymentRestriction(): Result<CheckPaymentRestriction> =
        safeApiCall {
            api.checkPaymentRestrictions()
        }

    override suspend fun getSignCommission(barcodeId: String, payment: SignPayment): Result<Commission> =
        safeApiCall {
            val signPayment = SignPaymentBodyMapper.fromSignPayment(payment)
            val body = BarcodePaymentBody(barcodeId, signPayment)
            // The barcode commission comes from the barcode restriction check, not from
            // checkCommissionRestrictions.
            api.checkBarcodeRestrictions(body)
        }

    override suspend fun parseBarcode(content: String, payerAccount: String): Result<ParseBarcode> =
        safeApiCall {
            val body = ParseBarcodeBody(content, payerAccount)
            api.parseBarcode(body)
        }

    override suspend fun parse1cFile(fileId: String): Result<Parse1cFile> =
        safeApiCall {
            val body = FileBody(fileId)
            api.parseFile(body)
        }

    override suspend fun getOperation(operationId: String): Result<Operation> =
        safeApiCall {
            api.getOperation(operationId)
        }

    /**
     * Requests run inside the lambda, so network and serialization failures never escape. They
     * come back as a Result through mapException. Kotlin's CancellationException is an Exception
     * too, so it is caught first and rethrown, letting a cancelled coroutine stop.
     */
    private suspend inline fun <reified T : Any> safeApiCall(call: () -> Response<*>): Result<T> {
        // Exceptions thrown while the request runs, such as I/O errors, return from here, so the
        // response below is only used once the call has completed.
        val response = try {
            call()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return classifyException(e)
        }
        return try {
            // Retrofit does not throw on a non-2xx status, so the status is checked here and the
            // error body is mapped separately.
            if (response.isSuccessful) {
                // body() is null for an empty success response; null matches neither branch below
                // and so gives Unit.
                val data = response.body()
                val headers = response.headers()
                // Raw bodies are handed out as a stream, optionally paired with the response headers
                val value: Any? = when (data) {
                    is Transformer<*> -> data.transform()
                    is ResponseBody -> when (T::class) {
                        // T is reified, so its erased class picks the form: a caller declaring
                        // Result<InputStream> gets the raw stream, which it then owns and must
                        // close.
                        InputStream::class -> data.byteStream()
                        // A Pair result holds the stream plus the headers as a map; toMap keeps
                        // only the last value of a repeated header name.
                        Pair::class -> Pair(data.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                // The cast is checked against the erased class of T, so a value of the wrong kind,
                // such as Unit where a list is expected, throws ClassCastException and ends in the
                // catch below.
                Result.Success(value as T)
            } else {
                // mapResponseError, from ErrorMapper, builds the Error from the failed response.
                Result.Error(mapResponseError(response))
            }
        } catch (e: Exception) {
            // Catches failures that happen after the call returned, in transform(), byteStream()
            // or the cast, and classifies them the same way as request failures.
            classifyException(e)
        }
    }
}
