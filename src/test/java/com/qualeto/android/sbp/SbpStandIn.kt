package com.qualeto.android.sbp

import app.api.SbpC2bApi
import app.api.SbpGlobalApi
import app.api.SbpMe2MeApi
import app.api.SbpPayApi
import app.api.SbpSettingsApi
import app.api.SbpV2PaymentApi
import app.factory.ModuleFactory
import app.gateway.AccountGateway
import app.payment.api.PaymentSession
import app.sbp.facade.SbpFacadeImpl
import app.sbp.facade.SbpGlobalFacadeImpl
import app.sbp.facade.SbpMe2MeFacadeImpl
import app.sbp.facade.SbpPaymentFacadeImpl
import app.sbp.facade.SbpSessionFacadeImpl
import app.sbp.facade.SbpSettingsFacadeImpl
import app.sbp.SbpApiRepository
import app.sbp.SbpGlobalRemoteDataSource
import app.sbp.SbpPayRepository
import app.sbp.SbpPayRepositoryImpl
import app.sbp.SbpPaymentApi
import app.sbp.SbpSettingsRepository
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.home.HomeStandIn
import com.qualeto.core.data.entity.network.base.Error
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import com.squareup.moshi.JsonAdapter
import retrofit2.Retrofit
import standin.backend.BackendStub

/**
 * The SBP area on the back-end stand-in: the demo client signed in, and the area's facades built
 * the way the app's Koin modules build them (repository over the Retrofit API and the error
 * adapter, facade over the repository).
 */
class SbpStandIn {
    val retrofit: Retrofit
    /** The app's Error adapter (ModuleFactory 3): the result_code picks the Error subtype. */
    @Suppress("UNCHECKED_CAST")
    val errors = ModuleFactory(3).invoke(null, null) as JsonAdapter<Error>

    /** Every call gets a new intent, as the app's payment session hands out. */
    val session = object : PaymentSession {
        override fun getToken() = UUID.randomUUID().toString()
        override fun close() = Unit
    }

    private val accounts = object : AccountGateway {
        override fun getAccountSettings() = flowOf(emptyList<BankAccount>())
        override suspend fun fetchAccountByType(type: AccountType): String? = HomeStandIn.ACCOUNT
        override fun getAccountLimits(): StateFlow<PaymentForms?> = MutableStateFlow(null)
    }

    init {
        BackendStub.start(0)
        retrofit = HomeStandIn.retrofit(HomeStandIn.signIn())
    }

    private val v2 get() = SbpApiRepository(retrofit.create(SbpV2PaymentApi::class.java), errors)

    val transfers get() = SbpPaymentFacadeImpl(v2, session)
    val c2b get() = SbpFacadeImpl(SbpGlobalRemoteDataSource(retrofit.create(SbpC2bApi::class.java), errors), session)
    val me2me get() = SbpMe2MeFacadeImpl(SbpPayRepository(retrofit.create(SbpMe2MeApi::class.java), errors), v2, accounts, session)
    val global get() = SbpGlobalFacadeImpl(SbpPaymentApi(retrofit.create(SbpGlobalApi::class.java), errors))
    val sbpPay get() = SbpSessionFacadeImpl(SbpPayRepositoryImpl(retrofit.create(SbpPayApi::class.java), errors))
    val settings get() = SbpSettingsFacadeImpl(SbpSettingsRepository(retrofit.create(SbpSettingsApi::class.java), errors))

    fun balance(): BigDecimal = BackendStub.store().accounts[HomeStandIn.ACCOUNT]!!.balance

    fun stop() = BackendStub.stop()

    companion object {
        /** Ivan I.: an account at Demo Partner Bank (his default) and at Northern Savings Bank. */
        const val IVAN = "79161234567"
        const val PARTNER_BANK = "100000000001"
        const val SAVINGS_BANK = "100000000002"
        const val NORTH_WEST_BANK = "100000000003"
        const val DISABLED_BANK = "100000000004"
        const val DYNAMIC_QR = "https://qr.nspk.ru/AD10004M5K2RQ7V0JH8LTS3NP9B6C1E4?type=02&bank=100000000002&sum=125000&cur=RUB"
        const val SUBSCRIPTION_QR = "https://sub.nspk.ru/BS10005P3W7ZK1Q9D4XN6M2RT8C5V0L7?type=01&bank=100000000001"
        /** Fitness Point's subscription with the first month's fee (499). */
        const val BINDING_PAYMENT_QR = "https://sub.nspk.ru/BD10006H2N8QK5Z1W7R3TV9MC4P6X0J5?type=02&bank=100000000003&sum=49900&cur=RUB"
        /** Armen A. in Armenia, at Demo Bank Yerevan. */
        const val ARMEN = "37491123456"
        const val YEREVAN_BANK = "200000000101"
    }
}
