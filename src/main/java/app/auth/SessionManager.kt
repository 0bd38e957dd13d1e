/*
 * Handles the sign-in, session refresh and logout flows behind AuthApi, with SessionRepository
 * doing the remote calls. After a successful login, registration or token login, the access token,
 * refresh token and timeout are copied into the shared sessionStore, client details are stored and
 * reported to Sentry and Timber, and the feature toggles are replaced. checkCode refreshes an
 * existing session and falls back to a full logout only on token errors. performLogout tears down
 * local state in a fixed order, ending by nulling the tokens that isLocked and checkCode read.
 * Three dependencies are resolved lazily from Koin, and sessionRepository can be swapped at
 * runtime by observeState.
 */
package app.auth

import app.auth.api.AuthApi
import app.session.ClearSessionUseCase
import callbacks.ClientDetailsCallbacks
import callbacks.ViewCallbacks
import app.config.BaseUrlProvider
import app.constants.PhoneNumbers
import app.crypto.result.Result
import app.data.ClientDetailsRepository
import app.di.NetworkModule
import app.session.SessionRepository
import features.FeatureToggles
import app.visibility.VisibilityTracker
import timber.log.Timber
import app.util.AppUtils
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.Lifecycle
import datastore.PreferenceStore
import device.identity.InstallIdStore
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules

import androidx.datastore.preferences.core.edit
import com.qualeto.android.data.repository.security.SecretKeyRepository
import com.qualeto.android.domain.entity.auth.AuthMode
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.Errors
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.OnLogout

import io.sentry.Sentry
import io.sentry.protocol.User

import java.security.MessageDigest

/**
 * sessionRepository is a var so observeState can replace it; every method reads the field at call
 * time, so later calls use the replacement.
 */
