/*
 * Fulfils CardRegistrationService by sending each call as a CurrencyExchangeApi request and
 * wrapping the reply in a Result. All three methods take the same path. They send the request and
 * check the raw HTTP response. A Transformer body is replaced by what transform() returns, that
 * value is cast to the declared result type, and the method returns Result.Success. An
 * unsuccessful response becomes Result.Failure through mapResponseError, which comes from
 * ErrorMapper and uses the Moshi error adapter given to the constructor. Any Exception thrown
 * along the way goes to classifyException. The class keeps no state beyond the injected service.
 */
package accounting

import app.api.CurrencyExchangeApi
import app.crypto.result.Result
import app.events.model.Commission
import app.network.errors.ErrorMapper
import app.services.CardRegistrationService
import com.qualeto.android.data.network.body.service.currency_exchange.CurrencyExchangeBody
import com.qualeto.android.data.network.body.service.currency_exchange.CurrencyRestrictionsBody
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import kotlin.reflect.KClass
import okhttp3.ResponseBody
import transform.Transformer

/**
 * errorAdapter is not stored as a field; it is passed only to the ErrorMapper constructor, which
 * parses error bodies.
 */
internal class CurrencyExchangeRepositoryImpl(
    private val service: CurrencyExchangeApi,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), CardRegistrationService {

    /**
     * The six strings go unchanged, in the same order, into a CurrencyExchangeBody that is sent
     * through service.exchangeCurrency; nothing here validates or converts them.
     */
    override suspend fun registerCard(
        amount: String,
        currency: String,
        destinationAccountNumber: String,
        rate: String,
        sourceAccountNumber: String,
        verificationProfileId: String
    ): Result<Operation> {
        return try {
            val response = service.exchangeCurrency(CurrencyExchangeBody(amount, currency, destinationAccountNumber, rate, sourceAccountNumber, verificationProfileId))
            if (response.raw().isSuccessful) {
                // A null body gives null data, which matches neither type check below and so ends
                // up as Unit.
                val success = Result.Success(response.body())
                val headers = response.raw().headers
                val data: Any? = success.data
                // Only a Transformer body produces a real value here; the value passed on is
                // whatever transform() returns.
                val result: Any? = if (data is Transformer<*>) {
                    data.transform()
                } else if (data is ResponseBody) {
                    // Raw bodies come back as a stream, or as a stream paired with the headers
                    val type: KClass<*> = Operation::class
                    if (type == InputStream::class) {
                        data.byteStream()
                    } else if (type == Pair::class) {
                        Pair(data.byteStream(), headers.toMap())
                    } else {
                        Unit
                    }
                } else {
                    Unit
                }
                // The cast throws if result is not an Operation, for example when it is Unit, and
                // that exception is caught below rather than escaping to the caller.
                Result.Success(result as Operation)
            } else {
                // For an unsuccessful status such as 404, no cast is attempted; the error body is
                // parsed by mapResponseError instead.
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            // Any Exception is turned into a Result by classifyException, whether it comes from
            // the service call or from the cast above.
            classifyException(e)
        }
    }

    /**
     * Follows the same flow as registerCard, but packs five strings into CurrencyRestrictionsBody
     * for getExchangeRestrictions and yields a Commission.
     */
    override suspend fun verifyCard(
        amount: String,
        currency: String,
        destinationAccountNumber: String,
        rate: String,
        sourceAccountNumber: String
    ): Result<Commission> {
        return try {
            val response = service.getExchangeRestrictions(CurrencyRestrictionsBody(amount, currency, destinationAccountNumber, rate, sourceAccountNumber))
            if (response.raw().isSuccessful) {
                val success = Result.Success(response.body())
                val headers = response.raw().headers
                val data: Any? = success.data
                val result: Any? = if (data is Transformer<*>) {
                    data.transform()
                } else if (data is ResponseBody) {
                    // Raw bodies come back as a stream, or as a stream paired with the headers
                    val type: KClass<*> = Commission::class
                    if (type == InputStream::class) {
                        data.byteStream()
                    } else if (type == Pair::class) {
                        Pair(data.byteStream(), headers.toMap())
                    } else {
                        Unit
                    }
                } else {
                    Unit
                }
                // Commission is the cast target here, so a body that is not a Transformer reaches
                // the catch block as a cast failure.
                Result.Success(result as Commission)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    /**
     * Takes no input: service.getRates() is called without a request body, and a transformed reply
     * is returned as Rate.
     */
    override suspend fun loadCardList(): Result<Rate> {
        return try {
            val response = service.getRates()
            if (response.raw().isSuccessful) {
                val success = Result.Success(response.body())
                val headers = response.raw().headers
                val data: Any? = success.data
                val result: Any? = if (data is Transformer<*>) {
                    data.transform()
                } else if (data is ResponseBody) {
                    // Raw bodies come back as a stream, or as a stream paired with the headers
                    val type: KClass<*> = Rate::class
                    if (type == InputStream::class) {
                        data.byteStream()
                    } else if (type == Pair::class) {
                        Pair(data.byteStream(), headers.toMap())
                    } else {
                        Unit
                    }
                } else {
                    Unit
                }
                Result.Success(result as Rate)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }
}
