package app.api

import com.qualeto.android.data.network.ApiResponse
import com.qualeto.android.data.network.body.sylavel.ReviewManagerBody
import com.qualeto.android.data.network.response.sylavel.ManagerInfoResponse
import com.qualeto.android.data.network.response.sylavel.ManagersResponse
import lp.m_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SylaVelApi {

    /**
     * managerId travels as a URL-encoded query parameter, not a path segment.
     */
    @GET("api/v1.38/family-office/manager")
    suspend fun getManager(@Query("manager_id") managerId: String): ApiResponse<ManagerInfoResponse>

    @GET("api/v1.38/family-office/managers")
    suspend fun getManagers(): ApiResponse<ManagersResponse>

    /**
     * The review goes in the JSON body of a POST.
     */
    @POST("api/v1.38/family-office/manager/review")
    suspend fun reviewManager(@Body review: ReviewManagerBody): ApiResponse<m_2>
}
