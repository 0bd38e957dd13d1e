/*
 * Declares two Retrofit calls under api/v1.38/service_evaluation: a GET that reads evaluation info
 * and a POST that sends a ServiceReviewBody. The POST's reply stays an unparsed ResponseBody, so
 * only its status is read.
 */
package app.api

import com.qualeto.android.data.network.body.service.review.ServiceReviewBody
import com.qualeto.android.data.network.response.service.ServiceEvaluationInfoResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ServiceEvaluationApi {
    @GET("api/v1.38/service_evaluation/info")
    suspend fun getServiceEvaluationInfo(): Response<ServiceEvaluationInfoResponse>

    @POST("api/v1.38/service_evaluation/review")
    suspend fun postServiceReview(@Body body: ServiceReviewBody): Response<ResponseBody>
}
