/*
 * Implements ExchangeControlApi by sending each call to an ElteRelApi endpoint through the shared
 * callApi wrapper. Each public method builds its request body where one is needed and passes a
 * lambda that callApi runs on the api. callApi turns a successful body into the result value and
 * maps errors through ErrorMapper's parseError and handleException.
 */
package app.elterel.continuations

import app.api.ElteRelApi
import app.bank.api.ExchangeControlApi
import app.crypto.result.Result
import retrofit2.Response
import okhttp3.ResponseBody
import app.network.errors.ErrorMapper
import com.qualeto.android.data.network.body.elterel.ConfirmationBody
import com.qualeto.android.data.network.body.elterel.SigningBody
import com.qualeto.android.data.network.body.storage.FileBody
import com.qualeto.android.domain.entity.business.elterel.contracts.Contracts
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import transform.Transformer

class ForeignExchangeTransactionsRepositoryImpl(
    private val api: ElteRelApi,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), ExchangeControlApi {

    override suspend fun getContractPdf(issueId: String, file: String): Result<Unit> {
        // The file string is wrapped in a FileBody and sent to uploadIssueFile, and a success
        // yields Unit.
        return callApi { uploadIssueFile(issueId, FileBody(file)) }
    }

    override suspend fun signTransaction(
        issueId: String,
        exchangeRate: Double?,
        mandatorySaleAmount: String,
        remainAmount: String
    ): Result<List<Operation>> {
        return callApi {
            // A null exchangeRate is passed into SigningBody as it is.
            confirmTransferOrder(
                issueId,
                SigningBody(
                    exchangeRate = exchangeRate,
                    mandatorySaleAmount = mandatorySaleAmount,
                    remainAmount = remainAmount
                )
            )
        }
    }

    override suspend fun confirmTransaction(
        issueId: String,
        comment: String,
        contractId: String?,
        isDocumentsRequired: Boolean?
    ): Result<Unit> {
        return callApi {
            // A null contractId or isDocumentsRequired goes into ConfirmationBody unchanged.
            submitCurrencyIssue(
                issueId,
                ConfirmationBody(comment, contractId, isDocumentsRequired)
            )
        }
    }

    override suspend fun deleteFile(issueId: String, fileId: String): Result<Unit> {
        return callApi {
            deleteIssueFile(issueId, fileId)
        }
    }

    override suspend fun contracts(): Result<Contracts> {
        // The Contracts value is whatever callApi produces from the body, cast to T.
        return callApi {
            getContracts()
        }
    }

    /**
     * The function is inline with a reified T so that T::class can be checked at runtime. Success
     * means the raw OkHttp code is between 200 and 299. A null body, or any body that is neither a
     * Transformer nor a ResponseBody, gives Unit.
     */
    private inline fun <reified T> callApi(
        request: ElteRelApi.() -> Response<*>
    ): Result<T> {
        return try {
            val response = api.request()
            if (response.raw().isSuccessful) {
                val data = response.body()
                // Transformable bodies become domain entities; stream bodies are returned
                // as a stream or as a stream with the response headers, depending on T
                val value: Any? = when (data) {
                    is Transformer<*> -> data.transform()
                    is ResponseBody -> when (T::class) {
                        InputStream::class -> data.byteStream()
                        // OkHttp Headers iterate as name-value pairs, and toMap keeps only the
                        // last value of a repeated name, so two Set-Cookie headers leave one
                        // entry.
                        Pair::class -> Pair(data.byteStream(), response.raw().headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                Result.Success(value as T)
            } else {
                Result.Failure(parseError(response))
            }
        } catch (e: Exception) {
            // Network errors and exceptions thrown by transform both end up here.
            handleException(e)
        }
    }
}
