/*
 * Confirms delivery of a push notification by sending its id to the payments API and turns the
 * HTTP outcome into a Result. A successful response yields Success2 holding Unit, an unsuccessful
 * one goes through the inherited error mapper, and any thrown exception is passed to
 * classifyException from the base class.
 */
package app.notification

import app.api.PaymentsApi
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import app.value.NotificationRepository
import com.qualeto.android.data.network.body.common.PushIdBody
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import kotlin.reflect.KClass
import okhttp3.ResponseBody
import transform.Transformer

class NotificationRepositoryImpl(
    private val api: PaymentsApi,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), NotificationRepository {
    override suspend fun confirmDelivery(pushId: String): Result<Unit> {
        return try {
            val response = api.confirmDelivery(PushIdBody(pushId))
            if (response.isSuccessful) {
                val body: Any? = response.body()
                // Converts the response body into the Unit result type
                val resultType: KClass<*> = Unit::class
                // Since resultType is fixed to Unit, the InputStream and Pair branches never
                // match, so a ResponseBody becomes Unit; only a Transformer body can produce
                // another value.
                val transformed: Any? = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (resultType) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), response.headers().toMap())
                        else -> Unit
                    }
                    else -> Unit
                }

                // A Transformer result that is not Unit fails this cast, and the exception is
                // handled by the catch below.
                Result.Success2(transformed as Unit)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }
}
