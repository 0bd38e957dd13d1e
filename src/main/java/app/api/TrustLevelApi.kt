/*
 * Declares one parameterless GET that reads the trust level as a Retrofit Response.
 */
package app.api

import com.qualeto.android.data.network.response.trustlevel.TrustLevelResponse
import retrofit2.Response
import retrofit2.http.GET

interface TrustLevelApi {
    @GET("api/v1.38/trust-level")
    suspend fun getTrustLevel(): Response<TrustLevelResponse>
}
