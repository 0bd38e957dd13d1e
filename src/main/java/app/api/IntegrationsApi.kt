/*
 * Declares the Retrofit calls that list integrations, read one integration's settings and switch
 * an integration on or off. Each returns a Retrofit Response that the caller checks for success.
 */
package app.api

import com.qualeto.android.data.network.body.integration.IntegrationSwitchBody
import com.qualeto.android.data.network.response.services.integration.IntegrationSettings
import com.qualeto.android.data.network.response.services.integration.IntegrationsResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IntegrationsApi {
    /**
     * integrationCode is nullable, and Retrofit leaves a null query parameter out of the URL, so a
     * null code requests get-settings with no integration_code.
     */
    @GET("api/v1.38/integrations/get-settings")
    suspend fun getIntegrationSettings(
        @Query("integration_code") integrationCode: String?
    ): Response<IntegrationSettings>

    @GET("api/v1.38/integrations")
    suspend fun getIntegrations(): Response<IntegrationsResponse>

    /**
     * enable and disable share IntegrationSwitchBody, but only enable parses IntegrationSettings
     * back. The reply from disable is ResponseBody.
     */
    @POST("api/v1.38/integrations/enable")
    suspend fun enableIntegration(@Body body: IntegrationSwitchBody): Response<IntegrationSettings>

    @POST("api/v1.38/integrations/disable")
    suspend fun disableIntegration(@Body body: IntegrationSwitchBody): Response<ResponseBody>
}
