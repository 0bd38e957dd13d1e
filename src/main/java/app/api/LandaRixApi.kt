/*
 * Declares two parameterless GET calls under api/v1.38/safe-environment, one for info and one for
 * operations, each returned as a Retrofit Response.
 */
package app.api

import com.qualeto.android.data.network.response.landarix.LandaRixInfoResponse
import com.qualeto.android.data.network.response.landarix.LandaRixOperationsResponse
import retrofit2.Response
import retrofit2.http.GET

interface LandaRixApi {
    @GET("api/v1.38/safe-environment")
    suspend fun getLandaRixInfo(): Response<LandaRixInfoResponse>

    @GET("api/v1.38/safe-environment/operations")
    suspend fun getLandaRixOperations(): Response<LandaRixOperationsResponse>
}
