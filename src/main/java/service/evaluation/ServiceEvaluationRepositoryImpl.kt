/*
 * Handles service evaluation on top of ServiceEvaluationApi: confirm fetches the evaluation info,
 * and submitPayment posts a review with mark, qualities, comment, tip and account number. Both
 * methods treat the response the same way. They unwrap the body on HTTP success, turn an error
 * response into a Failure through mapResponseError, and turn any thrown exception into a result
 * through classifyException, so neither throws to its caller. The review state flow comes from the
 * injected StateProvider.
 */
package service.evaluation

import app.api.ServiceEvaluationApi
import app.crypto.result.Result
import app.domain.gateway.OperationGateway
import app.model.service.ServiceEvaluationInfo
import app.network.errors.ErrorMapper
import com.qualeto.android.data.network.body.service.review.ServiceReviewBody
import com.qualeto.android.data.network.response.service.ServiceEvaluationInfoResponse
import com.qualeto.android.domain.entity.sylavel.QualityType
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import kotlin.reflect.KClass
import provider.StateProvider
import app.model.service.ServiceReviewData
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.ResponseBody
import transform.Transformer

class ServiceEvaluationRepositoryImpl(
    private val api: ServiceEvaluationApi,
    errorAdapter: JsonAdapter<Error>,
    holder: StateProvider
) : ErrorMapper(errorAdapter), OperationGateway {

    /**
     * holder.state is read once at construction, and the state getter returns that same flow every
     * time.
     */
    private val sharedState: MutableStateFlow<ServiceReviewData> = holder.state

    public override val state: MutableStateFlow<ServiceReviewData>
        get() = sharedState

    public override suspend fun confirm(): Result<ServiceEvaluationInfo> {
        val api = this.api
        try {
            val response = api.getServiceEvaluationInfo()
            try {
                if (response.raw().isSuccessful) {
                    val body = response.body()
                    // With target set to ServiceEvaluationInfo, a ResponseBody matches neither
                    // stream case and yields Unit, so only a Transformer body can produce a usable
                    // result.
                    val result: Any? = when (body) {
                        is Transformer<*> -> body.transform()
                        // Raw body sources are only unwrapped when a stream or a stream with headers is expected
                        is ResponseBody -> {
                            val target: KClass<*> = ServiceEvaluationInfo::class
                            when (target) {
                                InputStream::class -> body.byteStream()
                                Pair::class -> Pair(body.byteStream(), response.raw().headers.toMap())
                                else -> Unit
                            }
                        }
                        else -> Unit
                    }
                    // If result is not a ServiceEvaluationInfo, for example Unit from a null body,
                    // this cast throws ClassCastException, which the inner catch passes to
                    // classifyException.
                    return Result.Success(result as ServiceEvaluationInfo)
                } else {
                    val error = mapResponseError(response)
                    return Result.Failure(error)
                }
            } catch (e: Exception) {
                return classifyException(e)
            }
        } catch (e: Exception) {
            // The outer catch covers the network call itself, while the inner one covers reading
            // and casting the response.
            return classifyException(e)
        }
    }

    override suspend fun submitPayment(mark: Int?, personalQualities: List<QualityType>, comment: String?, tipsAmount: Double?, accountNumber: String?): Result<Unit> {
        val api = this.api
        try {
            // Each QualityType is matched to the response enum constant with the same name. If
            // none matches, first throws NoSuchElementException, the outer catch maps it, and no
            // request is sent.
            val qualities = personalQualities.map {
                ServiceEvaluationInfoResponse.ServiceQualityTypeObject(
                    ServiceEvaluationInfoResponse.ServiceQualityTypeResponse.values().first { r -> r.name == it.name }
                )
            }
            // accountNumber goes first in ServiceReviewBody, unlike its position in this method's
            // parameters.
            val response = api.postServiceReview(
                ServiceReviewBody(
                    accountNumber,
                    mark,
                    qualities,
                    comment,
                    tipsAmount
                )
            )
            try {
                if (response.raw().isSuccessful) {
                    val body = response.body()
                    val result: Any? = when (body) {
                        is Transformer<*> -> body.transform()
                        // Raw body sources are only unwrapped when a stream or a stream with headers is expected
                        is ResponseBody -> {
                            val target: KClass<*> = Unit::class
                            when (target) {
                                InputStream::class -> body.byteStream()
                                Pair::class -> Pair(body.byteStream(), response.raw().headers.toMap())
                                else -> Unit
                            }
                        }
                        else -> Unit
                    }
                    // Here the ResponseBody branch and a null body both give Unit, so the cast
                    // succeeds; only a Transformer that returns something else makes it throw.
                    return Result.Success(result as Unit)
                } else {
                    val error = mapResponseError(response)
                    return Result.Failure(error)
                }
            } catch (e: Exception) {
                return classifyException(e)
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }
}
