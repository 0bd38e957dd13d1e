/*
 * Calls the SylaVel API to fetch a manager by code, fetch the manager list with questions, and
 * submit a manager review, wrapping each outcome in Result. Every call follows the same path: send
 * the request, test the raw HTTP status, unwrap the body, convert it to the declared return type,
 * and map failures through ErrorMapper. Any exception thrown along the way, whether from the
 * network call, the conversion or a cast, goes to classifyException instead of escaping. The class
 * also exposes the shared config state held by AppStateHolder.
 */
package sylavel.repository

import kotlinx.coroutines.flow.MutableStateFlow
import app.advisor.ReviewData
import app.api.SylaVelApi
import app.crypto.result.Result
import app.gateway.Gateway
import app.network.errors.ErrorMapper
import app.state.AppStateHolder
import com.qualeto.android.data.network.body.sylavel.ReviewManagerBody
import com.qualeto.android.data.network.response.sylavel.ManagerInfoResponse
import app.advisor.ManagerGroup
import app.advisor.ManagerInfo
import com.qualeto.android.domain.entity.sylavel.QualityType
import app.advisor.Question
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import kotlin.reflect.KClass
import java.io.InputStream
import okhttp3.ResponseBody
import transform.Transformer

class SylaVelRepositoryImpl(
    private val api: SylaVelApi,
    errorAdapter: JsonAdapter<Error>,
    appState: AppStateHolder
) : ErrorMapper(errorAdapter), Gateway {

    /**
     * This is the same flow instance as appState.configState, so a value set through either
     * reference reaches every collector.
     */
    private val configState: MutableStateFlow<ReviewData?> = appState.configState

    override fun observeState(): MutableStateFlow<ReviewData?> = configState

    override suspend fun requestCode(code: String): Result<ManagerInfo> {
        return try {
            val response = api.getManager(code)
            when {
                // Success is judged by the raw OkHttp response's status code; non-2xx responses
                // become a Failure through mapResponseError.
                response.raw().isSuccessful -> {
                    // The body is wrapped in Success2 only so it can be read back as data; this
                    // instance is never returned.
                    val success = Result.Success2(response.body())
                    val headers = response.raw().headers
                    val data = success.data
                    // Transformer bodies convert themselves; ResponseBody output depends on the
                    // target class; any other body becomes Unit.
                    val value = when (data) {
                        is Transformer<*> -> data.transform()
                        is ResponseBody -> {
                            val kClass: KClass<*> = ManagerInfo::class
                            when (kClass) {
                                InputStream::class -> data.byteStream()
                                // A Pair target yields the byte stream together with the response
                                // headers converted to a map.
                                Pair::class -> Pair(data.byteStream(), headers.toMap())
                                else -> Unit
                            }
                        }
                        else -> Unit
                    }
                    Result.Success2(value as ManagerInfo)
                }
                else -> Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            // Only Exception is caught, not Throwable, so Errors still propagate to the caller.
            classifyException(e)
        }
    }

    override suspend fun fetchProfile(): Result<Pair<List<ManagerGroup>, List<Question>>> {
        return try {
            val response = api.getManagers()
            when {
                response.raw().isSuccessful -> {
                    val success = Result.Success2(response.body())
                    val headers = response.raw().headers
                    val data = success.data
                    val value = when (data) {
                        is Transformer<*> -> data.transform()
                        is ResponseBody -> {
                            // The target here is Pair, so a raw ResponseBody body becomes a Pair
                            // of stream and header map.
                            val kClass: KClass<*> = Pair::class
                            when (kClass) {
                                InputStream::class -> data.byteStream()
                                Pair::class -> Pair(data.byteStream(), headers.toMap())
                                else -> Unit
                            }
                        }
                        else -> Unit
                    }
                    // Generics are erased at runtime, so this cast only checks that value is a
                    // Pair; wrong element types surface later, where the lists are used.
                    @Suppress("UNCHECKED_CAST")
                    Result.Success2(value as Pair<List<ManagerGroup>, List<Question>>)
                }
                else -> Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            // This is the same exception path as requestCode, so a failed cast also ends up here.
            classifyException(e)
        }
    }

    override suspend fun createOrder(
        managerId: String,
        messageId: String?,
        mark: Int?,
        personalQualities: List<QualityType>,
        comment: String?,
        tipsAmount: Double?
    ): Result<Unit> {
        return try {
            // Domain quality types are matched to the response enum constants by name; first
            // throws NoSuchElementException when a name has no match, and the catch below handles
            // it.
            val reviewManagerBody = ReviewManagerBody(
                managerId,
                messageId,
                mark,
                personalQualities.map { type ->
                    ManagerInfoResponse.PersonalQualityTypeObject(
                        enumValues<ManagerInfoResponse.PersonalQualityTypeResponse>().first { it.name == type.name }
                    )
                },
                comment,
                tipsAmount
            )
            // The body built above is sent as is; mark, messageId, comment and tipsAmount may each
            // be null.
            val response = api.reviewManager(reviewManagerBody)
            when {
                response.raw().isSuccessful -> {
                    val success = Result.Success2(response.body())
                    val headers = response.raw().headers
                    val data = success.data
                    val value = when (data) {
                        is Transformer<*> -> data.transform()
                        is ResponseBody -> {
                            val kClass: KClass<*> = Unit::class
                            when (kClass) {
                                InputStream::class -> data.byteStream()
                                Pair::class -> Pair(data.byteStream(), headers.toMap())
                                else -> Unit
                            }
                        }
                        else -> Unit
                    }
                    // A ResponseBody or non-Transformer body always gives Unit; a transform() result
                    // other than Unit fails this cast.
                    Result.Success2(value as Unit)
                }
                else -> Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

}
