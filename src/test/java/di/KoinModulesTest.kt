package di

import activity.ActivityHolder
import app.auth.SessionManager
import app.auth.api.AuthApi
import app.session.SessionRepository
import app.config.BaseUrlProvider
import app.config.Environment
import app.factory.ScreenFactory
import com.qualeto.android.R
import app.navigation5.Navigator
import app.navigation5.NavigatorImpl
import device.identity.InstallIdStore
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
import analytics.payments.PaymentsAnalyticsEvents
import analytics.ProfileDependencies
import app.analytics.CryptoAnalytics
import app.chat.MessageSender
import app.peltaria.ServicesInteractor
import bank.repository.BankAccountRepository
import payments.data.PaymentsRemoteSource
import provider.Supplier
import app.bridge.CyneNixProvider
import app.invoicing.InvoiceDeleter
import app.peltaria.ExchangeInteractor
import app.ors.forwarders.CompanyLookup
import app.ors.forwarders.MeetingProvider
import app.services.CardRegistrationService
import barcode.ParseBarcodeUseCase
import cardtransfer.C2cInteractor
import domain.TrustLevelRepository
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The module list HiceInitializer starts loads, and the start's definitions resolve from it. */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    @After
    fun tearDown() = stopKoin()

    /** The app's own start (HiceInitializer) may already have run; start again from the same list. */
    private fun startModules(): Koin {
        if (GlobalContext.getOrNull() != null) stopKoin()
        // The app's FirebaseInitProvider runs before HiceInitializer: the trackers need the default FirebaseApp.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        return startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                listOf(
                    coreModule, networkModule, serviceModule, appModule, repositoryModule, sessionModule,
                    dataModule, useCaseModule, interactorModule, analyticsModule, extraModule, featureModule,
                    scopeModule, presentationModule
                )
            )
        }.koin
    }

    @Test
    fun startModulesResolveTheNavigatorOverOneActivityHolderAndAStableInstallId() {
        val koin = startModules()

        val holder = koin.get<ActivityHolder>()
        assertSame(holder, koin.get<ActivityHolder>())
        val navigator = koin.get<Navigator>()
        assertTrue(navigator is NavigatorImpl)
        assertSame(holder, (navigator as NavigatorImpl).activityProvider)

        // The base URL comes from the app's back-end setting through Config.
        assertEquals(Environment().baseUrl, koin.get<BaseUrlProvider>().base)

        val installId = koin.get<InstallIdStore>().getOrCreateInstallId()
        assertEquals(installId, koin.get<InstallIdStore>().getOrCreateInstallId())
    }

    /** SplashPresenter's and the sign-in presenters' AuthApi: SessionManager over one SessionRepository. */
    @Test
    fun authApiIsTheSessionManager() {
        val koin = startModules()
        assertTrue(koin.get<AuthApi>() is SessionManager)
        assertSame(koin.get<SessionRepository>(), koin.get<SessionRepository>())
    }

    /** What the PIN step, the OTP timer, the root tabs and DeepLinkingPresenter's lazies resolve. */
    @Test
    fun signedInChainsResolve() {
        val koin = startModules()
        koin.get<PaymentsRemoteSource>()
        koin.get<PaymentsAnalyticsEvents>()
        koin.get<BankAccountRepository>()
        koin.get<ServicesInteractor>()
        koin.get<ProfileDependencies>()
        koin.get<CryptoAnalytics>()
        koin.get<MessageSender>()
        koin.get<Supplier>()
    }

    /** The chains the ORS meeting, card transfer, trust level, exchange, KYC, barcode and invoicing screens resolve. */
    @Test
    fun areaChainsResolve() {
        val koin = startModules()
        koin.get<CompanyLookup>()
        koin.get<MeetingProvider>()
        koin.get<C2cInteractor>()
        koin.get<TrustLevelRepository>()
        koin.get<CardRegistrationService>()
        koin.get<CyneNixProvider>()
        koin.get<ParseBarcodeUseCase>()
        koin.get<InvoiceDeleter>()
        koin.get<ExchangeInteractor>()
        // The card screens (card gateway, card design URLs) and the SBP screens' facades.
        koin.get<card.gateway.CardGateway>()
        koin.get<remote.SuspendCall>()
        koin.get<app.sbp.facade.SbpPaymentFacade>()
        koin.get<app.sbp.facade.SbpMe2MeFacade>()
        koin.get<app.sbp.facade.SbpSessionFacade>()
        koin.get<app.sbp.facade.SbpSettingsFacade>()
        koin.get<app.sbp.facade.SbpGlobalFacade>()
        // The acquiring main screen's presenter (its data source) and the integrations screen's interactor.
        koin.get<com.qualeto.android.services.feature.peltaria.ui.main.PeltariaMainPresenter>()
        koin.get<app.peltaria.AccountingIntegrationsInteractor>()
        koin.get<app.sbp.facade.SbpFacade>()
        // The crypto wallet screens' facades over the crypto repository and CryptoApi (its own base URL).
        koin.get<app.bridge.WalletListCall>()
    }

    @Test
    fun presentersGetTheScreenFactoryFromThePresentationModule() {
        if (GlobalContext.getOrNull() != null) stopKoin()
        val factory = startKoin { modules(presentationModule) }.koin.get<ScreenFactory>()
        assertEquals(2131364032, factory.createCardScreen().actionId)
        assertEquals(R.id.to_settings, factory.createSettingsScreen().actionId)
    }
}
