/*
 * Fetches card-to-card refill data through CardRefillApi and wraps each outcome in a Result. All
 * three methods follow the same path: call the API, convert the body to the target type on an HTTP
 * success, wrap parseError's output in Failure on any other status, and pass any thrown exception
 * to classifyException. Both error helpers come from the ErrorMapper superclass, which is built
 * with the given error adapter.
 */
package app.cardtocard.repository

import app.api.CardRefillApi
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import callbacks.OperationCallbacks
import com.qualeto.android.data.network.body.card.replenishment.RegisterOrderBody
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import payment.CardToCardData2
import payment.RegisterOrder
import java.io.InputStream
import kotlin.reflect.KClass
import okhttp3.ResponseBody
import transform.Transformer

/**
 * errorAdapter is only handed to ErrorMapper, while api stays as a public property.
 */
class CardToCardRepositoryImpl(
    val api: CardRefillApi,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), OperationCallbacks {
    /**
     * Loads one refill operation by id and returns Success with the converted body, Failure from
     * parseError, or whatever classifyException gives for a thrown exception.
     */
    override suspend fun getOperation(operationId: String): Result<Operation> {
        return try {
            val response = api.getRefillOperation(operationId)
            // Success is judged on the raw OkHttp response, so any 2xx status takes this branch,
            // even with a null body.
            if (response.raw().isSuccessful) {
                val success = Result.Success(response.body())
                val headers = response.raw().headers
                val body = success.data
                // Raw bodies only map to a stream or a stream/headers pair; anything else becomes Unit
                val value = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> {
                        val type: KClass<*> = Operation::class
                        when (type) {
                            InputStream::class -> body.byteStream()
                            Pair::class -> Pair(body.byteStream(), headers.toMap())
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
                // The converted value is cast here inside the try, so an exception from this cast
                // also reaches classifyException.
                Result.Success(value as Operation)
            } else {
                // A non-2xx response is not thrown; parseError reads it and the result becomes
                // Failure.
                Result.Failure(parseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    /**
     * Follows the getOperation path, looking the data up by code and converting it to
     * CardToCardData2.
     */
    override suspend fun getC2CDate(code: String): Result<CardToCardData2> {
        return try {
            val response = api.getCardToCardData(code)
            if (response.raw().isSuccessful) {
                val success = Result.Success(response.body())
                val headers = response.raw().headers
                val body = success.data
                // Raw bodies only map to a stream or a stream/headers pair; anything else becomes Unit
                val value = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> {
                        val type: KClass<*> = CardToCardData2::class
                        when (type) {
                            InputStream::class -> body.byteStream()
                            Pair::class -> Pair(body.byteStream(), headers.toMap())
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
                Result.Success(value as CardToCardData2)
            } else {
                Result.Failure(parseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    /**
     * Builds RegisterOrderBody(cardId, amount, currency) in that order; a null currency is passed
     * on as is.
     */
    override suspend fun registerOrder(
        amount: Double,
        cardId: String,
        currency: String?
    ): Result<RegisterOrder> {
        return try {
            val response =
                api.registerRefillOrder(
                    RegisterOrderBody(
                        cardId,
                        amount,
                        currency
                    )
                )
            if (response.raw().isSuccessful) {
                val success = Result.Success(response.body())
                // Headers are read only so that the Pair case can return them beside the body
                // stream.
                val headers = response.raw().headers
                val body = success.data
                // Raw bodies only map to a stream or a stream/headers pair; anything else becomes Unit
                val value = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> {
                        val type: KClass<*> = RegisterOrder::class
                        when (type) {
                            InputStream::class -> body.byteStream()
                            Pair::class -> Pair(body.byteStream(), headers.toMap())
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
                Result.Success(value as RegisterOrder)
            } else {
                Result.Failure(parseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }
}
