package com.qualeto.android.home

import android.os.Looper
import app.config.Environment
import app.data.model.ItemInfo
import app.network.AuthorizationInterceptor
import com.qualeto.android.data.network.adapter.BigDecimalAdapter
import com.qualeto.android.data.network.adapter.DateAdapter
import com.qualeto.android.data.network.adapter.EnumTypeAdapters
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import com.google.firebase.FirebaseApp
import di.analytics.analyticsModule
import di.app.appModule
import di.core.coreModule
import di.core.scopeModule
import di.core.sessionModule
import di.extra.extraModule
import di.feature.featureModule
import di.modules.dataModule
import di.modules.interactorModule
import di.modules.networkModule
import di.modules.presentationModule
import di.modules.repositoryModule
import di.modules.serviceModule
import di.modules.useCaseModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.backend.BackendStub
import standin.backend.Store

/**
 * The demo client signed in at the back-end stand-in the way the app signs in (code by "SMS",
 * confirm, password), and the app's HTTP client holding the tokens it got.
 */
object HomeStandIn {
    const val ACCOUNT = "40702810000000000001"

    /**
     * The app's Koin graph as its start (HiceInitializer) makes it, after the Firebase app the manifest's
     * provider starts (the analytics trackers need it); a graph left by an earlier test is stopped first.
     */
    fun startAppKoin(): Koin {
        if (GlobalContext.getOrNull() != null) stopKoin()
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        return startKoin {
            androidContext(app)
            modules(
                listOf(
                    coreModule, networkModule, serviceModule, appModule, repositoryModule, sessionModule,
                    dataModule, useCaseModule, interactorModule, analyticsModule, extraModule, featureModule,
                    scopeModule, presentationModule
                )
            )
        }.koin
    }

    /** The session the app keeps after sign-in: the access token as label, the refresh token as description. */
    fun signIn(): ItemInfo {
        val base = Environment().baseUrl + "api/v1.38/"
        val http = OkHttpClient()
        fun post(path: String, json: String): JSONObject = http.newCall(
            Request.Builder().url(base + path).post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { JSONObject(it.body!!.string()) }
        post("auth/code/", """{"phone_number":"${Store.DEMO_PHONE}"}""")
        val code = BackendStub.store().lastCode(Store.DEMO_PHONE)
        val token = post("auth/confirm_code", """{"phone_number":"${Store.DEMO_PHONE}","code":"$code"}""").getString("token")
        val payload = post("auth/password", """{"token":"$token","password":"${Store.DEMO_PASSWORD}"}""").getJSONObject("payload")
        return ItemInfo(label = payload.getString("access_token"), description = payload.getString("refresh_token"))
    }

    /**
     * The app's client for a session (its AuthorizationInterceptor; without a session no token is
     * sent), with the app's enum, date and amount adapters and its generated model adapters.
     */
    fun retrofit(session: ItemInfo?): Retrofit = Retrofit.Builder().baseUrl(Environment().baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(session ?: ItemInfo())).build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(EnumTypeAdapters()).add(DateAdapter()).add(BigDecimalAdapter()).build()))
        .build()

    /** An error reader that reads no error body: the repositories then report their own failure. */
    val errors = object : JsonAdapter<Error>() {
        override fun fromJson(reader: JsonReader): Error? = null.also { reader.skipValue() }
        override fun toJson(writer: JsonWriter, value: Error?) { writer.nullValue() }
    }

    /**
     * An object of the given interface that records the calls it gets (a view, the commands its
     * presenter sends) and answers each by method name.
     */
    class Recorder<V>(type: Class<V>, private val answer: (String) -> Any? = { null }) {
        val calls = CopyOnWriteArrayList<Pair<String, List<Any?>>>()
        val view: V = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> "recorded view"
                else -> answer(method.name).also { calls += method.name to args.orEmpty().toList() }
            }
        })

        /** The arguments of the latest command of that name, or null when none came. */
        fun last(name: String): List<Any?>? = calls.lastOrNull { it.first == name }?.second
    }

    /** Runs the main looper until the condition holds (the screen's back-end call came back). */
    fun awaitOnMain(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for the screen" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
