/*
 * Exposes one suspend method per payment endpoint of SbpGlobalApi, each returning a Result instead
 * of throwing. Every method makes one call, and the response then takes one of three paths. A
 * successful response has its body converted by transformBody. A failed response goes to
 * mapResponseError, inherited from ErrorMapper, which is built with the error JSON adapter.
 * Exceptions go to classifyException. The methods share no state, so they can be called in any
 * order.
 */
package app.sbp

import app.api.SbpGlobalApi
import app.bank.Banks
import app.bank.CountryList
import app.bank.PreConfirm
import app.bank.Payment
import app.bank.Recipient
import app.bank.RecentRecipients
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import app.otp.api.OtpSessionApi
import com.qualeto.android.data.network.body.sbp.global.PaymentBody
import com.qualeto.android.data.network.body.sbp.global.PreConfirmBody
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import okhttp3.ResponseBody
import transform.Transformer

class SbpPaymentApi(
    private val api: SbpGlobalApi,
    errorAdapter: JsonAdapter<Error>,
) : ErrorMapper(errorAdapter), OtpSessionApi {

    /**
     * Posts a PaymentBody built from senderId. Wrapping the body in Result.Success and reading
     * .data yields the same body, which may be null.
     */
    override suspend fun fetchOtpLimits(senderId: String): Result<Payment> = try {
        val response = api.postTbPayment(PaymentBody(senderId))
        if (response.isSuccessful) {
            Result.Success(transformBody<Payment>(Result.Success(response.body()).data, response.headers()))
        } else {
            // When response.isSuccessful is false, the error result is built from the whole response, not
            // from its body.
            Result.Failure(mapResponseError(response))
        }
    } catch (e: Exception) {
        // Exceptions from the network call and from the conversion's cast both end here rather
        // than propagating to the caller.
        classifyException(e)
    }

    override suspend fun getOtpHistory(mobileNumber: String?): Result<Banks> = try {
        // A null mobileNumber is passed straight through to the endpoint.
        val response = api.getTbBanks(mobileNumber)
        if (response.isSuccessful) {
            Result.Success(transformBody<Banks>(Result.Success(response.body()).data, response.headers()))
        } else {
            Result.Failure(mapResponseError(response))
        }
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun resetOtpCounter(): Result<RecentRecipients> = try {
        val response = api.getTbLastReceivers()
        if (response.isSuccessful) {
            Result.Success(transformBody<RecentRecipients>(Result.Success(response.body()).data, response.headers()))
        } else {
            Result.Failure(mapResponseError(response))
        }
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun createOtpSession(
        amount: Double?,
        bankId: String?,
        currencyCode: String?,
        kvvo: String?,
        phoneNumber: String?,
        receiverFio: String?,
    ): Result<PreConfirm> = try {
        // The receiverFio argument is sent in the body's purpose field, and the other arguments
        // map to fields of the same name.
        val response = api.postTbPreConfirm(
            PreConfirmBody(
                amount = amount,
                bankId = bankId,
                currencyCode = currencyCode,
                kvvo = kvvo,
                phoneNumber = phoneNumber,
                purpose = receiverFio
            )
        )
        if (response.isSuccessful) {
            Result.Success(transformBody<PreConfirm>(Result.Success(response.body()).data, response.headers()))
        } else {
            Result.Failure(mapResponseError(response))
        }
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun verifyOtpSession(paymentId: String?, phone: String?): Result<Recipient> = try {
        val response = api.getTbPartnerDetails(paymentId, phone)
        if (response.isSuccessful) {
            Result.Success(transformBody<Recipient>(Result.Success(response.body()).data, response.headers()))
        } else {
            Result.Failure(mapResponseError(response))
        }
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun closeOtpSession(): Result<CountryList> = try {
        val response = api.getTbCountries()
        if (response.isSuccessful) {
            Result.Success(transformBody<CountryList>(Result.Success(response.body()).data, response.headers()))
        } else {
            Result.Failure(mapResponseError(response))
        }
    } catch (e: Exception) {
        classifyException(e)
    }

    // Converts a successful response body to the requested type: transformable bodies convert
    // themselves, raw bodies become a stream (or a stream paired with the response headers).
    private inline fun <reified T> transformBody(body: Any?, headers: Iterable<Pair<String, String>>): T {
        // Transformer is checked before ResponseBody, so a body that is both is transformed. A
        // null body or any other type falls through to Unit.
        val result: Any? = when (body) {
            is Transformer<*> -> body.transform()
            is ResponseBody -> when (T::class) {
                // For example, calling transformBody<InputStream> on a raw ResponseBody returns
                // its byte stream unread.
                InputStream::class -> body.byteStream()
                // headers.toMap keeps only the last value for a repeated header name.
                Pair::class -> Pair(body.byteStream(), headers.toMap())
                else -> Unit
            }
            else -> Unit
        }
        // Because T is reified, this cast is checked. Unit cast to a non-Unit type such as Payment
        // throws ClassCastException, which the calling method's catch handles.
        return result as T
    }
}
