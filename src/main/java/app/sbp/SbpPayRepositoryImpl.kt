/*
 * Wraps two SbpPayApi calls in Result values. One posts an SbpPayAccountBody built from a token
 * and an apply flag, and the other fetches a token's status. Both take the same path: call the
 * API, check the raw HTTP response, turn a Transformer body into the result through transform(),
 * and otherwise send the response to mapResponseError from the ErrorMapper base. Any exception on
 * the way, including one from the API call itself, goes to classifyException and does not leave
 * the suspend function.
 */
package app.sbp

import app.api.SbpPayApi
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import app.otp.api.OtpSettingsApi
import com.qualeto.android.data.network.body.sbp.pay.SbpPayAccountBody
import com.qualeto.android.domain.entity.sbp.pay.SbpPayStatus
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import okhttp3.ResponseBody
import java.io.InputStream
import kotlin.reflect.KClass
import sbp.account.SbpPayAccount
import transform.Transformer

/**
 * errorAdapter is not kept as a field; it is only handed to the ErrorMapper constructor.
 */
class SbpPayRepositoryImpl(
    private val api: SbpPayApi,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), OtpSettingsApi {

    override suspend fun setOtpAttempts(token: String?, apply: Boolean): Result<SbpPayAccount> {
        return try {
            val response = api.postSbpPayAccount(SbpPayAccountBody(token, apply))
            // isSuccessful is true for status codes 200 to 299, so a 404, for example, takes the
            // failure branch below.
            if (response.raw().isSuccessful) {
                val body = response.body()
                // Headers are read here only for the Pair branch.
                val headers = response.raw().headers
                // A Transformer body converts itself through transform(), and the value is then
                // cast to SbpPayAccount.
                Result.Success(
                    when (body) {
                        is Transformer<*> -> body.transform()
                        is ResponseBody -> {
                            // A raw body is only passed on as a stream or as a stream with headers
                            val type: KClass<*> = SbpPayAccount::class
                            when (type) {
                                InputStream::class -> body.byteStream()
                                // headers.toMap() keeps one value per name, so with two headers of
                                // the same name only the last one survives in the map.
                                Pair::class -> Pair(body.byteStream(), headers.toMap())
                                else -> Unit
                            }
                        }
                        else ->
                            Unit
                    } as SbpPayAccount
                )
            } else {
                // The Failure carries whatever mapResponseError builds from the unsuccessful
                // response.
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            // The value from classifyException is returned as is, so it stands in for the whole
            // Result.
            classifyException(e)
        }
    }

    /**
     * Follows the same flow as setOtpAttempts, but requests the token's status with no request
     * body and uses SbpPayStatus as the target type.
     */
    override suspend fun getOtpTimeout(token: String?): Result<SbpPayStatus> {
        return try {
            val response = api.getSbpPayTokenStatus(token)

            if (response.raw().isSuccessful) {
                val body = response.body()
                val headers = response.raw().headers
                Result.Success(
                    when (body) {
                        is Transformer<*> -> body.transform()
                        is ResponseBody -> {
                            // A raw body is only passed on as a stream or as a stream with headers
                            val type: KClass<*> = SbpPayStatus::class
                            when (type) {
                                InputStream::class -> body.byteStream()
                                Pair::class -> Pair(body.byteStream(), headers.toMap())
                                else -> Unit
                            }
                        }
                        else ->
                            Unit
                    } as SbpPayStatus
                )
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }
}
