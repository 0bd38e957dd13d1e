/*
 * Wraps the authentication endpoints of AuthApi for a multi-step sign-in flow: OTP request and
 * confirmation, session status, login, password reset or registration, token refresh, app version
 * check and logout. Intermediate state (temporary token, login, email, canSetEmail) is written to
 * transientSessionStore by confirmCode, sessionStatus and emailRequest, and later calls read it
 * back, so those steps must run first. Each suspend network call turns its Retrofit response into
 * a Result through toResult and routes thrown exceptions to classifyException. Successful auth
 * responses also push client details into clientDetailsStore. refreshTokenCall is the blocking
 * variant: it returns the raw response and throws IOException instead.
 */
package app.session

import android.os.Build
import app.api.AuthApi
import app.crypto.result.Result
import app.data.ClientDetailsRepository
import retrofit2.Response
import okhttp3.ResponseBody
import app.network.errors.ErrorMapper
import app.data.model.ItemInfo
import callbacks.ViewCallbacks
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.android.data.network.body.auth.AuthBody
import com.qualeto.android.data.network.body.auth.ConfirmCodeBody
import com.qualeto.android.data.network.body.auth.EmailRequestBody
import com.qualeto.android.data.network.body.auth.LogoutBody
import com.qualeto.android.data.network.body.auth.OtpBody
import com.qualeto.android.data.network.body.auth.RefreshTokenBody
import com.qualeto.android.data.network.body.auth.ResetPasswordBody
import com.qualeto.android.data.network.body.common.TokenBody
import com.qualeto.android.data.network.response.auth.AuthResponse
import com.qualeto.android.data.network.response.auth.TransientTokenResponse
import app.auth.AuthData
import com.qualeto.android.domain.entity.auth.AuthMode
import com.qualeto.android.domain.entity.auth.Os
import app.auth.TransientToken
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.core.data.entity.common.Config
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import device.identity.InstallIdStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import transform.Transformer
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import session.PushIdProvider

/**
 * Extends ErrorMapper, which receives errorParser and supplies mapResponseError and
 * classifyException; every network call below uses them except refreshTokenCall.
 */
