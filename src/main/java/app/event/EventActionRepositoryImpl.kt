/*
 * Confirms or cancels a payment through the API and wraps the outcome in a result. Both methods
 * take the same path: call the service, and on an HTTP success status wrap the body and reduce it
 * to Unit. On a non-success status the response goes through the inherited error mapper into a
 * failure, and any thrown exception becomes a result through classifyException.
 */
package app.event

import app.api.PaymentConfirmationApi
import app.crypto.result.Result as ApiResult
import okhttp3.ResponseBody
import app.network.errors.ErrorMapper
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import kotlin.reflect.KClass
import transform.Transformer
import ui.callbacks.ResultCallback

class EventActionRepositoryImpl(
    val service: PaymentConfirmationApi,
    errorAdapter: JsonAdapter<Error>,
) : ErrorMapper(errorAdapter), ResultCallback {

    override suspend fun fetch(paymentId: String): ApiResult<Unit> = try {
        val resp = service.confirmPayment(paymentId)
        // Success is judged on the raw HTTP status, so a 2xx response with a null body still takes
        // this branch.
        if (resp.raw().isSuccessful) {
            val body = resp.body()
            val success = ApiResult.Success(body)
            val headers = resp.raw().headers
            val data = success.data
            // caps is fixed to Unit::class, so a ResponseBody is never opened and yields Unit.
            val caps: KClass<*> = Unit::class
            // A Transformer body is reduced by transform(), and any other body, including null,
            // becomes Unit.
            val r = when (data) {
                is Transformer<*> -> data.transform()
                is ResponseBody -> when (caps) {
                    InputStream::class -> data.byteStream()
                    Pair::class -> Pair(data.byteStream(), headers.toMap())
                    else -> Unit
                }
                else -> Unit
            }
            ApiResult.Success(r as Unit)
        } else {
            // For a non-success status, the inherited mapper builds the error from the whole
            // response.
            val err = mapResponseError(resp)
            ApiResult.Failure(err)
        }
    } catch (e: Exception) {
        // Exceptions thrown by the call or by the body handling end here and are returned as a
        // result instead of propagating.
        classifyException(e)
    }

    /**
     * Same flow as fetch (confirm), calling cancelPayment instead.
     */
    override suspend fun store(paymentId: String): ApiResult<Unit> = try {
        // Only this call differs from fetch, and the success, error and exception handling after
        // it is the same.
        val resp = service.cancelPayment(paymentId)
        if (resp.raw().isSuccessful) {
            val body = resp.body()
            val success = ApiResult.Success(body)
            val headers = resp.raw().headers
            val data = success.data
            val caps: KClass<*> = Unit::class
            val r = when (data) {
                is Transformer<*> -> data.transform()
                is ResponseBody -> when (caps) {
                    InputStream::class -> data.byteStream()
                    Pair::class -> Pair(data.byteStream(), headers.toMap())
                    else -> Unit
                }
                else -> Unit
            }
            ApiResult.Success(r as Unit)
        } else {
            val err = mapResponseError(resp)
            ApiResult.Failure(err)
        }
    } catch (e: Exception) {
        classifyException(e)
    }
}
