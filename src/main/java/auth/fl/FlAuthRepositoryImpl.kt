/*
 * Calls the auth API to check a promo code and to submit an email, and turns each HTTP response
 * into a Result. Both methods take the same path: a successful body is converted to the method's
 * target type, an unsuccessful response goes through mapResponseError, and any exception thrown
 * along the way goes to classifyException. No state is kept between calls apart from the service
 * and the error adapter.
 */
package auth.fl

import app.api.AuthApi
import okhttp3.ResponseBody
import com.qualeto.android.data.network.body.ors.SetEmailBody
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import contract.Gateway
import app.auth.CheckPromoCodeData
import app.network.errors.ErrorMapper
import app.crypto.result.Result
import transform.Transformer
import java.io.InputStream
import kotlin.reflect.KClass

class FlAuthRepositoryImpl(
    private val service: AuthApi,
    errorAdapter: JsonAdapter<Error>,
) : ErrorMapper(errorAdapter), Gateway {

    override suspend fun loadData(promoCode: String): Result<CheckPromoCodeData> {
        // The inner return leaves with the value of the if, while an exception from the request,
        // the conversion or the cast lands in the catch.
        return try {
            val response = service.checkPromoCode(promoCode)
            return if (response.isSuccessful) {
                val body = Result.Success(response.body()).data
                val headers = response.headers()
                // Transformable bodies convert themselves; raw bodies become a stream, or a stream with headers.
                val targetClass: KClass<*> = CheckPromoCodeData::class
                // With CheckPromoCodeData as the target, a ResponseBody or a null body both fall
                // through to Unit, so only a Transformer body gives real data.
                val data: Any? = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (targetClass) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                // The cast succeeds only when transform() returned a CheckPromoCodeData; otherwise
                // the exception is caught below and passed to classifyException.
                Result.Success(data = data as CheckPromoCodeData)
            } else {
                Result.Failure(error = mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun saveData(email: String): Result<Unit> {
        return try {
            val response = service.setPromoCodeEmail(SetEmailBody(email = email))
            return if (response.isSuccessful) {
                val body = Result.Success(response.body()).data
                val headers = response.headers()
                // Transformable bodies convert themselves; raw bodies become a stream, or a stream with headers.
                val targetClass: KClass<*> = Unit::class
                val data: Any? = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (targetClass) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                // A Transformer body passes this cast only if its transform() result is Unit.
                Result.Success(data = data as Unit)
            } else {
                Result.Failure(error = mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }
}
