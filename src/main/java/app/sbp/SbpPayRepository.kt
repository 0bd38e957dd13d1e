/*
 * Wraps six SbpMe2MeApi calls as OtpFlowApi operations and turns each HTTP reply into a Result.
 * Each method builds a request body where one is needed, awaits the api call, then branches on the
 * raw HTTP status. On a 2xx status the body is converted and cast to the declared result type. Any
 * other status goes to the inherited mapResponseError, and any thrown Exception goes to the
 * inherited classifyException. The class keeps no state between calls beyond the api and the
 * adapter handed to ErrorMapper, and it imposes no call order.
 */
package app.sbp

import app.api.SbpMe2MeApi
import app.crypto.result.Result
import app.events.model.Commission
import app.network.errors.ErrorMapper
import app.otp.api.OtpFlowApi
import com.qualeto.android.data.network.body.sbp.me2me.SbpMe2MeCancelReplenishmentBody
import com.qualeto.android.data.network.body.sbp.me2me.SbpMe2MeConfirmReplenishmentBody
import com.qualeto.android.data.network.body.sbp.me2me.SbpMe2MeRequestBody
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import okhttp3.ResponseBody
import transform.Transformer
import java.io.InputStream
import kotlin.reflect.KClass

/**
 * errorAdapter is not stored here; it is only passed up to ErrorMapper, whose mapResponseError and
 * classifyException every method below relies on.
 */
