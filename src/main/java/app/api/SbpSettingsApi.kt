/*
 * Declares the Retrofit calls for sbp-v2 settings: requesting a code, reading and changing the
 * non-acceptance policy, and reading or setting the default bank. The policy GET and PATCH share
 * one path and both return EvmeBexBankListResponse, so the PATCH reply is read with the same model
 * as the GET.
 */
package app.api

import com.qualeto.android.data.network.body.common.RequestOtpBody
import com.qualeto.android.data.network.body.sbp.settings.BankListAcceptanceBody
import com.qualeto.android.data.network.body.sbp.settings.MainBankOtpCodeBody
import com.qualeto.android.data.network.response.sbp.settings.FpsDefaultBankResponse
import com.qualeto.android.data.network.response.sbp.settings.EvmeBexBankListResponse
import com.qualeto.android.data.network.response.sbp.settings.main_bank.MainBankOtpResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

interface SbpSettingsApi {
    /**
     * Uses the shared RequestOtpBody from the common package but gets back a MainBankOtpResponse
     * from the main_bank settings package.
     */
    @POST("api/v1.38/settings/sbp-v2/request-code")
    suspend fun postSbpRequestCode(@Body otpBody: RequestOtpBody): Response<MainBankOtpResponse>

    @GET("api/v1.38/settings/sbp-v2/non-acceptance-policy")
    suspend fun getSbpNonAcceptancePolicy(): Response<EvmeBexBankListResponse>

    @PATCH("api/v1.38/settings/sbp-v2/non-acceptance-policy")
    suspend fun updateSbpNonAcceptancePolicy(@Body body: BankListAcceptanceBody): Response<EvmeBexBankListResponse>

    @GET("api/v1.38/settings/sbp-v2/is-default-bank")
    suspend fun getSbpIsDefaultBank(): Response<FpsDefaultBankResponse>

    /**
     * The reply is typed ResponseBody rather than FpsDefaultBankResponse, so the default-bank state is not
     * read from this call.
     */
    @POST("api/v1.38/settings/sbp-v2/set-default-bank")
    suspend fun setSbpDefaultBank(@Body body: MainBankOtpCodeBody): Response<ResponseBody>
}
