/*
 * Declares the Retrofit endpoints for the plastic-issue flow: address and city lookup, price and
 * delivery status, the issue and activation requests, and their code requests. Each method returns
 * the raw Response, so HTTP errors must be read from it rather than caught.
 */
package app.api

import com.qualeto.android.data.network.body.card.issue.CardIssueBody
import com.qualeto.android.data.network.body.card.issue.IssueRequestOtpBody
import com.qualeto.android.data.network.body.card.issue.SuggestionsAddressBody
import com.qualeto.android.data.network.body.common.OtpCodeBody
import com.qualeto.android.data.network.body.common.RequestOtpBody
import com.qualeto.android.data.network.response.card.issue.CitiesResponse
import com.qualeto.android.data.network.response.card.issue.DeliveryStatusResponse
import com.qualeto.android.data.network.response.card.issue.PriceResponse
import com.qualeto.android.data.network.response.card.issue.SuggestionsAddressResponse
import com.qualeto.android.data.network.response.otp.OtpResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CardIssueApi {
    @POST("api/v1.38/plastic-issue/addresses")
    suspend fun suggestAddresses(
        @Body suggestionsAddressBody: SuggestionsAddressBody
    ): Response<SuggestionsAddressResponse>

    /**
     * Retrofit leaves a query parameter out when its value is null. For example, getCities("Mo",
     * null, 20) sends ?query=Mo&offset=20 with no limit.
     */
    @GET("api/v1.38/plastic-issue/cities")
    suspend fun getCities(
        @Query("query") query: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): Response<CitiesResponse>

    @POST("api/v1.38/plastic-issue/issue-code-request")
    suspend fun requestIssueOtp(
        @Body body: IssueRequestOtpBody
    ): Response<OtpResponse>

    /**
     * Issue and activation return Response<Unit>, so the outcome is carried only by the status
     * code.
     */
    @POST("api/v1.38/plastic-issue/issue")
    suspend fun issueCard(
        @Body body: CardIssueBody
    ): Response<Unit>

    @POST("api/v1.38/plastic-issue/activation")
    suspend fun activateCard(
        @Body body: OtpCodeBody
    ): Response<Unit>

    @GET("api/v1.38/plastic-issue/check-price")
    suspend fun getCardPrice(): Response<PriceResponse>

    @GET("api/v1.38/plastic-issue/delivery-status")
    suspend fun getDeliveryStatus(): Response<DeliveryStatusResponse>

    /**
     * Takes the shared RequestOtpBody, unlike requestIssueOtp, which takes IssueRequestOtpBody.
     */
    @POST("api/v1.38/plastic-issue/activation-code-request")
    suspend fun requestActivationOtp(
        @Body body: RequestOtpBody
    ): Response<OtpResponse>
}
