/*
 * Fetches LandaRix info and operations from the API and wraps each response in a Result. Both
 * calls handle the body the same way: a Transformer body is converted to the domain model, and any
 * other body becomes Unit, which then fails the cast into the catch. HTTP errors go through
 * mapResponseError and thrown exceptions through classifyException, both inherited from
 * ErrorMapper. Only operations() writes to the shared StateHolder, so observers of operationsState
 * see new operations after each successful fetch.
 */
package landarix

import app.api.LandaRixApi
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import app.landarix.LandaRixInfo
import app.landarix.LandaRixOperations
import app.state3.StateHolder
import codeword.gateway.CodewordGateway
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import okhttp3.ResponseBody
import transform.Transformer
import java.io.InputStream
import kotlin.reflect.KClass

class LandaRixRepositoryImpl(
    private val service: LandaRixApi,
    errorAdapter: JsonAdapter<Error>,
    private val sharedFlow: StateHolder
) : ErrorMapper(errorAdapter), CodewordGateway {

    // Доступ к MutableStateFlow для наблюдения извне
    override fun operationsState() = sharedFlow.state

    /**
     * Получает информацию о безопасной среде.
     */
    override suspend fun info(): Result<LandaRixInfo> {
        return try {
            val response = service.getLandaRixInfo()
            if (response.isSuccessful) {
                val body: Any? = response.body()
                // Because type is fixed to LandaRixInfo, the InputStream and Pair branches below
                // never match, so a raw ResponseBody always ends up as Unit.
                val type: KClass<*> = LandaRixInfo::class
                // Тело ответа преобразуется в доменную модель
                val data = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (type) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), response.headers().toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                // A body that converts to anything other than LandaRixInfo throws
                // ClassCastException here, which the catch below handles.
                Result.Success(data as LandaRixInfo)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            // Any exception, including the failed cast above, is turned into a Result by
            // classifyException instead of being thrown to the caller.
            classifyException(e)
        }
    }

    /**
     * Получает список операций и сохраняет их.
     */
    override suspend fun operations(): Result<LandaRixOperations> {
        // The result is kept in a local instead of being returned directly, so the shared state
        // can be updated before returning.
        val result: Result<LandaRixOperations> = try {
            val response = service.getLandaRixOperations()
            if (response.isSuccessful) {
                val body: Any? = response.body()
                val type: KClass<*> = LandaRixOperations::class
                // Тело ответа преобразуется в доменную модель
                val data = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (type) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), response.headers().toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                Result.Success(data as LandaRixOperations)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }

        // Если операции получены успешно, обновляем состояние
        if (result is Result.Success) {
            // Failures leave the shared state unchanged, so observers keep the last successfully
            // fetched operations.
            sharedFlow.state.value = result.data.operations
        }
        return result
    }
}