class SessionRepository(
    private val api: AuthApi,
    val database: HiceDatabase,
    config: Config,
    private val deviceInfo: InstallIdStore,
    private val deviceIdProvider: ViewCallbacks,
    private val clientDetailsStore: ClientDetailsRepository,
    val sessionStore: ItemInfo,
    private val transientSessionStore: TransientSessionStore,
    errorParser: JsonAdapter<Error>,
) : ErrorMapper(errorParser) {

    /**
     * Read once at construction, and any exception from PushIdProvider becomes null. Request
     * bodies then carry a null device token instead of failing the call, and a token that changes
     * later is not picked up by this instance.
     */
    private val pushToken: String? = runCatching { PushIdProvider().getValue() }.getOrNull()

    /** The sign-in state of the current flow, as SessionManager reads it. */
    val userInfo: TransientSessionStore get() = transientSessionStore
    /**
     * Used only by refreshTokenCall to store client details off the calling thread. SupervisorJob
     * keeps one failed child from cancelling the scope for later launches.
     */
    private val appCoroutineScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob(),
    )

    // Successful bodies are transformed into domain models; raw bodies are exposed as streams.
    private inline fun <reified T : Any> Response<*>.toResult(): Result<T> {
        // Non-2xx responses never reach the body conversion; mapResponseError turns them into the
        // Failure's error.
        if (!raw().isSuccessful) {
            return Result.Failure(mapResponseError(this))
        }
        val value = body()
        val headers = raw().headers
        // A Transformer body becomes its transformed domain model. A ResponseBody yields its byte
        // stream when T is InputStream, a pair of the stream and the headers map when T is Pair,
        // and Unit for any other T.
        val data: Any? = when (value) {
            is Transformer<*> -> value.transform()
            is ResponseBody -> when (T::class) {
                InputStream::class -> value.byteStream()
                Pair::class -> Pair(value.byteStream(), headers.toMap())
                else -> Unit
            }

            else -> Unit
        }
        // T is reified, so this cast is checked against T's erased class. A body that is neither a
        // Transformer nor a ResponseBody yields Unit, so the cast only passes when T is Unit. Any
        // other T throws ClassCastException, which the callers' catch blocks pass to
        // handleException.
        return Result.Success(data as T)
    }

    /**
     * Sends the new email with the temporary token from transientSessionStore. The email is
     * recorded there only on Success, so a failed or thrown request leaves the stored email
     * unchanged.
     */
    suspend fun emailRequest(email: String): Result<Unit> {
        val result: Result<Unit> = try {
            api.requestEmailChange(EmailRequestBody(email = email, token = transientSessionStore.token))
                .toResult()
        } catch (e: Exception) {
            classifyException(e)
        }
        if (result is Result.Success) {
            transientSessionStore.email = email
        }
        return result
    }

    /**
     * Completes sign-in with the temporary token held in transientSessionStore (written by
     * confirmCode and sessionStatus), plus the install id, the analytics id, the device fields and
     * a local timestamp.
     */
    suspend fun login(password: String, promoCode: String?): Result<AuthData> = try {
        val response = api.loginWithPassword(
            AuthBody(
                token = transientSessionStore.token,
                password = password,
                installId = deviceInfo.getOrCreateInstallId(),
                os = Os.ANDROID.value,
                appVersion = "2.12.1",
                analyticsDistinctId = deviceIdProvider.getToken(),
                localTime = currentTimestamp(),
                deviceManufacturer = Build.MANUFACTURER,
                deviceModel = Build.MODEL,
                deviceToken = pushToken,
                osVersion = Build.VERSION.RELEASE,
                promoCode = promoCode,
            ),
        )

        // Client details are published to the observable before toResult runs, and only for a 2xx
        // response. If the body carries no client details, the observed value is set to null.
        if (response.raw().isSuccessful) {
            clientDetailsStore.observeClientDetails()
                .value = response.body()?.clientDetails?.transform()
        }
        response.toResult()
    } catch (e: Exception) {
        classifyException(e)
    }

    /**
     * The temporary token is read from the store and sent as-is, so a null token is sent as null.
     * Nothing from the response is stored.
     */
    suspend fun requestNewPassword(): Result<Unit> = try {
        val temporaryAccessToken = transientSessionStore.token
        api.requestNewPassword(
            TokenBody(
                token = temporaryAccessToken,
            ),
        ).toResult()
    } catch (e: Exception) {
        classifyException(e)
    }

    /**
     * Uses the same body fields as login except the promo code. On 2xx it publishes client details
     * the same way.
     */
    suspend fun resetPassword(password: String): Result<AuthData> = try {
        val response = api.resetPassword(
            ResetPasswordBody(
                token = transientSessionStore.token,
                password = password,
                installId = deviceInfo.getOrCreateInstallId(),
                os = Os.ANDROID.value,
                appVersion = "2.12.1",
                analyticsDistinctId = deviceIdProvider.getToken(),
                localTime = currentTimestamp(),
                deviceManufacturer = Build.MANUFACTURER,
                deviceModel = Build.MODEL,
                deviceToken = pushToken,
                osVersion = Build.VERSION.RELEASE,
            ),
        )
        if (response.raw().isSuccessful) {
            clientDetailsStore.observeClientDetails()
                .value = response.body()?.clientDetails?.transform()
        }
        response.toResult()
    } catch (e: Exception) {
        classifyException(e)
    }

    /**
     * Asks for the state of the temporary session. A null stored token is sent as an empty string.
     */
    suspend fun sessionStatus(): Result<TransientToken> = try {
        api.getSessionStatus(
            token = transientSessionStore.token.orEmpty(),
        )
            .also {
                // Retrofit gives a null body for non-2xx responses, so the store is only updated
                // from successful ones. canSetEmail falls back to false when absent, and the email
                // is overwritten even when the response's email is null.
                val token: TransientTokenResponse? = it.body()
                if (token != null) {
                    transientSessionStore.token = token.token
                    transientSessionStore.email = token.email
                    transientSessionStore.canSetEmail = token.canSetEmail ?: false
                }
            }
            .toResult()
    } catch (e: Exception) {
        classifyException(e)
    }

    /**
     * The password parameter is sent as ConfirmCodeBody.phoneNumber and kept as
     * transientSessionStore.login. The mode picks which endpoint receives it.
     */
    suspend fun confirmCode(
        password: String,
        code: String,
        mode: AuthMode,
    ): Result<TransientToken> {
        val result: Result<TransientToken> = try {
            when (mode) {
                AuthMode.DEFAULT -> api.confirmAuthCode(
                    ConfirmCodeBody(
                        phoneNumber = password,
                        code = code,
                    ),
                )

                AuthMode.RKO -> api.confirmRkoCode(
                    ConfirmCodeBody(
                        phoneNumber = password,
                        code = code,
                    ),
                )
            }.also { response ->
                val token: TransientTokenResponse? = response.body()
                if (token != null) {
                    transientSessionStore.token = token.token
                    transientSessionStore.login = password
                    transientSessionStore.email = token.email
                    transientSessionStore.canSetEmail = token.canSetEmail ?: false
                }
            }.toResult()
        } catch (e: Exception) {
            classifyException(e)
        }
        // Some error outcomes still carry a token for the next step, so they are stored too.
        // ResetPassword and AlreadyClient store token, login, email and canSetEmail. NewClient
        // stores only token and login, leaving email and canSetEmail as before. Any other error
        // changes nothing.
        if (result is Result.Failure) {
            when (val remote = result.error) {
                is Error.ResetPassword -> {
                    transientSessionStore.token = remote.token
                    transientSessionStore.login = password
                    transientSessionStore.email = remote.email
                    transientSessionStore.canSetEmail = remote.canSetEmail ?: false
                }

                is Error.NewClient -> {
                    transientSessionStore.token = remote.token
                    transientSessionStore.login = password
                }

                is Error.AlreadyClient -> {
                    transientSessionStore.token = remote.token
                    transientSessionStore.login = password
                    transientSessionStore.email = remote.email
                    transientSessionStore.canSetEmail = remote.canSetEmail ?: false
                }

                else -> Unit
            }
        }
        return result
    }

    /**
     * Sets the password through setRkoPassword with the same body as login, including the promo
     * code. Client details are published on 2xx.
     */
    suspend fun registerClient(password: String, promoCode: String?): Result<AuthData> =
        try {
            val response = api.setRkoPassword(
                AuthBody(
                    token = transientSessionStore.token,
                    password = password,
                    installId = deviceInfo.getOrCreateInstallId(),
                    os = Os.ANDROID.value,
                    appVersion = "2.12.1",
                    analyticsDistinctId = deviceIdProvider.getToken(),
                    localTime = currentTimestamp(),
                    deviceManufacturer = Build.MANUFACTURER,
                    deviceModel = Build.MODEL,
                    deviceToken = pushToken,
                    osVersion = Build.VERSION.RELEASE,
                    promoCode = promoCode,
                ),
            )
            if (response.raw().isSuccessful) {
                clientDetailsStore.observeClientDetails()
                    .value = response.body()?.clientDetails?.transform()
            }
            response.toResult()
        } catch (e: Exception) {
            classifyException(e)
        }

    /**
     * Sends sessionStore.description as the refresh token, with no temporary token or install id.
     * On 2xx, client details go to the observable only, without saveClientDetails.
     */
    suspend fun refreshSession(): Result<AuthData> = try {
        val response = api.refreshAccessToken(
            RefreshTokenBody(
                refreshToken = sessionStore.description,
                os = Os.ANDROID.value,
                appVersion = "2.12.1",
                analyticsDistinctId = deviceIdProvider.getToken(),
                localTime = currentTimestamp(),
                deviceManufacturer = Build.MANUFACTURER,
                deviceModel = Build.MODEL,
                deviceToken = pushToken,
                osVersion = Build.VERSION.RELEASE,
            ),
        )
        if (response.raw().isSuccessful) {
            clientDetailsStore.observeClientDetails()
                .value = response.body()?.clientDetails?.transform()
        }
        response.toResult()
    } catch (e: Exception) {
        classifyException(e)
    }

    /**
     * Blocking counterpart of refreshSession. execute() runs on the calling thread, and network
     * failures propagate as IOException. Error statuses come back inside the Response instead of
     * being mapped to a Result.
     */
    @Throws(IOException::class)
    fun refreshTokenCall(): Response<AuthResponse> {
        val response = api.refreshAccessTokenCall(
            RefreshTokenBody(
                refreshToken = sessionStore.description,
                os = Os.ANDROID.value,
                appVersion = "2.12.1",
                analyticsDistinctId = deviceIdProvider.getToken(),
                localTime = currentTimestamp(),
                deviceManufacturer = Build.MANUFACTURER,
                deviceModel = Build.MODEL,
                deviceToken = pushToken,
                osVersion = Build.VERSION.RELEASE,
            ),
        ).execute()

        if (response.raw().isSuccessful) {
            // Client details are updated and saved asynchronously, so they may not be stored yet
            // when the response is returned.
            appCoroutineScope.launch {
                val clientDetails = response.body()?.clientDetails
                if (clientDetails != null) {
                    clientDetailsStore.observeClientDetails().update {
                        clientDetails.transform()
                    }
                    clientDetailsStore.saveClientDetails(clientDetails = clientDetails.transform())
                }
            }
        }
        return response
    }

    /**
     * Unlike the other flow calls, the token comes from the caller and not from
     * transientSessionStore. Nothing from the response is stored.
     */
    suspend fun requestOtp(
        password: String,
        deliveryOption: DeliveryOption,
        token: String,
        mode: AuthMode,
    ): Result<ConfirmationData> = try {
        when (mode) {
            AuthMode.DEFAULT -> api.requestAuthCode(
                OtpBody(
                    phoneNumber = password,
                    deliveryOption = deliveryOption,
                    installId = deviceInfo.getOrCreateInstallId(),
                    token = token,
                ),
            )

            AuthMode.RKO -> api.requestRkoCode(
                OtpBody(
                    phoneNumber = password,
                    deliveryOption = deliveryOption,
                    installId = deviceInfo.getOrCreateInstallId(),
                    token = token,
                ),
            )
        }.toResult()
    } catch (e: Exception) {
        classifyException(e)
    }

    /**
     * Sends the platform value and the app version string. toResult converts the body into the
     * pair of a nullable disabled-features list and a flag.
     */
    suspend fun fetchDisabledFeatures(): Result<Pair<List<DisabledFeatures>?, Boolean>> =
        try {
            api.checkAppVersion(Os.ANDROID.value, "2.12.1").toResult()
        } catch (e: Exception) {
            classifyException(e)
        }

    /**
     * The refresh token is passed in by the caller, not read from sessionStore, and may be null.
     */
    suspend fun logout(refreshToken: String?): Result<Unit> = try {
        api.logout(
            LogoutBody(
                refreshToken = refreshToken,
            ),
        ).toResult()
    } catch (e: Exception) {
        classifyException(e)
    }

    /**
     * Clears each listed table in turn with no surrounding transaction, so an exception midway
     * leaves the earlier tables already cleared. transientSessionStore and sessionStore are not
     * touched here.
     */
    suspend fun clearLocalData() {
        with(database) {
            getSessionDao().deleteAll()
            getClientDetailsDao().deleteClientDetails()
            getBlockingRuleDao().deleteAllBlockingRules()
            getBankAccountDao().clearAccounts()
            getOrganizationDao().deleteAll()
            getApplicationFormDao().clear()
            getMessagesDao().deleteAll()
            getHiceFileDao().deleteAll()
        }
    }

    companion object {
        /**
         * Formats the current local time as date, then HH:mm:ss, then a numeric offset such as
         * +0300. A new SimpleDateFormat is built per call because that class is not thread-safe
         * and callers may run on different IO threads.
         */
        @JvmStatic
        fun currentTimestamp(): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(Date())
    }
}
