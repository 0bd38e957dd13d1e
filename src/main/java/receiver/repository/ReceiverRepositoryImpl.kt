/*
 * Implements CommissionService over CounterpartyApi, where check sends a key and search sends a
 * SearchBody. Both follow one pattern. A successful HTTP response has its body converted by
 * mapToEntity into the requested type. An unsuccessful response becomes a Failure through the
 * inherited mapResponseError. Any exception thrown along the way is turned into a Result by the
 * inherited classifyException.
 */
package receiver.repository

import api.CommissionService
import app.api.CounterpartyApi
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import com.qualeto.android.data.network.body.counterparty.SearchBody
import app.payment.ReceiverInfo
import com.qualeto.android.domain.entity.receiver.ResultCode
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import okhttp3.ResponseBody
import okhttp3.Headers
import transform.Transformer

class ReceiverRepositoryImpl(
    private val api: CounterpartyApi,
    errorAdapter: JsonAdapter<Error>,
) : CommissionService, ErrorMapper(errorAdapter) {

    override suspend fun check(key: String): Result<Pair<ResultCode, Boolean>> =
        try {
            val response = api.checkCounterparty(key)

            if (response.isSuccessful) {
                // The inner Success only carries the body into the mapToEntity extension; the
                // outer Success is the value returned.
                Result.Success(
                    Result.Success(response.body()).mapToEntity<Pair<ResultCode, Boolean>>(response.raw().headers)
                )
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }

    override suspend fun search(searchKey: String?): Result<List<ReceiverInfo>> =
        try {
            // A null search key is sent as an empty string, so null and "" produce the same
            // request.
            val searchBody = SearchBody(searchKey ?: "")
            val response = api.searchReceiver(searchBody)

            if (response.isSuccessful) {
                Result.Success(
                    Result.Success(response.body()).mapToEntity<List<ReceiverInfo>>(response.raw().headers)
                )
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }

    // Transformable bodies convert themselves; a raw body becomes a stream, paired with the headers when a Pair is requested.
    private inline fun <reified T : Any> Result.Success<*>.mapToEntity(headers: Headers): T {
        val entity = when (val body = data) {
            is Transformer<*> -> body.transform()
            is ResponseBody -> when (T::class) {
                InputStream::class -> body.byteStream()
                Pair::class -> Pair(body.byteStream(), headers.toMap())
                else -> Unit
            }
            else -> Unit
        }
        return entity as T
    }
}
