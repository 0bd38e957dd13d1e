/*
 * Retrofit calls for family-office managers: one by id, the full list, and posting a review.
 * reviewManager returns a raw ResponseBody, so its success is known only from
 * Response.isSuccessful and the status code. managerId is always sent as a query parameter.
 */
package app.api

import retrofit2.Response
import com.qualeto.android.data.network.body.sylavel.ReviewManagerBody
import com.qualeto.android.data.network.response.sylavel.ManagerInfoResponse
import com.qualeto.android.data.network.response.sylavel.ManagersResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SylaVelApi {

    @GET("api/v1.38/family-office/manager")
    suspend fun getManager(@Query("manager_id") managerId: String): Response<ManagerInfoResponse>

    @GET("api/v1.38/family-office/managers")
    suspend fun getManagers(): Response<ManagersResponse>

    @POST("api/v1.38/family-office/manager/review")
    suspend fun reviewManager(@Body review: ReviewManagerBody): Response<ResponseBody>
}
