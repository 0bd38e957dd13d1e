package com.qualeto.android.crypto

import org.robolectric.RuntimeEnvironment
import app.api.CryptoApi
import app.config.Environment
import app.config.MoshiFactory
import app.crypto.EmptyState
import app.crypto.PageState
import app.crypto.repository.CryptoCurrencyRepositoryImpl
import app.crypto.result.Result
import app.factory.ModuleFactory
import app.network.StandInClients
import com.qualeto.android.home.HomeStandIn
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import org.junit.Assert.assertTrue
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.backend.BackendStub
import standin.backend.Store

/**
 * The digital-currency service as the app reaches it: the demo client signed in, CryptoApi on the
 * crypto gateway URL of the app's setting (the stand-in), and CryptoCurrencyRepositoryImpl over it.
 */
object CryptoStandIn {
    /** [hold]: an interceptor put on the client after the app's own (a test holds a request there). */
    @Suppress("UNCHECKED_CAST")
    fun start(hold: okhttp3.Interceptor? = null): CryptoCurrencyRepositoryImpl {
        BackendStub.start(0)
        val session = HomeStandIn.signIn()
        val api = Retrofit.Builder().baseUrl(Environment().cryptoBaseUrl)
            .client(StandInClients.okHttp(session).let { c -> hold?.let { c.newBuilder().addInterceptor(it).build() } ?: c })
            .addConverterFactory(MoshiConverterFactory.create(MoshiFactory.createMoshi()))
            .build().create(CryptoApi::class.java)
        val errors = ModuleFactory(3).invoke(null, null) as JsonAdapter<Error>
        return CryptoCurrencyRepositoryImpl(RuntimeEnvironment.getApplication(), api, PageState(), EmptyState(), errors)
    }

    val client: Store.Client get() = BackendStub.store().clientByPhone(Store.DEMO_PHONE)

    /** The demo client's wallet with this name, as the stand-in holds it. */
    fun wallet(name: String): Store.CryptoWallet =
        BackendStub.store().cryptoWallets.values.first { it.clientId == client.id && it.name == name }

    fun <T> Result<T>.data(): T {
        assertTrue(toString(), this is Result.Success)
        return (this as Result.Success).data
    }

    fun Result<*>.error(): Error {
        assertTrue(toString(), this is Result.Failure)
        return (this as Result.Failure).error
    }
}
