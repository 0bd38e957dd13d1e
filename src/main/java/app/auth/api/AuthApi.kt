package app.auth.api

import app.auth3.TransientToken
import app.crypto.result.Result
import com.qualeto.android.domain.entity.auth.AuthMode
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.otp.DeliveryOption

/**
 * Only signIn, loadUser, loadProfile and requestOtp wrap outcomes in Result. verifyPassword,
 * confirmCode and sendCode return the token directly.
 */
interface AuthApi {
    suspend fun signIn(email: String, password: String, mode: AuthMode): Result<TransientToken>
    suspend fun loadUser(): Result<TransientToken>
    /**
     * Non-suspending and nullable, unlike loadUser, so it can be read without waiting.
     */
    fun getCurrentUser(): TransientToken?
    fun startSync()
    fun setDisabledFeatures(features: List<DisabledFeatures>?)
    suspend fun logoutRemote()
    suspend fun register()
    suspend fun refreshState()
    suspend fun changePassword(oldPassword: String, newPassword: String)

    suspend fun verifyPassword(password: String, clientDetails: String): TransientToken
    suspend fun confirmCode(code: String): TransientToken
    suspend fun sendCode(phone: String, deliveryOption: DeliveryOption, mode: AuthMode): TransientToken

    suspend fun loadProfile(): Result<Unit>
    suspend fun fetchSettings()
    suspend fun refreshSession()

    fun processResult(result: String): Unit?
    fun clearSession()
    fun lock()
    val isLocked: Boolean

    suspend fun requestOtp(
        email: String,
    ): Result<Unit>
}
