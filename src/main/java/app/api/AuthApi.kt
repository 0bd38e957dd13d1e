/*
 * Declares the Retrofit calls for sign-in, OTP codes, session and password handling, promo codes
 * and the app version check, each mapping one HTTP request to a relative path under api/v1.38. The
 * suspend methods return a Response, so the caller reads isSuccessful and the error body itself.
 * Two code routes sit side by side: requestAuthCode/confirmAuthCode under auth and
 * requestRkoCode/confirmRkoCode under rko. Both pairs take the same body types, return the same
 * response types and differ only by path.
 */
package app.api

import com.qualeto.android.data.network.body.auth.AuthBody
import com.qualeto.android.data.network.body.auth.ConfirmCodeBody
import com.qualeto.android.data.network.body.auth.EmailRequestBody
import com.qualeto.android.data.network.body.auth.LogoutBody
import com.qualeto.android.data.network.body.auth.OtpBody
import com.qualeto.android.data.network.body.auth.RefreshTokenBody
import com.qualeto.android.data.network.body.auth.ResetPasswordBody
import com.qualeto.android.data.network.body.common.TokenBody
import com.qualeto.android.data.network.body.ors.SetEmailBody
import com.qualeto.android.data.network.response.auth.AppVersionResponse
import com.qualeto.android.data.network.response.auth.AuthResponse
import com.qualeto.android.data.network.response.auth.CheckPromoCodeResponse
import com.qualeto.android.data.network.response.auth.TransientTokenResponse
import com.qualeto.android.data.network.response.otp.OtpResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {
    /**
     * Both values are sent as query parameters. Both are non-null Strings, so neither can be left
     * out of the URL.
     */
    @GET("api/v1.38/app-version-check")
    suspend fun checkAppVersion(
        @Query("os") os: String,
        @Query("app_version") appVersion: String
    ): Response<AppVersionResponse>


    @POST("api/v1.38/auth/email-request")
    suspend fun requestEmailChange(@Body body: EmailRequestBody): Response<ResponseBody>

    /**
     * This path ends in a slash and the rko variant's does not. Retrofit resolves the path as
     * written against the base URL, so the trailing slash is part of the request.
     */
    @POST("api/v1.38/auth/code/")
    suspend fun requestAuthCode(@Body otpBody: OtpBody): Response<OtpResponse>
    @POST("api/v1.38/rko/code")
    suspend fun requestRkoCode(@Body otpBody: OtpBody): Response<OtpResponse>

    @POST("api/v1.38/auth/password")
    suspend fun loginWithPassword(@Body authBody: AuthBody): Response<AuthResponse>

    @POST("api/v1.38/auth/confirm_code")
    suspend fun confirmAuthCode(@Body confirmCodeBody: ConfirmCodeBody): Response<TransientTokenResponse>

    @POST("api/v1.38/rko/confirm_code")
    suspend fun confirmRkoCode(@Body confirmCodeBody: ConfirmCodeBody): Response<TransientTokenResponse>

    /**
     * The token travels in the query string of a GET, not in a body. The reply has the same
     * TransientTokenResponse type that the confirm-code calls return.
     */
    @GET("api/v1.38/auth/session-status")
    suspend fun getSessionStatus(@Query("token") token: String): Response<TransientTokenResponse>


    @POST("api/v1.38/auth/logout")
    suspend fun logout(@Body logoutBody: LogoutBody): Response<ResponseBody>

    @POST("api/v1.38/request-new-password/")
    suspend fun requestNewPassword(@Body body: TokenBody): Response<ResponseBody>

    @POST("api/v1.38/reset-password/")
    suspend fun resetPassword(@Body body: ResetPasswordBody): Response<AuthResponse>

    @GET("api/v1.38/rko/promocode/check")
    suspend fun checkPromoCode(@Query("promocode") promocode: String): Response<CheckPromoCodeResponse>

    @POST("api/v1.38/rko/promocode/email")
    suspend fun setPromoCodeEmail(@Body body: SetEmailBody): Response<ResponseBody>

    @POST("api/v1.38/rko/set-password")
    suspend fun setRkoPassword(@Body authBody: AuthBody): Response<AuthResponse>


    // Non-suspending variant returning a Call for use outside coroutines
    @POST("api/v1.38/auth/access_token")
    fun refreshAccessTokenCall(@Body refreshTokenBody: RefreshTokenBody): Call<AuthResponse>

    /**
     * This call uses the same endpoint and body as refreshAccessTokenCall. A change to the path or
     * types has to be made in both so the two refresh routes stay in step.
     */
    @POST("api/v1.38/auth/access_token")
    suspend fun refreshAccessToken(@Body refreshTokenBody: RefreshTokenBody): Response<AuthResponse>
}
