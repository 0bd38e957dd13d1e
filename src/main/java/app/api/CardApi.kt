/*
 * Declares the Retrofit contract for card operations, where each suspend method maps to one HTTP
 * call under the cards path and returns the raw Response. Because of that, an error status arrives
 * as an unsuccessful Response rather than an exception, and callers must check it before reading
 * the body. The interface holds no state, and its requests carry either a JSON body or query
 * strings. The three OTP-request methods share RequestOtpBody and OtpResponse and differ only in
 * path.
 */
package app.api

import com.qualeto.android.data.network.body.card.info.CardTokenBody
import com.qualeto.android.data.network.body.card.info.ChangeCardStateBody
import com.qualeto.android.data.network.body.card.info.DeleteWalletDeviceBody
import com.qualeto.android.data.network.body.card.info.SecretWordBody
import com.qualeto.android.data.network.body.card.info.XPayInfoBody
import com.qualeto.android.data.network.body.card.issue.CreateDigitalCardBody
import com.qualeto.android.data.network.body.common.RequestOtpBody
import com.qualeto.android.data.network.response.card.a2c.LastReceiversResponse
import com.qualeto.android.data.network.response.card.info.BankIconResponse
import com.qualeto.android.data.network.response.card.info.CardTokenResponse
import com.qualeto.android.data.network.response.card.info.CreateDigitalCardResponse
import com.qualeto.android.data.network.response.card.info.ReleaseCardResponse
import com.qualeto.android.data.network.response.card.info.WalledDevicesResponse
import com.qualeto.android.data.network.response.card.info.XPayInfoResponse
import com.qualeto.android.data.network.response.card.issue.CardDesignsResponse
import com.qualeto.android.data.network.response.otp.OtpResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface CardApi {
    @POST("api/v1.38/cards/code")
    suspend fun requestCardOtp(
        @Body body: RequestOtpBody
    ): Response<OtpResponse>

    @HTTP(method = "DELETE", path = "api/v1.38/cards/delete-wallet-devices", hasBody = true)
    suspend fun deleteWalletDevices(
        @Body body: DeleteWalletDeviceBody
    ): Response<Unit>

    @POST("api/v1.38/cards/change-card-state/code")
    suspend fun requestChangeCardStateOtp(
        @Body body: RequestOtpBody
    ): Response<OtpResponse>

    /**
     * Takes the same CreateDigitalCardBody as createDigitalCard but expects ReleaseCardResponse
     * back, so changing that body class changes both requests.
     */
    @POST("api/v1.38/cards/card-reboot")
    suspend fun rebootCard(
        @Body body: CreateDigitalCardBody
    ): Response<ReleaseCardResponse>

    @POST("api/v1.38/cards/create-digital-card")
    suspend fun createDigitalCard(
        @Body body: CreateDigitalCardBody
    ): Response<CreateDigitalCardResponse>

    /**
     * The provider string is sent as the wallet_provider query parameter and is URL-encoded by
     * Retrofit.
     */
    @GET("api/v1.38/cards/wallet-devices")
    suspend fun getWalletDevices(
        @Query("wallet_provider") walletProvider: String
    ): Response<WalledDevicesResponse>

    @POST("api/v1.38/cards/get-card-req/x-pay")
    suspend fun getXPayInfo(
        @Body body: XPayInfoBody
    ): Response<XPayInfoResponse>

    @GET("api/v1.38/cards/designs")
    suspend fun getCardDesigns(): Response<CardDesignsResponse>

    /**
     * The bin goes in the query string, so for bin "220220" the request is
     * cards/payment/bank-icon?bin=220220.
     */
    @GET("api/v1.38/cards/payment/bank-icon")
    suspend fun getBankIcon(
        @Query("bin") bin: String
    ): Response<BankIconResponse>

    @POST("api/v1.38/cards/card-reboot/request-code")
    suspend fun requestCardRebootOtp(
        @Body body: RequestOtpBody
    ): Response<OtpResponse>

    @POST("api/v1.38/cards/get-card-token")
    suspend fun getCardToken(
        @Body body: CardTokenBody
    ): Response<CardTokenResponse>

    /**
     * With Unit as the response type, Retrofit discards any body, so only the status in the
     * Response tells the caller whether the call succeeded.
     */
    @POST("api/v1.38/cards/set-secret-word")
    suspend fun setSecretWord(
        @Body body: SecretWordBody
    ): Response<Unit>

    @POST("api/v1.38/cards/change-card-state")
    suspend fun changeCardState(
        @Body body: ChangeCardStateBody
    ): Response<Unit>

    @GET("api/v1.38/cards/last-receivers")
    suspend fun getLastReceivers(): Response<LastReceiversResponse>
}