class SessionManager(
    private var sessionRepository: SessionRepository,
    private val clientDetailsRepository: ClientDetailsRepository,
    private val baseUrlProvider: BaseUrlProvider,
    private val visibilityTracker: VisibilityTracker,
    private val viewCallbacks: ViewCallbacks,
    private val clientDetailsCallbacks: ClientDetailsCallbacks,
    private val featureToggles: FeatureToggles,
    private val secretKeyRepository: SecretKeyRepository,
    private val gibSdk: GibSdk
) : AuthApi, KoinComponent {

    /**
     * Each of these is resolved from Koin on first use and only once, even when methods run
     * concurrently.
     */
    private val preferencesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<InstallIdStore>() }
    private val databaseLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PreferenceStore>() }
    private val pinStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ClearSessionUseCase>() }

    override fun clearSession() {
        viewCallbacks.onStart()
    }

    override fun startSync() {
        EventBus.post(Errors.ForceUpdate)
    }

    override suspend fun signIn(
        code: String,
        clientId: String,
        body: AuthMode
    ): Result<TransientToken> =
        sessionRepository.confirmCode(code, clientId, body)

    override suspend fun checkCode(): Result<Any> {
        // An empty string counts the same as a missing token here.
        if (sessionRepository.sessionStore.label.isNullOrEmpty()) {
            // Without a token only the feature config is loaded; the session is treated as invalid
            val result = sessionRepository.fetchDisabledFeatures()
            if (result is Result.Success) {
                // The toggles are stored before either failure is returned, so they are up to date
                // even though the session is rejected.
                val (disabledFeatures, forceUpdate) = result.data
                featureToggles.disabledFeatures = disabledFeatures
                if (forceUpdate) {
                    return Result.Failure(Error.ForceUpdate())
                }
                return Result.Failure(Error.InvalidToken(""))
            }
            // A failed feature fetch is passed through unchanged instead of being mapped to
            // InvalidToken.
            return result
        }

        val result = sessionRepository.refreshSession()
        if (result !is Result.Success) {
            // Only these two errors clear the session; any other failure returns with the stored
            // tokens untouched, so a transient error keeps the user signed in.
            if (result is Result.Failure &&
                (result.error is Error.InvalidToken || result.error is Error.InvalidAccessToken)
            ) {
                performLogout()
            }
            return result
        }
        // With no payload, the stored tokens stay as they were. Otherwise they are overwritten and
        // written through the session DAO with update, which assumes a row already exists.
        result.data.payload?.let { payload ->
            val sessionStore = sessionRepository.sessionStore
            sessionStore.label = payload.accessToken
            sessionStore.description = payload.refreshToken
            sessionStore.weight = payload.sessionTimeout
            sessionRepository.database.getSessionDao().update(sessionStore)
        }
        result.data.clientDetails?.let { client ->
            clientDetailsRepository.updateClientDetails(client)
            reportClientUser(client)
        }
        // This is assigned even when the response carries null, so the refresh always replaces the
        // previous toggle list.
        featureToggles.disabledFeatures = result.data.disabledFeatures
        return result
    }

    override fun getCurrentUser(): TransientToken {
        val userInfo = sessionRepository.userInfo
        // The three null arguments are fields that userInfo does not supply.
        return TransientToken(null, userInfo.token, userInfo.email, null, null, userInfo.canSetEmail)
    }

    override fun setDisabledFeatures(disabledFeatures: List<DisabledFeatures>?) {
        featureToggles.disabledFeatures = disabledFeatures
    }

    override suspend fun loadUser(): Result<TransientToken> = sessionRepository.sessionStatus()

    override suspend fun verifyPassword(
        secureOption: String,
        password: String?
    ): Result<AuthData> {
        val result = sessionRepository.registerClient(secureOption, password)
        if (result is Result.Success) {
            // Registration marks FIRST_LAUNCH true, while login marks it false.
            preferencesLazy.value.getDevicePreferences().edit().putBoolean("FIRST_LAUNCH", true).apply()
            // saveUserInfo changes sessionStore only in memory. The tokens reach the database only
            // when fetchSettings inserts the store.
            result.data.payload?.let(::saveUserInfo)
            result.data.clientDetails?.let {
                // New sessions use saveClientDetails, while checkCode's refresh uses
                // updateClientDetails.
                clientDetailsRepository.saveClientDetails(it)
                reportClientUser(it)
            }
            featureToggles.disabledFeatures = result.data.disabledFeatures
        }
        return result
    }

    override suspend fun loginWithToken(token: String): Result<AuthData> {
        // The token goes through resetPassword. This path leaves FIRST_LAUNCH as it was.
        val result = sessionRepository.resetPassword(token)
        if (result is Result.Success) {
            result.data.payload?.let(::saveUserInfo)
            result.data.clientDetails?.let {
                clientDetailsRepository.saveClientDetails(it)
                reportClientUser(it)
            }
            featureToggles.disabledFeatures = result.data.disabledFeatures
        }
        return result
    }

    override suspend fun login(
        login: String,
        password: String?
    ): Result<AuthData> {
        val result = sessionRepository.login(login, password)
        if (result is Result.Success) {
            preferencesLazy.value.getDevicePreferences().edit().putBoolean("FIRST_LAUNCH", false).apply()
            result.data.payload?.let(::saveUserInfo)
            result.data.clientDetails?.let {
                clientDetailsRepository.saveClientDetails(it)
                reportClientUser(it)
            }
            featureToggles.disabledFeatures = result.data.disabledFeatures
        }
        return result
    }

    override suspend fun onUnauthorized() {
        // The event is posted before the local data is cleared, so subscribers react while the
        // session still exists.
        EventBus.post(Errors.Unauthorized)
        gibSdk.sdk?.f("")
        performLogout()
    }

    override suspend fun register() {
        gibSdk.setSession(clientDetailsRepository)
    }

    override fun observeState(code: String) {
        // Listed codes switch the app to the test backend
        if (code in PhoneNumbers.PHONE_NUMBERS) {
            val apiModule = NetworkModule.apiModule
            val serviceModule = di.modules.serviceModule
            val featureModule = di.feature.featureModule
            loadKoinModules(listOf(apiModule, serviceModule, featureModule))
            baseUrlProvider.baseUrl = "https://test.bank.example/"
            baseUrlProvider.cardsUrl = "https://cards-test.cards.example/"
            baseUrlProvider.webSocketUrl = "wss://test.bank.example/api/v1.38/ws"
            baseUrlProvider.currencyExchangeWebSocketUrl = "wss://test.bank.example/api/v1.38/ws/currency-exchange"
            loadKoinModules(listOf(apiModule, serviceModule, featureModule))
            // After the modules are loaded a second time, the repository is fetched from Koin
            // again, so later calls no longer use the instance passed to the constructor.
            sessionRepository = getKoin().get()
        }
    }

    override suspend fun requestOtp(action: String): Result<Unit> =
        sessionRepository.emailRequest(action)

    override suspend fun logoutRemote(): Result<Unit> {
        // The refresh token is the value sent to the server.
        val authToken = sessionRepository.sessionStore.description
        val result = sessionRepository.logout(authToken)
        // Local state is cleared only when the server accepts the logout. On failure the tokens
        // remain and the failure is returned.
        if (result is Result.Success) {
            // coroutineScope makes the caller wait until performLogout finishes before the result
            // is returned.
            coroutineScope {
                performLogout()
            }
        }
        return result
    }

    override suspend fun sendCode(
        code: String,
        clientId: DeliveryOption,
        body: AuthMode
    ): Result<ConfirmationData> {
        // The code is sent together with the hex SHA-256 of code + salt
        val hash = MessageDigest
            .getInstance("SHA-256")
            .digest("${code}${secretKeyRepository.getOtpSalt()}".toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

        return sessionRepository.requestOtp(code, clientId, hash, body)
    }

    override fun lock() {
        clientDetailsCallbacks.onLoad()
        gibSdk.sdk?.f("")
    }

    /**
     * This is true whenever label holds any value, including an empty string. After performLogout
     * sets label to null, it is false.
     */
    override val isLocked: Boolean get() = sessionRepository.sessionStore.label != null

    override suspend fun loadProfile(): Result<Unit> =
        sessionRepository.requestNewPassword()

    /**
     * Inserts the in-memory sessionStore, which persists whatever saveUserInfo last placed there.
     * It is meaningful only after a successful login has filled the store.
     */
    override suspend fun fetchSettings() {
        sessionRepository.database.getSessionDao().insert(sessionRepository.sessionStore)
        gibSdk.setLogin(sessionRepository.userInfo.email)
    }

    /**
     * The order is: notify subscribers, stop the connection, wipe preferences, cache and
     * DataStore, clear repository data and the PIN store, and null the tokens last.
     */
    suspend fun performLogout() {
        EventBus.post(OnLogout())

        // Stop the connection lifecycle for the ended session
        val lifecycleRegistry = visibilityTracker.subject
        lifecycleRegistry.onNext(Lifecycle.State.Stopped.WithReason(ShutdownReason(1000, "Normal closure")))
        // Once the subject completes, it ignores further onNext calls, so this tracker emits
        // nothing more for the ended session.
        lifecycleRegistry.onComplete()

        val preferences = preferencesLazy.value
        // Each line is a separate asynchronous apply. Writing null removes the key.
        preferences.getDevicePreferences().edit().putString("distinctId", null).apply()
        preferences.getDevicePreferences().edit().putBoolean("PLAYER_ID", false).apply()
        preferences.getDevicePreferences().edit().putString("PIN_CODE", null).apply()
        preferences.getDevicePreferences().edit().putInt("HOME_PAGE_POSITION", 0).apply()
        preferences.getDevicePreferences().edit().putString("accNumberSelectedAccount", null).apply()

        try {
            // Any error while deleting the cache is swallowed so the remaining cleanup still runs.
            preferences.context.cacheDir.deleteRecursively()
        } catch (_: Throwable) {
        }

        val database = databaseLazy.value
        // This clears every key in the DataStore, not just the session entries.
        with(database) { database.context.dataStore.edit { it.clear() } }

        viewCallbacks.onStop()
        sessionRepository.clearLocalData()
        // ClearSessionUseCase is invoked as a function.
        pinStoreLazy.value()

        val sessionStore = sessionRepository.sessionStore
        sessionStore.label = null
        sessionStore.description = null
        sessionStore.weight = null

        gibSdk.sdk?.f("")
        // This closes the scope keyed by this manager instance.
        AppUtils.getOrCreateScope(this).close()
    }

    fun reportClientUser(client: ClientDetails) {
        clientDetailsCallbacks.onDetailsLoaded(client)
        // The Sentry user id comes from viewCallbacks.getToken, not from the client details.
        val userId = viewCallbacks.getToken()
        val email = client.email

        Sentry.setUser(
            User().apply {
                id = userId
                // A null email is reported to Sentry as "not authorized". Timber below logs the
                // raw value, which may be null.
                data = mapOf("client_id" to (email ?: "not authorized"))
            }
        )

        Timber.log(
            6,
            "%s %s",
            userId,
            mapOf("client_id" to email)
        )
    }

    fun saveUserInfo(data: AuthData.Payload) {
        val sessionStore = sessionRepository.sessionStore
        sessionStore.label = data.accessToken
        sessionStore.description = data.refreshToken
        sessionStore.weight = data.sessionTimeout
        val distinctId = data.analyticsDistinctId
        // The distinct id goes to viewCallbacks only when it is present. The preference below is
        // written either way, so a null id removes the stored one.
        distinctId?.let(viewCallbacks::onMessage)
        preferencesLazy.value
            .getDevicePreferences()
            .edit()
            .putString("distinctId", distinctId)
            .apply()
    }
}
