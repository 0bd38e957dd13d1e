/*
 * Fulfils UserProfileService with one request that sends an email to LoansApi.getLoans and wraps
 * the reply as Result<ObviNorData>. It follows the same path as the other ErrorMapper-based
 * repositories: success check, transform, cast, then error mapping. Separately, it holds one email
 * value in memory through setEmail and getEmail.
 */
package accounting

import app.api.LoansApi
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import app.services.UserProfileService
import com.qualeto.android.data.network.body.service.loans.LoansBody
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import kotlin.reflect.KClass
import obvinor.ObviNorData
import okhttp3.ResponseBody
import transform.Transformer

internal class LoansRepositoryImpl(
    private val service: LoansApi,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), UserProfileService {

    /**
     * Starts as null and stays null until setEmail is called; confirmEmail neither reads nor
     * writes it and uses its own argument instead.
     */
    private var email: String? = null

    override fun setEmail(email: String) {
        this.email = email
    }

    override suspend fun confirmEmail(email: String): Result<ObviNorData> {
        return try {
            val response = service.getLoans(LoansBody(email))
            if (response.raw().isSuccessful) {
                val success = Result.Success(response.body())
                val headers = response.raw().headers
                val data: Any? = success.data
                val result: Any? = if (data is Transformer<*>) {
                    data.transform()
                } else if (data is ResponseBody) {
                    // Raw bodies come back as a stream, or as a stream paired with the headers
                    val type: KClass<*> = ObviNorData::class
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
                // A body that is not a Transformer leaves result as Unit, so the cast throws and
                // the catch block returns whatever classifyException gives.
                Result.Success(result as ObviNorData)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    /**
     * Returns null if setEmail has not been called yet.
     */
    override fun getEmail(): String? {
        return email
    }
}
