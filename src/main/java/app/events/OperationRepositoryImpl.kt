package app.events

import Qo.D_2
import app.api.ClientApi
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import app.operations.api.OperationsApi
import app.settings.store.DefaultSettingsHolder
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.state.DataSourceState
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import eq.A_2
import java.io.InputStream
import kotlinx.coroutines.flow.MutableStateFlow
import lp.m_2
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
        scope: D_2,
        operations: List<Operation>,
        query: String,
        sortOrder: String,
        onStateChanged: (DataSourceState) -> Unit,
        onInitialError: (Result<Any>) -> Unit,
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
    private inline fun <reified T> safeApiCall(request: () -> A_2<*>): Result<T> = try {
        val response = request()
        if (response.a.d()) {
            val headers = response.a.f
            val data = when (val body = response.b) {
                is Transformer<*> -> body.transform()
                is m_2 -> when (T::class) {
                    // Because T is reified, the branch follows the requested result type:
                    // safeApiCall<InputStream> returns body.c() itself.
                    InputStream::class -> body.c()
                    // Response headers are converted to a map and paired with body.c().
                    Pair::class -> Pair(body.c(), headers.toMap())
                    else -> Unit
                }
                else -> Unit
            }
            Result.Success(data as T)
        } else {
            // When response.a.d() is false, the failure is built from the response by parseError.
            Result.Failure(parseError(response))
        }
    } catch (e: Exception) {
        // Any exception from the request or the body conversion becomes the result of
        // handleException instead of propagating.
        handleException(e)
    }
}
