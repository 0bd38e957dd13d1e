/*
 * Declares the Retrofit calls for account settings: notification switches, push token state, phone
 * and password changes, and email verification. Every call except postChangePhoneCode returns a
 * raw ResponseBody, so the caller judges the result by status alone. postChangePhoneCode parses an
 * OtpResponse. The email and push notification switches share TurnOnBody and differ only by path.
 */
package app.api

import com.qualeto.android.data.network.body.common.EmailBody
import com.qualeto.android.data.network.body.settings.ChangePasswordBody
import com.qualeto.android.data.network.body.settings.ChangePhoneBody
import com.qualeto.android.data.network.body.settings.OneSignalPlayserIdBody
import com.qualeto.android.data.network.body.settings.RequestOptChangePhoneBody
import com.qualeto.android.data.network.body.settings.TurnOnBody
import com.qualeto.android.data.network.response.otp.OtpResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PATCH
import retrofit2.http.PUT

interface SettingsApi {
    @POST("api/v1.38/settings/email-notifications")
    suspend fun postEmailNotifications(@Body body: TurnOnBody): Response<ResponseBody>

    /**
     * This is the only PUT in this interface, while the notification switches use POST.
     */
    @PUT("api/v1.38/settings/change-token-state")
    suspend fun updatePushTokenState(@Body body: OneSignalPlayserIdBody): Response<ResponseBody>

    @POST("api/v1.38/settings/change-phone/code")
    suspend fun postChangePhoneCode(@Body otpBody: RequestOptChangePhoneBody): Response<OtpResponse>

    @POST("api/v1.38/settings/change-phone")
    suspend fun postChangePhone(@Body body: ChangePhoneBody): Response<ResponseBody>

    @POST("api/v1.38/settings/push-notifications")
    suspend fun postPushNotifications(@Body body: TurnOnBody): Response<ResponseBody>

    @POST("api/v1.38/settings/change-password")
    suspend fun postChangePassword(@Body body: ChangePasswordBody): Response<ResponseBody>

    @POST("api/v1.38/rko/verify-email")
    suspend fun postRkoVerifyEmail(@Body body: EmailBody): Response<ResponseBody>

    /**
     * Shares its path and EmailBody with postRkoVerifyEmail and differs only in the HTTP verb,
     * PATCH instead of POST.
     */
    @PATCH("api/v1.38/rko/verify-email")
    suspend fun updateRkoVerifyEmail(@Body body: EmailBody): Response<ResponseBody>
}
