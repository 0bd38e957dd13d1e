package com.qualeto.android.payments

import app.api.ClientApi
import app.api.CounterpartyApi
import app.api.PaymentsApi
import app.api.PaymentRequisitesApi
import app.config.MoshiFactory
import app.gateway.AccountGateway
import app.gateway.EventGateway
import app.network.StandInClients
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.di.paymentsModule
import com.qualeto.core.data.entity.network.base.Error
import app.factory.ModuleFactory
import com.squareup.moshi.JsonAdapter
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import moxy.MvpPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStub
import standin.backend.PaymentsEndpoints
import standin.backend.Store

/**
 * The payments area on the back-end stand-in: the demo client signed in (with its reserve and dollar
 * accounts), the app's API clients and the area's Koin module over them, and a view that records
 * what a presenter shows.
 */
object PaymentsStandIn {
    /** A 1C client-bank file with one payment order from the demo client's account to LLC Northwind. */
    fun oneCFile(vararg more: String): java.io.File = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "payments.txt").apply {
        writeText(
            listOf(
                "1CClientBankExchange", "ВерсияФормата=1.03", "Кодировка=UTF-8",
                "СекцияДокумент=Платежное поручение", "Номер=12", "Сумма=1500.00",
                "ПлательщикСчет=${HomeStandIn.ACCOUNT}",
                "Получатель1=LLC Northwind", "ПолучательИНН=7701234567", "ПолучательКПП=770101001",
                "ПолучательСчет=${PaymentsStandIn.NORTHWIND_ACCOUNT}", "ПолучательБИК=${PaymentsStandIn.NORTHWIND_BIC}",
                "ПолучательБанк1=Demo Partner Bank", "ПолучательКорсчет=30101810400000000000",
                "НазначениеПлатежа=Invoice 7 for office chairs", "КонецДокумента", *more, "КонецФайла",
            ).joinToString("\r\n")
        )
    }

    /** LLC Northwind's account at Demo Partner Bank (BIC 044525000), as the stand-in knows it. */
    const val NORTHWIND_ACCOUNT = "40702810200000001234"
    const val NORTHWIND_BIC = "044525000"

    val errors = ModuleFactory(3).invoke(null, null) as JsonAdapter<Error>

    /** Starts the stand-in, signs the demo client in and loads Koin with the payments module. */
    fun start() {
        BackendStub.start(0)
        PaymentsEndpoints.seedDemoAccounts(BackendStub.store())
        val retrofit = HomeStandIn.retrofit(HomeStandIn.signIn())
        val apis = module {
            single { retrofit }
            single { retrofit.create(PaymentRequisitesApi::class.java) }
            single { retrofit.create(CounterpartyApi::class.java) }
            single { retrofit.create(PaymentsApi::class.java) }
            single { retrofit.create(ClientApi::class.java) }
            single { errors }
            single<AccountGateway> { accounts() }
            single<EventGateway> { StandInClients.inert(EventGateway::class.java) }
        }
        if (GlobalContext.getOrNull() != null) stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(apis, paymentsModule)
        }
    }

    fun stop() {
        stopKoin()
        BackendStub.stop()
    }

    inline fun <reified T : Any> get(): T = GlobalContext.get().get(T::class)

    /** The code the stand-in "sent" by SMS last. */
    fun smsCode(): String = BackendStub.store().lastCode(Store.DEMO_PHONE)!!

    /** The demo client's accounts as the app lists them (only their names are read here). */
    fun accounts(): AccountGateway = object : AccountGateway {
        override fun getAccountSettings() = flowOf(emptyList<BankAccount>())
        override suspend fun fetchAccountByType(type: AccountType): String? = HomeStandIn.ACCOUNT
        override fun getAccountLimits(): StateFlow<PaymentForms?> = MutableStateFlow(null)
    }

    /** A view of the given type that writes each call as "name(arg, ...)" into calls. */
    fun <T> recordingView(type: Class<T>, calls: MutableList<String>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> "RecordingView"
                else -> {
                    synchronized(calls) { calls.add(method.name + "(" + (args ?: emptyArray()).joinToString(", ") + ")") }
                    null
                }
            }
        },
    )

    /** Attaches the recording view as the presenter's view state too, so every command reaches it. */
    fun attach(presenter: MvpPresenter<*>, view: Any) {
        val field = MvpPresenter::class.java.getDeclaredField("viewStateAsView")
        field.isAccessible = true
        field.set(presenter, view)
        @Suppress("UNCHECKED_CAST")
        (presenter as MvpPresenter<moxy.MvpView>).attachView(view as moxy.MvpView)
    }
}
