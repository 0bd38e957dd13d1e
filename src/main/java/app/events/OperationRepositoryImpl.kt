package app.events

import kotlinx.coroutines.CoroutineScope
import app.api.ClientApi
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import app.operations.api.OperationsApi
import app.settings.store.DefaultSettingsHolder
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.state.DataSourceState
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import retrofit2.Response
import java.io.InputStream
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.ResponseBody
import transform.Transformer

class OperationRepositoryImpl(
    private val remote: ClientApi,
    private val holder: DefaultSettingsHolder,
    errorResponseJsonAdapter: JsonAdapter<Error>,
) : ErrorMapper(errorResponseJsonAdapter), OperationsApi {

    /**
     * This is the holder's own flow rather than a copy, so whatever popularReceivers emits shows
     * up here and in every other reader of holder.defaultState.
     */
    override val accountsState: MutableStateFlow<List<Operation>> = holder.defaultState

    /**
     * onInitialError reaches the factory as onResult and onTopResult as onOperationsLoaded; the
     * factory also keeps this repository for its data sources.
     */
    override fun buildPayment(
        scope: CoroutineScope,
        operations: MutableList<Operation>,
        query: String,
        sortOrder: String,
        onStateChanged: (DataSourceState) -> Unit,
        onInitialError: (Result<*>) -> Unit,
        onTopResult: (List<Operation>) -> Unit,
    ): OperationDataSourceFactory = OperationDataSourceFactory(
        operations = operations,
        query = query,
        sortOrder = sortOrder,
        scope = scope,
        repository = this,
        onStateChanged = onStateChanged,
        onResult = onInitialError,
        onOperationsLoaded = onTopResult
    )

    override suspend fun popularReceivers(): Result<List<Operation>> {
        val result = safeApiCall<List<Operation>> { remote.getPopularReceivers() }
        if (result is Result.Success) {
            // Only a successful result is emitted, so a failed call leaves the previously shared
            // list unchanged.
            holder.defaultState.emit(result.data)
        }
        return result
    }

    override suspend fun clientOperations(
        query: String,
        position: Int,
        pageSize: Int,
        offset: Int?,
        sortOrder: String
    ): Result<Pair<Int?, List<Operation>>> = safeApiCall {
        remote.getClientOperations(query, position, pageSize, offset, sortOrder)
    }

    /**
     * Выполняет запрос и преобразует тело ответа в [Result] нужного типа
     */
    private inline fun <reified T> safeApiCall(request: () -> Response<*>): Result<T> = try {
        val response = request()
        if (response.isSuccessful) {
            val headers = response.headers()
            val data = when (val body = response.body()) {
                is Transformer<*> -> body.transform()
                is ResponseBody -> when (T::class) {
                    // Because T is reified, the branch follows the requested result type:
                    // safeApiCall<InputStream> returns body.byteStream() itself.
                    InputStream::class -> body.byteStream()
                    // Response headers are converted to a map and paired with body.byteStream().
                    Pair::class -> Pair(body.byteStream(), headers.toMap())
                    else -> Unit
                }
                else -> Unit
            }
            Result.Success(data as T)
        } else {
            // When response.isSuccessful is false, the failure is built from the response by mapResponseError.
            Result.Failure(mapResponseError(response))
        }
    } catch (e: Exception) {
        // Any exception from the request or the body conversion becomes the result of
        // classifyException instead of propagating.
        classifyException(e)
    }
}
