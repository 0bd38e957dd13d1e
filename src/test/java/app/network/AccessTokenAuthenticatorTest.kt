/*
 * Drives a real OkHttp client from StandInClients against BackendStub, using a session whose
 * access token has already expired. It checks that the 401 is answered by renewing both tokens and
 * repeating the call. The session object is shared: the client's interceptors and authenticator
 * read it, SessionRepository gets it through Koin, and the test reads the renewed token back from
 * it. The backend's session store is touched only under its own lock.
 */
package app.network

import app.converter.CompanyListConverters
import app.config.MoshiFactory
import androidx.room.Room
import app.auth.api.AuthApi
import app.config.Environment
import app.data.model.ItemInfo
import app.data.ClientDetailsRepository
import app.factory.ModuleFactory
import app.session.SessionRepository
import app.session.TransientSessionStore
import callbacks.ViewCallbacks
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.core.data.entity.common.Config
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import device.identity.InstallIdStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStub
import standin.backend.Store
import java.util.concurrent.Executor

/** A 401 on an expired access token: the authenticator renews the tokens at auth/access_token and retries. */
@RunWith(RobolectricTestRunner::class)
class AccessTokenAuthenticatorTest {

    @Before
    fun start() {
        BackendStub.start(0)
    }

    @After
    fun stop() {
        stopKoin()
        BackendStub.stop()
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun expiredTokenIsRenewedAndTheCallRetried() {
        val store = BackendStub.store()
        val clientId = store.clientByPhone(Store.DEMO_PHONE).id
        synchronized(store) {
            // The seeded session is keyed by its refresh token and has an expiry time of 0, so the
            // first call with it gets a 401.
            store.sessions["refresh-1"] = Store.Session().apply {
                accessToken = "expired-access"
                refreshToken = "refresh-1"
                this.clientId = clientId
                accessExpiresAt = 0L
            }
        }
        // label holds the access token and description the refresh token, matching the seeded
        // session. The final assertion reads the renewed access token from label.
        val session = ItemInfo(label = "expired-access", description = "refresh-1")
        val context = RuntimeEnvironment.getApplication()
        val errorAdapter = ModuleFactory(3).invoke(null, null) as JsonAdapter<Error>
        // The in-memory database allows main-thread queries because the test runs everything on
        // its own thread. Its type converter uses the app's Moshi.
        val database = Room.inMemoryDatabaseBuilder(context, HiceDatabase::class.java)
            .addTypeConverter(CompanyListConverters(MoshiFactory.createMoshi())).allowMainThreadQueries().build()
        startKoin {
            modules(module {
                single<AuthApi> { StandInClients.inert(AuthApi::class.java) }
                single {
                    SessionRepository(
                        StandInClients.retrofit(session).create(app.api.AuthApi::class.java), database,
                        Config(Environment()), InstallIdStore(context), StandInClients.inert(ViewCallbacks::class.java),
                        StandInClients.inert(ClientDetailsRepository::class.java), session, TransientSessionStore(), errorAdapter,
                    )
                }
            })
        }

        val response = StandInClients.okHttp(session)
            .newCall(Request.Builder().url(Environment().baseUrl + "api/v1.38/client").build())
            .execute()

        assertEquals(200, response.code)
        // single requires exactly one session for the client, so renewal must have replaced the
        // seeded entry rather than added another.
        val renewed = synchronized(store) { store.sessions.values.single { it.clientId == clientId } }
        assertNotEquals("refresh-1", renewed.refreshToken)
        // response.request is the retried request, so its header must carry the renewed token.
        assertEquals("Bearer ${renewed.accessToken}", response.request.header("Authorization"))

        // A second 401 renews again; the new token is the session's on return, before any background
        // work runs (its scope here never runs), so a request waiting on the lock retries with it.
        val authenticator = AccessTokenAuthenticator(session)
        // The private scope is swapped by reflection for one whose Executor discards every task,
        // so nothing launched in it can change the session.
        AccessTokenAuthenticator::class.java.getDeclaredField("scope").apply { isAccessible = true }
            .set(authenticator, CoroutineScope(Executor { }.asCoroutineDispatcher()))
        // The route is null, and the 401 is built locally around the last request.
        authenticator.authenticate(null, Response.Builder().request(response.request).protocol(Protocol.HTTP_1_1).code(401).message("").build())
        assertEquals(synchronized(store) { store.sessions.values.single { it.clientId == clientId } }.accessToken, session.label)
    }
}
