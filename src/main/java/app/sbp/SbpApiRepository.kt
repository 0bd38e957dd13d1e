/*
 * Wraps payment HTTP calls behind the OtpChannelApi methods and returns each result as a Result.
 * Every method follows the same path: it sends one request through the api and, on success,
 * converts the body with transformTo and wraps it in Result.Success. A non-success status becomes
 * Result.Failure built by mapResponseError, and any thrown Exception goes to classifyException. No
 * state is shared between calls, so they can run in any order.
 */
package app.sbp

import app.api.SbpV2PaymentApi
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import app.otp.api.OtpChannelApi
import com.qualeto.android.data.network.body.sbp.transfer.PreConfirmBody
import com.qualeto.android.data.network.body.sbp.transfer.SbpCommissionBody
import com.qualeto.android.data.network.body.sbp.transfer.SbpPaymentBody
import com.qualeto.android.domain.entity.operation.Operation
import app.events.model.Commission
import com.qualeto.android.domain.entity.sbp.PreConfirm
import com.qualeto.android.domain.entity.sbp.SbpReceivers
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import okhttp3.Headers
import okhttp3.ResponseBody
import transform.Transformer
import java.io.InputStream

/**
 * errorParser is handed to ErrorMapper, which supplies mapResponseError and classifyException to
 * every method here.
 */
internal class SbpApiRepository(
    private val api: SbpV2PaymentApi,
    errorParser: JsonAdapter<Error>,
) : ErrorMapper(errorParser), OtpChannelApi {

    override suspend fun getOtpLength(
        page: Int?,
        pageSize: Int?,
    ): Result<SbpReceivers> {
        // transformTo is inline, so conversion runs inside this try and anything it throws is also
        // routed to classifyException.
        return try {
            val response = api.getSbpLastReceivers(page, pageSize)
            if (response.isSuccessful) {
                // The type argument picks the conversion: a Transformer body is mapped, while a
                // null body gives Unit.
                val body = Result.Success(response.body()).transformTo<SbpReceivers>(response.headers())
                Result.Success(body)
            } else {
                // The raw response goes to mapResponseError, which builds the failure from it.
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun submitOtpAnswer(
        amount: Double?,
        bankId: String?,
        currency: String?,
        phoneNumber: String?,
        senderId: String?,
        senderInn: String,
        token: String?,
    ): Result<List<Operation>> {
        return try {
            // SbpPaymentBody takes currency before bankId, an order that differs from this
            // method's parameters and from SbpCommissionBody.
            val response = api.postSbpPayment(
                SbpPaymentBody(
                    amount, currency, bankId, phoneNumber, senderId, senderInn, token,
                )
            )
            if (response.isSuccessful) {
                // T::class here is List, so a ResponseBody payload matches neither stream case and
                // yields Unit.
                val body = Result.Success(response.body()).transformTo<List<Operation>>(response.headers())
                Result.Success(body)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun disableOtp(
        page: String?,
        pageSize: String?,
    ): Result<SbpReceivers> {
        return try {
            // page and pageSize are Strings here but Ints in getOtpLength, and both are passed
            // through unchanged.
            val response = api.getSbpReceiverBanks(page, pageSize)
            if (response.isSuccessful) {
                val body = Result.Success(response.body())
                    .transformTo<SbpReceivers>(response.headers())
                Result.Success(body)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun enableOtp(
        page: String?,
        pageSize: String?,
    ): Result<SbpReceivers> {
        return try {
            // Same flow as disableOtp, but it reads from getSbpBanks.
            val response = api.getSbpBanks(page, pageSize)
            if (response.isSuccessful) {
                val body = Result.Success(response.body()).transformTo<SbpReceivers>(response.headers())
                Result.Success(body)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun saveOtpPreferences(
        amount: Double?,
        bankId: String?,
        currency: String?,
        phoneNumber: String?,
        senderId: String?,
        senderInn: String,
    ): Result<Commission> {
        return try {
            // Commission is computed from the same fields as a payment, only without a token.
            val response = api.postSbpCommission(
                SbpCommissionBody(amount, bankId, currency, phoneNumber, senderId, senderInn)
            )
            if (response.isSuccessful) {
                val body = Result.Success(response.body()).transformTo<Commission>(response.headers())
                Result.Success(body)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun lookupOtpRecipient(
        token: String?,
        phoneNumber: String?,
        bankId: String?,
    ): Result<PreConfirm> {
        return try {
            // The token, phoneNumber and bankId are sent together as a single PreConfirmBody.
            val response = api.postIsRecipientReady(PreConfirmBody(token, phoneNumber, bankId))
            if (response.isSuccessful) {
                val body = Result.Success(response.body()).transformTo<PreConfirm>(response.headers())
                Result.Success(body)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }
}

/**
 * Converts a successful body into [T]: transformable payloads are mapped, stream bodies are
 * handed out as a stream (optionally together with the response headers), anything else is Unit.
 */
private inline fun <reified T : Any> Result.Success<*>.transformTo(headers: Headers): T {
    // A local copy lets the when branches smart-cast data.
    val data = this.data
    return when (data) {
        is Transformer<*> -> data.transform()
        is ResponseBody -> when (T::class) {
            // This returns the open stream, and reading and closing it is left to the caller.
            InputStream::class -> data.byteStream()
            // headers.toMap keeps the last value when a header name repeats, so two Set-Cookie
            // lines leave only the second.
            Pair::class -> Pair(data.byteStream(), headers.toMap())
            else -> Unit
        }
        else -> Unit
    } as T
}
