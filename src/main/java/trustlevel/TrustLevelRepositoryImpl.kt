/*
 * Fetches the trust level through TrustLevelApi and returns it as a Result. A 2xx response has its
 * body converted to TrustLevelData, while a failed response becomes Result.Error through
 * parseError from the ErrorMapper base. Any exception from the call, the conversion or the cast is
 * passed to handleException.
 */
package trustlevel

import app.api.TrustLevelApi
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import domain.TrustLevelRepository
import java.io.InputStream
import javax.inject.Inject
import kotlin.reflect.KClass
import okhttp3.ResponseBody
import app.network.errors.ErrorMapper
import app.crypto.result.Result
import transform.Transformer

/**
 * Реализация [TrustLevelRepository] для получения уровня доверия.
 */
class TrustLevelRepositoryImpl @Inject constructor(
    private val api: TrustLevelApi,
    errorAdapter: JsonAdapter<Error>,
) : ErrorMapper(errorAdapter), TrustLevelRepository {

    override suspend fun getTrustLevel(): Result<TrustLevelData> =
        try {
            val response = api.getTrustLevel()
            // isSuccessful covers codes 200 to 299, so a 204 has its body converted while a 404
            // goes to parseError.
            if (response.raw().isSuccessful) {
                val success = Result.Success(response.body())
                val headers = response.raw().headers
                val body = success.data
                // Тело ответа приводится к ожидаемому типу данных
                val type: KClass<*> = TrustLevelData::class
                // type is always TrustLevelData, so an ResponseBody body falls to Unit; only a Transformer
                // body can yield data.
                val data: Any? = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (type) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                // Anything other than a TrustLevelData here, Unit or null included, makes the cast
                // throw, and the catch below turns that into handleException's result.
                Result.Success(data as TrustLevelData)
            } else {
                Result.Error(parseError(response))
            }
        } catch (e: Exception) {
            handleException(e)
        }

}
