package app.auth.api

import app.auth.AuthData
import app.auth.TransientToken
import app.crypto.result.Result
import com.qualeto.android.domain.entity.auth.AuthMode
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption

/**
 * The session as the screens use it; app.auth.SessionManager implements it over SessionRepository.
 * Every back-end call comes back wrapped in Result.
 */
interface AuthApi {
    fun clearSession()
    fun startSync()

    /** Confirms the SMS code sent to the phone (auth or rko confirm_code). */
    suspend fun signIn(phone: String, code: String, mode: AuthMode): Result<TransientToken>

    /** At start: renews the session when tokens are stored, otherwise checks the app version. */
    suspend fun checkCode(): Result<Any>
    suspend fun loadUser(): Result<TransientToken>
    fun getCurrentUser(): TransientToken
    fun setDisabledFeatures(disabledFeatures: List<DisabledFeatures>?)

    /** Sets the password of a new client (rko/set-password). */
    suspend fun verifyPassword(password: String, promoCode: String?): Result<AuthData>

    /** Sets a new password after recovery (reset-password). */
    suspend fun loginWithToken(password: String): Result<AuthData>

    /** Signs an existing client in with the password (auth/password). */
    suspend fun login(password: String, promoCode: String?): Result<AuthData>
    suspend fun onUnauthorized()
    suspend fun register()
    fun observeState(phone: String)
    suspend fun requestOtp(email: String): Result<Unit>
    suspend fun logoutRemote(): Result<Unit>
    suspend fun sendCode(target: String, channel: DeliveryOption, authMode: AuthMode): Result<ConfirmationData>
    fun lock()
    val isLocked: Boolean
    suspend fun loadProfile(): Result<Unit>
    suspend fun fetchSettings()
}
