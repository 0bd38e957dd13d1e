/*
 * Declares the Retrofit calls for the tb transfer flow under api/v1.38/payment/sbp/tb. Lookups of
 * countries, banks per country, last receivers and partner details go out by GET, and pre-confirm
 * and payment go out by POST. The body and response types come from the sbp.global packages, so
 * PaymentResponse and PreConfirmBody here are different types from the same-named ones imported by
 * other interfaces.
 */
package app.api

import com.qualeto.android.data.network.body.sbp.global.PaymentBody
import com.qualeto.android.data.network.body.sbp.global.PreConfirmBody
import com.qualeto.android.data.network.response.sbp.global.BanksResponse
import com.qualeto.android.data.network.response.sbp.global.CountriesResponse
import com.qualeto.android.data.network.response.sbp.global.PaymentResponse
import com.qualeto.android.data.network.response.sbp.global.PreConfirmResponse
import com.qualeto.android.data.network.response.sbp.global.RecentRecipientsResponse
import com.qualeto.android.data.network.response.sbp.global.RecipientResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SbpGlobalApi {

    /**
     * Both query values are nullable, and Retrofit drops a null one from the URL. A lookup can
     * therefore be sent with only the bank id or only the phone number.
     */
    @GET("api/v1.38/payment/sbp/tb/partner-details")
    suspend fun getTbPartnerDetails(
        @Query("partner_bank_id") partnerBankId: String?,
        @Query("partner_phone_number") partnerPhoneNumber: String?,
    ): Response<RecipientResponse>

    @GET("api/v1.38/payment/sbp/tb/banks")
    suspend fun getTbBanks(@Query("country_code") countryCode: String?): Response<BanksResponse>

    @GET("api/v1.38/payment/sbp/tb/last-receivers")
    suspend fun getTbLastReceivers(): Response<RecentRecipientsResponse>

    @GET("api/v1.38/payment/sbp/tb/countries")
    suspend fun getTbCountries(): Response<CountriesResponse>

    @POST("api/v1.38/payment/sbp/tb/pre-confirm")
    suspend fun postTbPreConfirm(@Body body: PreConfirmBody): Response<PreConfirmResponse>

    @POST("api/v1.38/payment/sbp/tb/payment")
    suspend fun postTbPayment(@Body body: PaymentBody): Response<PaymentResponse>
}