class SbpPayRepository(
    private val api: SbpMe2MeApi,
    errorAdapter: JsonAdapter<Error>,
) : ErrorMapper(errorAdapter), OtpFlowApi {
    /**
     * Fetches the list from api.getMe2MeBanks. The result is Success only when the status is 2xx
     * and the converted body passes the cast below.
     */
    override suspend fun startOtpFlow(): Result<List<Me2MeBank>> {
        return try {
            val response = api.getMe2MeBanks()

            // isSuccessful is true for codes 200 through 299, so a 204 reply takes this branch
            // while a 404 goes to mapResponseError.
            if (response.raw().isSuccessful) {
                // Headers are only read in the Pair branch, where they are turned into a map and
                // paired with the body stream.
                val headers = response.raw().headers
                // Transformable bodies are mapped, raw bodies are passed on as a stream (with headers if a Pair is expected)
                val data: Any? = when (val body = response.body()) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> {
                        // type is fixed to the method's result class, so for a raw ResponseBody
                        // neither the InputStream nor the Pair branch matches and data becomes
                        // Unit.
                        val type: KClass<*> = List::class
                        when (type) {
                            InputStream::class -> body.byteStream()
                            Pair::class -> Pair(body.byteStream(), headers.toMap())
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
                // The cast checks only that data is a List; element types are erased at runtime,
                // so Me2MeBank is not verified here.
                Result.Success(data as List<Me2MeBank>)
            } else {
                // Non-2xx statuses are not thrown; they become a Failure built by mapResponseError
                // from the response.
                Result.Failure(mapResponseError(response))
            }
        } catch (ex: Exception) {
            // An Exception from the call, the conversion or the cast ends here, and
            // classifyException's return value is returned as this method's Result.
            classifyException(ex)
        }
    }

    /**
     * Same flow as startOtpFlow, but the list comes from api.getMe2MeClientBanks.
     */
    override suspend fun finishOtpFlow(): Result<List<Me2MeBank>> {
        return try {
            val response = api.getMe2MeClientBanks()

            if (response.raw().isSuccessful) {
                val headers = response.raw().headers
                val data: Any? = when (val body = response.body()) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> {
                        val type: KClass<*> = List::class
                        when (type) {
                            InputStream::class -> body.byteStream()
                            Pair::class -> Pair(body.byteStream(), headers.toMap())
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
                Result.Success(data as List<Me2MeBank>)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (ex: Exception) {
            classifyException(ex)
        }
    }

    /**
     * The body constructor takes eventId first, then paymentId, which is the reverse of this
     * method's parameter order. Both may be null and are passed on unchanged to
     * api.cancelMe2MeWithdrawal.
     */
    override suspend fun linkOtpDevice(paymentId: String?, eventId: String?): Result<Unit> {
        return try {
            val body = SbpMe2MeCancelReplenishmentBody(eventId, paymentId)
            val response = api.cancelMe2MeWithdrawal(body)

            if (response.raw().isSuccessful) {
                val headers = response.raw().headers
                val data: Any? = when (val responseBody = response.body()) {
                    is Transformer<*> -> responseBody.transform()
                    is ResponseBody -> {
                        // With Unit as the result class, a raw body also yields Unit, so the
                        // success value carries no data.
                        val type: KClass<*> = Unit::class
                        when (type) {
                            InputStream::class -> responseBody.byteStream()
                            Pair::class -> Pair(responseBody.byteStream(), headers.toMap())
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
                // Success here only signals a 2xx status; any Transformer output must be Unit for
                // this cast to pass.
                Result.Success(data as Unit)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (ex: Exception) {
            classifyException(ex)
        }
    }

    /**
     * Posts all five arguments to api.requestMe2MeRefill. Only intentId is non-null; the other
     * fields are forwarded even when null.
     */
    override suspend fun updateOtpChannel(
        amount: Double?,
        currency: String?,
        bankId: String?,
        srcAccount: String?,
        intentId: String,
    ): Result<Operation> {
        return try {
            val body = SbpMe2MeRequestBody(
                amount = amount,
                bankId = bankId,
                currency = currency,
                srcAccount = srcAccount,
                intentId = intentId,
            )

            val response = api.requestMe2MeRefill(body)

            if (response.raw().isSuccessful) {
                val headers = response.raw().headers
                val data: Any? = when (val responseBody = response.body()) {
                    is Transformer<*> -> responseBody.transform()
                    is ResponseBody -> {
                        val type: KClass<*> = Operation::class
                        when (type) {
                            InputStream::class -> responseBody.byteStream()
                            Pair::class -> Pair(responseBody.byteStream(), headers.toMap())
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
                // Success carries the converted Operation. A body that did not convert to
                // Operation fails this cast, and the resulting exception reaches the catch below.
                Result.Success(data as Operation)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (ex: Exception) {
            classifyException(ex)
        }
    }

    /**
     * Sends the confirmation fields to api.confirmMe2MeWithdrawal. Null values of commissionToken
     * and allowTransfersWithoutConfirmation reach the body as they are.
     */
    override suspend fun confirmOtpChannel(
        allowTransfersWithoutConfirmation: Boolean?,
        paymentId: String?,
        eventId: String?,
        intentId: String,
        commissionToken: String?,
    ): Result<List<Operation>> {
        return try {
            val body = SbpMe2MeConfirmReplenishmentBody(
                allowTransfersWithoutConfirmation = allowTransfersWithoutConfirmation,
                eventId = eventId,
                paymentId = paymentId,
                intentId = intentId,
                commissionToken = commissionToken,
            )

            val response = api.confirmMe2MeWithdrawal(body)

            if (response.raw().isSuccessful) {
                val headers = response.raw().headers
                val data: Any? = when (val responseBody = response.body()) {
                    is Transformer<*> -> responseBody.transform()
                    is ResponseBody -> {
                        val type: KClass<*> = List::class
                        when (type) {
                            InputStream::class -> responseBody.byteStream()
                            Pair::class -> Pair(responseBody.byteStream(), headers.toMap())
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
                // Only the List type is checked by this cast; the Operation elements are not
                // inspected.
                Result.Success(data as List<Operation>)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (ex: Exception) {
            classifyException(ex)
        }
    }

    /**
     * Unlike updateOtpChannel, no intentId is passed, so the body constructor's own default for it
     * applies. The body is sent to api.postMe2MeRestrictions and the reply is read as a
     * Commission.
     */
    override suspend fun registerOtpChannel(
        amount: Double?,
        currency: String?,
        bankId: String?,
        srcAccount: String?,
    ): Result<Commission> {
        return try {
            val body = SbpMe2MeRequestBody(
                amount = amount,
                bankId = bankId,
                currency = currency,
                srcAccount = srcAccount,
            )

            val response = api.postMe2MeRestrictions(body)
            if (response.raw().isSuccessful) {
                val headers = response.raw().headers
                val data: Any? = when (val responseBody = response.body()) {
                    is Transformer<*> -> responseBody.transform()
                    is ResponseBody -> {
                        val type: KClass<*> = Commission::class
                        when (type) {
                            InputStream::class -> responseBody.byteStream()
                            Pair::class -> Pair(responseBody.byteStream(), headers.toMap())
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
                // A 2xx reply whose body converts to anything other than a Commission fails this
                // cast and ends in classifyException.
                Result.Success(data as Commission)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (ex: Exception) {
            classifyException(ex)
        }
    }
}
