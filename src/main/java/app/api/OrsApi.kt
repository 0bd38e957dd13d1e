/*
 * Retrofit calls under opening: company search and selection, creating an INN search, meeting
 * cities, addresses and slots, booking an offline meeting, setting the rko scenario,
 * digital-signature code request and confirmation, and fetching the kabutek token. Signing is
 * split into a code request that returns OtpResponse and a confirm call that takes
 * ConfirmCodeBody.
 */
package app.api

import retrofit2.Response
import com.qualeto.android.data.network.body.ors.AssignOfflineMeetingBody
import com.qualeto.android.data.network.body.ors.CreateSearchInnBody
import com.qualeto.android.data.network.body.ors.RkoScenarioBody
import com.qualeto.android.data.network.body.ors.SelectCompanyBody
import com.qualeto.android.data.network.body.ors.documents.ConfirmCodeBody
import com.qualeto.android.data.network.body.ors.documents.OtpBody
import com.qualeto.android.data.network.response.crypto.TokenResponse
import com.qualeto.android.data.network.response.ors.AddressResponse
import com.qualeto.android.data.network.response.ors.CitiesForMeetingResponse
import com.qualeto.android.data.network.response.ors.CompaniesResponse
import com.qualeto.android.data.network.response.ors.CreateSearchInnResponse
import com.qualeto.android.data.network.response.ors.MeetingSlotsResponse
import com.qualeto.android.data.network.response.ors.OrsResponse
import com.qualeto.android.data.network.response.otp.OtpResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface OrsApi {
    /**
     * limit is a String here but an Int in getAddresses. Retrofit calls toString on both, so "10"
     * and 10 produce the same query.
     */
    @GET("api/v1.38/opening/companies")
    suspend fun getCompanies(
        @Query("query") query: String,
        @Query("limit") limit: String
    ): Response<CompaniesResponse>

    @POST("api/v1.38/opening/companies/searches")
    suspend fun createSearchInn(@Body requestBody: CreateSearchInnBody): Response<CreateSearchInnResponse>

    /**
     * This uses the same PATCH path as assignOfflineMeeting, so the two requests differ only in
     * their serialized body.
     */
    @PATCH("api/v1.38/opening")
    suspend fun selectCompany(@Body body: SelectCompanyBody): Response<OrsResponse>

    @GET("api/v1.38/opening/meetings/addresses")
    suspend fun getAddresses(
        @Query("query") query: String,
        @Query("limit") limit: Int,
        @Query("city_id") cityId: String
    ): Response<AddressResponse>

    /**
     * Both values are strings and are sent as given. daysLimit is not checked to be numeric on the
     * client.
     */
    @GET("api/v1.38/opening/meetings/slots")
    suspend fun getMeetingSlots(
        @Query("address_token") addressToken: String,
        @Query("days_limit") daysLimit: String
    ): Response<MeetingSlotsResponse>

    @PATCH("api/v1.38/opening")
    suspend fun assignOfflineMeeting(@Body requestBody: AssignOfflineMeetingBody): Response<OrsResponse>

    /**
     * The reply is left undecoded, so success is read from the status code.
     */
    @POST("api/v1.38/rko/set-rko-scenario")
    suspend fun setRkoScenario(@Body requestBody: RkoScenarioBody): Response<ResponseBody>

    @POST("api/v1.38/opening/sign-documents/digital-signature/code")
    suspend fun requestDigitalSignatureCode(@Body requestBody: OtpBody): Response<OtpResponse>

    @POST("api/v1.38/opening/sign-documents/digital-signature/confirm-code")
    suspend fun confirmDigitalSignatureCode(@Body requestBody: ConfirmCodeBody): Response<ResponseBody>

    @GET("api/v1.38/opening/kabutek/token")
    suspend fun getKabutekToken(): Response<TokenResponse>

    /**
     * A null limit or offset is left out of the URL. query is always sent.
     */
    @GET("api/v1.38/opening/meetings/cities")
    suspend fun getMeetingCities(
        @Query("query") query: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): Response<CitiesForMeetingResponse>
}
