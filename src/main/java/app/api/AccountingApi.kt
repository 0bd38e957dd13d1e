/*
 * Declares the Retrofit calls for the taxes flow under api/v1.38/taxes. Each call suspends and
 * returns a Retrofit Response, so an HTTP error reaches the caller as an unsuccessful response to
 * check, not as an exception. The OTP steps reuse the shared RequestOtpBody and OtpCodeBody types.
 */
package app.api

import com.qualeto.android.data.network.body.common.OtpCodeBody
import com.qualeto.android.data.network.body.common.RequestOtpBody
import com.qualeto.android.data.network.response.otp.OtpResponse
import com.qualeto.android.data.network.response.services.accounting.AccountingAvailabilityResponse
import com.qualeto.android.data.network.response.services.accounting.AccountingStatusResponse
import com.qualeto.android.data.network.response.services.accounting.ApplicationForm
import com.qualeto.android.data.network.response.services.accounting.QuestionnaireResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AccountingApi {
    @GET("api/v1.38/taxes/availability")
    suspend fun getTaxesAvailability(): Response<AccountingAvailabilityResponse>

    /**
     * The reply stays a raw ResponseBody, so only its status is used. postTaxesSaveResponses posts
     * the same ApplicationForm type but parses a QuestionnaireResponse.
     */
    @POST("api/v1.38/taxes/save-snils")
    suspend fun postTaxesSaveSnils(@Body body: ApplicationForm): Response<ResponseBody>

    @POST("api/v1.38/taxes/apply")
    suspend fun postTaxesApply(@Body otpBody: RequestOtpBody): Response<OtpResponse>

    @POST("api/v1.38/taxes/service-open-confirm")
    suspend fun postTaxesServiceOpenConfirm(@Body body: OtpCodeBody): Response<AccountingStatusResponse>

    @POST("api/v1.38/taxes/save-responses")
    suspend fun postTaxesSaveResponses(@Body body: ApplicationForm): Response<QuestionnaireResponse>
}
