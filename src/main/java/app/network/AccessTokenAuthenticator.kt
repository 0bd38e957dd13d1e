/*
 * Answers OkHttp authentication challenges by refreshing the access token and retrying the request
 * with the new Bearer header. The work runs under a lock on the instance, so a thread that waited
 * while another refreshed retries with the changed token instead of refreshing again. Refresh
 * failures hand off to AuthApi sync or unauthorized handling.
 */
package app.network

import com.qualeto.android.data.network.response.auth.AuthResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.LazyThreadSafetyMode
import app.auth.api.AuthApi
import app.session.SessionRepository
import app.data.model.ItemInfo

class AccessTokenAuthenticator(
    private val config: ItemInfo
) : Authenticator,
    KoinComponent {
    /**
     * IO scope with a SupervisorJob, so a failing background write or callback does not cancel
     * later launches.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val accountApi: AuthApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AuthApi>()
    }

    /**
     * Resolved from Koin on first use; the synchronized lazy stops concurrent authenticate calls
     * from resolving it twice.
     */
    private val dataStore: SessionRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SessionRepository>() }

    override fun authenticate(
        route: Route?,
        response: Response
    ): Request? {
        // Token seen before waiting for the lock; another thread may refresh it meanwhile
        val currentToken = config.label
        return synchronized(this) {
            // Equal tokens mean no refresh happened while waiting. With token A captured and still
            // current, this thread refreshes; if the label has moved to B, it skips to the retry
            // below with Bearer B.
            if (currentToken == config.label) {
                val tokenPaths = listOf(
                    "/auth/access_token",
                    "/rko/set-password",
                    "/auth/password",
                    "request-new-password",
                    "/auth/email-request",
                    "/reset-password",
                    "/cards/set-pin-code"
                )

                // Case-sensitive substring match on the full URL: a 401 from these endpoints is
                // returned to the caller without a refresh.
                val urlMatchesRestrictedPath =
                    tokenPaths.any { response.request.url.toString().contains(it, false) }

                if (urlMatchesRestrictedPath) {
                    return@synchronized null
                }

                // With no description value, no refresh is attempted.
                if (config.description == null) {
                    return@synchronized null
                }

                // Only a 401 leads to a refresh; any other challenge code gives up by returning
                // null, and OkHttp passes the failed response on.
                if (response.code == 401) {
                    // Fetch new token
                    val result = dataStore.refreshTokenCall()

                    if (result.raw().isSuccessful) {
                        val authData =
                            (result.body() as? AuthResponse)?.transform()

                        // A successful call with no parsable body or no payload falls through to
                        // null.
                        authData?.payload?.let { tokens ->
                            val session = dataStore

                            // Update the session with the new tokens while the lock is held, so a
                            // thread waiting on it sees them; the database write follows in the background
                            val sessionStore = session.sessionStore
                            sessionStore.label = tokens.accessToken
                            sessionStore.description = tokens.refreshToken
                            sessionStore.weight = tokens.sessionTimeout

                            scope.launch {
                                session.database.getSessionDao().update(sessionStore)
                                accountApi.setDisabledFeatures(authData.disabledFeatures)
                            }

                            // Removing and then adding leaves exactly one Authorization header on
                            // the retried request.
                            return@synchronized response.request.newBuilder().apply {
                                removeHeader("Authorization")
                                addHeader("Authorization", "Bearer ${tokens.accessToken}")
                            }.build()
                        }

                        return@synchronized null
                    }

                    // 410 starts a sync and 401 or 400 triggers unauthorized handling in the
                    // background; any other failure code just gives up.
                    when (result.raw().code) {
                        410 -> {
                            accountApi.startSync()
                            return@synchronized null
                        }

                        401, 400 -> {
                            scope.launch { accountApi.onUnauthorized() }
                            return@synchronized null
                        }
                    }

                    return@synchronized null
                }

                return@synchronized null
            }

            response.request.newBuilder().apply {
                removeHeader("Authorization")
                addHeader("Authorization", "Bearer ${config.label}")
            }.build()
        }
    }
}
