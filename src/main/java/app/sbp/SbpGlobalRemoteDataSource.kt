/*
 * Adapts SbpC2bApi calls to the OtpRequestApi interface: each override builds a request body from
 * its arguments, and the private call helper runs the request and turns the Retrofit Response into
 * a Result. Successful bodies are converted according to their type and the caller's expected
 * result type. Failed responses and thrown exceptions go through ErrorMapper.
 */
package app.sbp

import app.api.SbpC2bApi
import sbp.c2b.binding.BindingObject
import com.qualeto.android.data.network.body.sbp.c2b.BindingBody
import com.qualeto.android.data.network.body.sbp.c2b.C2bInfoBody
import com.qualeto.android.data.network.body.sbp.c2b.QrPaymentBody
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.sbp.c2b.Binding
import com.qualeto.android.domain.entity.sbp.c2b.C2bInfo
import com.qualeto.android.domain.entity.sbp.c2b.C2bInfoResultCode
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import app.network.errors.ErrorMapper
import okhttp3.ResponseBody
import app.events.model.Commission
import app.otp.api.OtpRequestApi
import app.crypto.result.Result
import retrofit2.Response
import transform.Transformer

/**
 * errorAdapter is only passed to ErrorMapper, which supplies parseError and handleException for
 * call.
 */
class SbpGlobalRemoteDataSource(private val api: SbpC2bApi,
                                errorAdapter: JsonAdapter<Error>) : ErrorMapper(errorAdapter),
    OtpRequestApi {

    override suspend fun sendOtpBySms(link: String?,
                                      minimalOtpMode: Boolean?): Result<BindingObject> = call {
        // A new C2B binding is created from the link and minimalOtpMode.
        api.createC2bBinding(BindingBody(link, minimalOtpMode))
    }

    override suspend fun sendOtpByEmail(bankBindingId: String?, otpMediumEmail: Boolean?): Result<BindingObject> = call {
        // Only BindingBody's bind field is passed here, taken from otpMediumEmail, to update the
        // binding with the given id.
        api.updateC2bBinding(bankBindingId, BindingBody(bind = otpMediumEmail))
    }

    override suspend fun loadOtpStatus(
        transactionId: String?,
    ): Result<kotlin.Pair<C2bInfoResultCode?, C2bInfo>> = call {
        api.postC2bInfo(C2bInfoBody(transactionId))
    }

    override suspend fun cancelOtp(): Result<List<Binding?>> = call {
        api.getC2bBindings()
    }

    override suspend fun requestOtpRetry(
        sum: Double?, currency: String?,
        link: String?, minimalOtpMode: Boolean?,
        savedBalanceId: String?,
    ): Result<Operation> = call {
        api.postC2bPay(QrPaymentBody(sum, currency, link,
            minimalOtpMode, savedBalanceId))
    }

    override suspend fun checkOtpCode(
        sum: Double?,
        currency: String?,
        link: String?,
    ): Result<Commission> = call {
        api.postC2bRestrictions(QrPaymentBody(sum, currency, link))
    }

    // Maps a response to a Result: transformable bodies are transformed, raw bodies are
    // returned as a stream (paired with the response headers when a Pair is expected).
    private inline fun <reified T> call(request: () -> Response<*>): Result<T> = try {
        val response = request()
        if (response.isSuccessful) {
            // Wrapping in Result.Success and reading data back just yields response.body(), which
            // may be null.
            val body = Result.Success(response.body()).data
            val headers = response.headers()
            val data: Any? = when (body) {
                is Transformer<*> -> body.transform()
                is ResponseBody -> when (T::class) {
                    // T is reified, so this matches the caller's declared result type; for
                    // example, T = InputStream yields the raw byte stream.
                    InputStream::class -> body.byteStream()
                    Pair::class -> Pair(body.byteStream(), headers.toMap())
                    else -> Unit
                }
                else -> Unit
            }
            Result.Success(data as T)
        } else {
            // A non-successful status skips body mapping entirely and is decoded by parseError.
            Result.Error(parseError(response))
        }
    } catch (e: Exception) {
        // Exceptions from the request or from mapping the body, including the cast to T, end up
        // here.
        handleException(e)
    }

}
