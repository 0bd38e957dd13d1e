/*
 * Turns calls to the ElteRel API into typed Result values for account opening, account closing,
 * arrears details and one-time-code confirmation. Each method sends one request body, checks the
 * raw HTTP status, converts a Transformer body with transform() and casts the output to the
 * declared type. Non-success responses become Result.Failure via mapResponseError, and any
 * exception thrown inside the try, including a failed cast, goes to classifyException. The class
 * keeps no state between calls, so the methods can be called in any order.
 */
package app.elterel.continuations

import app.api.ElteRelApi
import app.bank.api.ChatApi
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import com.qualeto.android.data.network.body.elterel.AccountNumberBody
import com.qualeto.android.data.network.body.elterel.CloseAccountConfirmBody
import com.qualeto.android.data.network.body.elterel.ConfirmOpeningBody
import com.qualeto.android.data.network.body.elterel.RequestOtpCurrenciesBody
import app.account.AdditionalAccounts
import com.qualeto.android.domain.entity.business.elterel.RequestOtpForOpeningAccountResultCode
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import okhttp3.ResponseBody
import transform.Transformer

/**
 * errorAdapter is handed only to the ErrorMapper superclass; the class itself keeps just the api
 * reference.
 */
class ElteRelRepositoryImpl(
    private val api: ElteRelApi,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), ChatApi {
    override suspend fun confirmAccountsOpening(
        firstQuestion: String,
        secondQuestions: List<String>
    ): Result<AdditionalAccounts> {
        // The whole request and conversion sit inside the try, so a ClassCastException from the
        // final cast is caught here as well as network errors.
        return try {
            val response = api.confirmOpening(ConfirmOpeningBody(firstQuestion, secondQuestions))
            // isSuccessful on the raw OkHttp response is true only for status codes 200 to 299;
            // for any other status the body is not read and the error comes from
            // mapResponseError(response).
            if (response.raw().isSuccessful) {
                val body = response.body()
                // Only a body implementing Transformer is converted; a null body or any other type
                // falls through to Unit before the cast below.
                val result = when (body) {
                    is Transformer<*> -> body.transform()
                    else -> Unit
                }
                Result.Success(result as AdditionalAccounts)
            } else {
                Result.Failure(error = mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    /**
     * Returns the whole transformed pair of result code and confirmation data, unlike
     * requestAccountsOpeningConfirmation, which keeps only its second element.
     */
    override suspend fun fetchAccounts(messageIds: List<String>): Result<Pair<RequestOtpForOpeningAccountResultCode, ConfirmationData>> {
        return try {
            // This is the same endpoint requestAccountsOpeningConfirmation uses. Only the handling of the body and the
            // expected result type differ.
            val response = api.requestAdditionalAccounts(RequestOtpCurrenciesBody(messageIds))
            if (response.raw().isSuccessful) {
                val body = response.body()
                val result = when (body) {
                    is Transformer<*> -> body.transform()
                    // A raw stream body is paired with the response headers
                    is ResponseBody -> body.byteStream() to response.raw().headers.toMap()
                    else -> Unit
                }
                // Because of type erasure this cast checks only that result is a Pair, not the
                // types of its two elements.
                Result.Success(result as Pair<RequestOtpForOpeningAccountResultCode, ConfirmationData>)
            } else {
                Result.Failure(error = mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    /**
     * Reads arrears details from api.getArrears() and expects transform() to yield a
     * CardIndexDetails.
     */
    override suspend fun fetchDetails(): Result<Event.Arrears.CardIndexDetails> {
        return try {
            val response = api.getArrears()
            if (response.raw().isSuccessful) {
                val body = response.body()
                val result = when (body) {
                    is Transformer<*> -> body.transform()
                    else -> Unit
                }
                Result.Success(result as Event.Arrears.CardIndexDetails)
            } else {
                Result.Failure(error = mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }

    }

    /**
     * Sends the request id to api.checkCloseAccount; a success response whose body is null or not
     * a Transformer yields Unit here, so the cast passes and the result is Success(Unit).
     */
    override suspend fun closeAccount(requestId: String?): Result<Unit> {
        return try {
            val response = api.checkCloseAccount(AccountNumberBody(requestId))
            if (response.raw().isSuccessful) {
                val body = response.body()
                val result = when (body) {
                    is Transformer<*> -> body.transform()
                    else -> Unit
                }
                Result.Success(result as Unit)
            } else {
                Result.Failure(error = mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    /**
     * The body is built with smsCode first and smsAcceptToken second, the reverse of this method's
     * parameter order.
     */
    override suspend fun approveAdditionalAccountsDeletion(
        smsAcceptToken: String,
        smsCode: String?
    ): Result<AdditionalAccounts> {
        return try {
            val response = api.confirmCloseAccount(CloseAccountConfirmBody(smsCode, smsAcceptToken))
            if (response.raw().isSuccessful) {
                val body = response.body()
                val result = when (body) {
                    is Transformer<*> -> body.transform()
                    else -> Unit
                }
                Result.Success(result as AdditionalAccounts)
            } else {
                Result.Failure(error = mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    override suspend fun requestAccountsOpeningConfirmation(messagesIds: List<String>): Result<ConfirmationData> {
        return try {
            // This shares the endpoint with fetchAccounts, but here only the ConfirmationData of
            // the transformed pair is kept.
            val response = api.requestAdditionalAccounts(RequestOtpCurrenciesBody(messagesIds))
            if (response.raw().isSuccessful) {
                val body = response.body()
                val result = when (body) {
                    is Transformer<*> -> body.transform()
                    else -> Unit
                }
                // The transformed result must be a Pair; its first element is dropped and only the
                // second is cast to ConfirmationData.
                Result.Success((result as Pair<*, *>).second as ConfirmationData)
            } else {
                Result.Failure(error = mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    /**
     * Sends the request id to api.closeAccount, not checkCloseAccount, and expects the transformed
     * body to be a ConfirmationData.
     */
    override suspend fun getAdditionalAccountPhoneNumberConfirm(requestId: String?): Result<ConfirmationData> {
        return try {
            val response = api.closeAccount(AccountNumberBody(requestId))
            if (response.raw().isSuccessful) {
                val body = response.body()
                val result = when (body) {
                    is Transformer<*> -> body.transform()
                    else -> Unit
                }
                Result.Success(result as ConfirmationData)
            } else {
                Result.Failure(error = mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }
}
