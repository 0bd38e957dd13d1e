/*
 * Implements the card payment repository over two HTTP APIs: lookup calls fetch recent recipients
 * and bank icons, and payment calls check restrictions and commission and send a card payment.
 * Each public method follows the same path: call the API, and if the raw response has a 2xx
 * status, convert its body through transformBody. Otherwise the error response goes through the
 * inherited ErrorMapper. Any exception thrown along the way, including one from the conversion, is
 * caught and handed to classifyException.
 */
package app.payment

import app.api.CardApi
import app.api.CardPaymentApi
import app.crypto.result.Result
import app.events.model.Commission
import app.network.errors.ErrorMapper
import app.payment.api.PaymentCreationApi
import bank.icon.BankIcon
import com.qualeto.android.data.network.body.payment.account2card.CalcCommissionBody
import com.qualeto.android.data.network.body.payment.account2card.PaymentByCardPanBody
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.payment.a2c.Recipient
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import okhttp3.ResponseBody
import kotlin.Pair
import okhttp3.Headers
import transform.Transformer
import java.io.InputStream

/**
 * errorAdapter is not stored here; it only goes to the ErrorMapper superclass, whose
 * mapResponseError and classifyException every method relies on for failures.
 */
class CardPaymentRepositoryImpl(
    private val lookupApi: CardApi,
    private val paymentApi: CardPaymentApi,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), PaymentCreationApi {

    override suspend fun lastReceivers(): Result<List<Recipient>> {
        return try {
            val response = lookupApi.getLastReceivers()
            // Success is judged on the raw response, so any status outside 200 to 299 becomes a
            // Failure without the body being read.
            if (response.raw().isSuccessful) {
                val body = response.body()
                Result.Success(
                    transformBody<List<Recipient>>(
                        body = body,
                        headers = response.raw().headers
                    )
                )
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    /**
     * The amount, card and account fields go into a CalcCommissionBody, while token is passed as a
     * separate argument to the API call; intentId is the only non-null input.
     */
    override suspend fun checkRestrictions(
        amount: Double?,
        token: String?,
        srcAccount: String?,
        cardPan: String?,
        cardId: String?,
        currency: String?,
        intentId: String
    ): Result<Commission> {
        return try {
            val body = CalcCommissionBody(
                srcAccount = srcAccount,
                cardPan = cardPan,
                cardId = cardId,
                amount = amount,
                currency = currency,
                intentId = intentId
            )
            val response = paymentApi.checkCardRestrictions(token, body)
            if (response.raw().isSuccessful) {
                // This body shadows the request body above; from here on, body is the response
                // payload.
                val body = response.body()
                Result.Success(
                    transformBody<Commission>(
                        body = body,
                        headers = response.raw().headers
                    )
                )
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun getBankIcon(bankId: String): Result<BankIcon> {
        return try {
            val response = lookupApi.getBankIcon(bankId)
            if (response.raw().isSuccessful) {
                val body = response.body()
                Result.Success(
                    transformBody<BankIcon>(
                        body = body,
                        headers = response.raw().headers
                    )
                )
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun payment(
        amount: Double?,
        token: String?,
        cardPan: String?,
        cardId: String?,
        srcAccount: String?,
    ): Result<List<Operation>> {
        return try {
            // Unlike checkRestrictions, this request body carries no currency or intent id.
            val body = PaymentByCardPanBody(amount = amount, cardPan = cardPan, cardId = cardId, srcAccount = srcAccount)
            val response = paymentApi.sendCardPayment(token, body)
            if (response.raw().isSuccessful) {
                val body = response.body()
                Result.Success(
                    transformBody<List<Operation>>(
                        body = body,
                        headers = response.raw().headers
                    )
                )
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    // Self-transforming bodies convert themselves; a raw body is handed over as a stream
    // (with the headers when a pair is asked for) only if that is the requested type.
    private inline fun <reified T : Any> transformBody(body: Any?, headers: Headers): T {
        val value = Result.Success(body).data
        // A Transformer converts itself whatever T is; a ResponseBody is only unwrapped when T is
        // InputStream or Pair, and every other case yields Unit.
        val transformed: Any? = when (value) {
            is Transformer<*> -> value.transform()
            is ResponseBody -> when (T::class) {
                InputStream::class -> value.byteStream()
                // T::class compares erased classes, so any requested Pair matches; toMap keeps the
                // last value of a repeated header name, so two Set-Cookie lines leave only the
                // second.
                Pair::class -> Pair(value.byteStream(), headers.toMap())
                else -> Unit
            }
            else -> Unit
        }
        // The reified cast is checked at runtime, so a value that is not a T throws
        // ClassCastException, which lands in the calling method's catch and goes to
        // classifyException.
        return transformed as T
    }
}
