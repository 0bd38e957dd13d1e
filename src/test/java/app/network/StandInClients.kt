package app.network

import app.config.Environment
import app.config.MoshiFactory
import app.data.model.ItemInfo
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's HTTP client as its Koin definition (ListViewFactory 5) builds it, on the app's
 * base-URL setting, which BackendStub.start points at the stand-in.
 */
object StandInClients {

    fun okHttp(session: ItemInfo): OkHttpClient = OkHttpClient.Builder()
        .callTimeout(30L, TimeUnit.SECONDS)
        .addInterceptor(AuthorizationInterceptor(session))
        .addInterceptor(EmptyBodyInterceptor())
        .authenticator(AccessTokenAuthenticator(session))
        .build()

    fun retrofit(session: ItemInfo): Retrofit = Retrofit.Builder()
        .baseUrl(Environment().baseUrl)
        .client(okHttp(session))
        .addConverterFactory(MoshiConverterFactory.create(MoshiFactory.createMoshi()))
        .build()

    /** An interface whose calls do nothing: Unit, null, an empty state flow or a fixed text. */
    fun <T> inert(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when {
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "equals" -> proxy === args?.get(0)
                method.returnType == String::class.java -> "test"
                method.returnType == MutableStateFlow::class.java -> MutableStateFlow<Any?>(null)
                else -> null
            }
        },
    )
}
