package di.modules

import app.di.modules.ModuleDefinitions
import app.exchange.controls.ElteRelRepository
import notification.interactor.NotificationInteractor
import app.di3.NetworkModule
import app.otp.api.OtpDeliveryApi
import app.otp.api.OtpSessionApi
import app.sbp.facade.SbpGlobalFacade
import app.sbp.facade.SbpGlobalFacadeImpl
import app.sbp.facade.SbpSettingsFacade
import app.sbp.facade.SbpSettingsFacadeImpl
import app.sbp2.SbpPaymentApi
import app.sbp2.SbpSettingsRepository
import app.di5.ProviderDefinition
import app.factory4.ScreenFactory
import app.navigation.NavigationDefinitions.NavigatorFactory
import app.navigation.NavigationDefinitions.ResetCityCoroutine
import app.navigation5.Navigator
import app.session3.TransientSessionStore
import datastore.PreferenceStore
import device.identity.InstallIdStore
import app.event.EventActionRepositoryImpl
import app.invoicing.state.ScreenStates
import ixvilin.IxviLinFirstAction
import ixvilin.IxviLinFirstActionImpl
import ixvilin.IxviLinSecondAction
import ixvilin.IxviLinSecondActionImpl
import provider.StateProvider
import ui.callbacks.ResultCallback
import adapters.PolymorphicFactory
import app.api.ClientApi
import app.api.LoansApi
import app.api.OrsApi
import app.api.PaymentsApi
import accounting.LoansRepositoryImpl
import app.ors.continuation.OrsRepositoryImpl
import app.remote.BankApi
import app.services.UserProfileService
import org.koin.core.module.dsl.new
import app.auth.SessionManager
import app.auth.api.AuthApi
import app.client.ClientRepositoryImpl
import app.data2.ClientDetailsRepository as ProfileGateway
import app.di2.StartupAction
import app.events.EventsRepositoryImpl
import app.factory2.ModuleFactory
import app.gateway2.EventGateway
import app.json.moshi.EventResponseRegistry
import app.json.moshi.PaymentResponseRegistry
import app.json.moshi.ServiceItemRegistry
import app.json.moshi.TextResponseRegistry
import app.notification.NotificationRepositoryImpl
import app.session3.SessionRepository
import app.session5.ClearSessionUseCase
import app.session5.ClearSessionUseCaseImpl
import app.ui.adapter.ListViewFactory
import app.ui.binding.ViewBindingFactory
import app.value.NotificationRepository
import app.visibility.VisibilityTracker
import bank.repository.ClientRepository
import bank.repository.ClientRepositoryImpl as BankClientRepositoryImpl
import com.qualeto.android.data.network.adapter.BigDecimalAdapter
import com.qualeto.android.data.network.adapter.DateAdapter
import com.qualeto.android.data.network.adapter.EnumTypeAdapters
import com.qualeto.android.data.network.factory.PolymorphicFields
import com.qualeto.android.data.network.response.payment.other.ContentType
import com.qualeto.android.data.network.response.payment.other.ParseBarcodeResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dsl.Executors2
import features.FeatureToggles
import notification.contract.NotificationSource
import payments.data.PaymentsRemoteSource
import payments.data.PaymentsRemoteSourceImpl
import polymorphic.PolymorphicResultBuilder
import retrofit2.Retrofit
import wss.WssNotificationChannel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

// Each val below names, in its comment, the project's module bodies that belong in it; a body is
// included once its file is in the build (a val that names a file left out of the build would
// keep HiceInitializer, and with it the start, out too).

// Base URLs and the image-loading session (app.di3.NetworkModule), then Moshi, the HTTP client,
// every Retrofit API, the screen trackers and the WebSocket sources:
// Executors2.buildModule(ModuleConfigurer(2)) (app/dispatch3/ModuleConfigurer.kt, out of the build).
val networkModule: Module = module {
    includes(NetworkModule.configModule, NetworkModule.apiModule)
    // From that body, the singles the start and the sign-in resolve, in its order: Moshi (its
    // ProvidersFactory(9) builder, written out: that file is out of the build), the error adapter
    // (ModuleFactory(3)), the HTTP client (ListViewFactory(5)), the AuthApi and ClientApi services
    // (FactoryLambda(4), app.dispatch3.ViewHolderFactory(6): created from the client; both files
    // are out of the build), PaymentsApi (ListViewFactory(6)), VisibilityTracker
    // (ViewBindingFactory(5)), and the LoansApi and OrsApi services (FactoryLambda(3),
    // DefinitionFactory(6), both out of the build: created from the client as there).
    single<Moshi> {
        Moshi.Builder().apply {
            add(EnumTypeAdapters())
            add(DateAdapter())
            add(BigDecimalAdapter())
            add(EventResponseRegistry.create())
            add(ServiceItemRegistry.create())
            add(
                PolymorphicResultBuilder
                    .of(PolymorphicFields.CONTENT_TYPE.value, ParseBarcodeResponse::class.java)
                    .withSubtype(ContentType.REQUISITES.value, ParseBarcodeResponse.Requisites::class.java)
                    .withSubtype(ContentType.SBP.value, ParseBarcodeResponse.Sbp::class.java)
            )
            add(PaymentResponseRegistry.create())
            add(PolymorphicFactory())
            add(TextResponseRegistry.create())
        }.build()
    }
    single<JsonAdapter<*>> { ModuleFactory(3).invoke(this, it) as JsonAdapter<*> }
    single<Retrofit> { ListViewFactory(5).invoke(this, it) as Retrofit }
    single<app.api.AuthApi> { get<Retrofit>().create(app.api.AuthApi::class.java) }
    single<ClientApi> { get<Retrofit>().create(ClientApi::class.java) }
    single<PaymentsApi> { ListViewFactory(6).invoke(this, it) as PaymentsApi }
    single<VisibilityTracker> { ViewBindingFactory(5).invoke(this, it) as VisibilityTracker }
    single<LoansApi> { get<Retrofit>().create(LoansApi::class.java) }
    single<OrsApi> { get<Retrofit>().create(OrsApi::class.java) }
}

// app.di3.ServiceModule2's six interactors are classes no file declares and nothing resolves.
val serviceModule: Module = module { }

// The repository implementations bound to their gateways, SessionManager as AuthApi included:
// app.di5.blockModule = KoinModuleBlock(7) (app/modules/KoinModuleBlock.kt, out of the build).
// app/di3/ServiceModule.kt holds an older version of these definitions.
// Here, its lines (copied) for what the start and the sign-in resolve: AuthApi (SplashPresenter,
// the sign-in presenters) and what it needs, and the repositories under MainActivity's
// NotificationInteractor and ModuleDefinitions' EventsInteractor, and the two gateways
// SessionManager's session clearing (ClearSessionUseCaseImpl) takes.
val repositoryModule: Module = module {
    factoryOf(::SessionManager) bind AuthApi::class
    singleOf(::SessionRepository)
    factory { new(::OrsRepositoryImpl) } bind BankApi::class
    singleOf(::NotificationRepositoryImpl) bind NotificationRepository::class
    factoryOf(::EventsRepositoryImpl) bind EventGateway::class
    factoryOf(::LoansRepositoryImpl) bind UserProfileService::class
    singleOf(::ClientRepositoryImpl) bind ProfileGateway::class
    factoryOf(::WssNotificationChannel) bind NotificationSource::class
}

// The Room database and its DAOs: Executors2.buildModule(StartupAction(5)) (app/di2/StartupAction.kt;
// the session's ItemInfo is a single there, shared by SessionRepository and the HTTP client's
// AuthorizationInterceptor), then the data facades and sources: app.di6.AppModule.module (out of
// the build). Here: the one DataStore preferences holder (DataStore allows one instance per file),
// the sign-in's transient token, which SessionRepository keeps between the OTP steps, and the
// install id store (SessionManager, SessionRepository and the presenters ask Koin for it; no
// module body defines it).
val dataModule: Module = module {
    // StartupAction(5): HiceDatabase and the session's ItemInfo (singles), the DAOs (factories).
    includes(Executors2.buildModule(StartupAction(5)))
    // From app.di6.AppModule.module (factories, as there): the client repository MainPresenter and
    // the OTP presenters take, PinCodePresenter's payments source, SessionManager's session clearing.
    factoryOf(::BankClientRepositoryImpl) bind ClientRepository::class
    factoryOf(::PaymentsRemoteSourceImpl) bind PaymentsRemoteSource::class
    factoryOf(::ClearSessionUseCaseImpl) bind ClearSessionUseCase::class
    single { InstallIdStore(androidContext()) }
    single { PreferenceStore(androidContext()) }
    single { TransientSessionStore() }
    // The SBP facades (SBP Global payments, the SBP settings) as app.di6.AppModule defines them
    // (factories), over the gateways KoinModuleBlock(7) binds (SbpPaymentApi as OtpSessionApi,
    // SbpSettingsRepository as OtpDeliveryApi); their Retrofit APIs and the error adapter come with
    // networkModule's body.
    factory { SbpPaymentApi(get(), get()) } bind OtpSessionApi::class
    factory { SbpSettingsRepository(get(), get()) } bind OtpDeliveryApi::class
    factory { SbpGlobalFacadeImpl(get()) } bind SbpGlobalFacade::class
    factory { SbpSettingsFacadeImpl(get()) } bind SbpSettingsFacade::class
    // Screen state holders the presenters share (one instance each): the service review being
    // filled in, the client details, the state4 value, the invoicing screens' states.
    single { StateProvider() }
    single { app.state2.StateHolder() }
    single { app.state4.StateHolder() }
    single { ScreenStates() }
    // The repository over its Retrofit API and the error adapter (networkModule's body).
    factory { EventActionRepositoryImpl(get(), get()) } bind ResultCallback::class
}

// app.chat.data.MessageDeleteModule binds 12 classes no file declares and nothing resolves.
val useCaseModule: Module = module { }

// What ModuleLambda(4) registers in app.di.modules.DiModule.module (app/di/modules/DiModule.kt, out of
// the build), with the same definitions and kinds; its WalletCardManager bean stays there.
val interactorModule: Module = module {
    single(definition = ModuleDefinitions.EventsDefinition(2))
    single(definition = ModuleDefinitions.NotificationDefinition(2)) bind NotificationInteractor::class
    single { FeatureToggles() }
    factory(definition = ModuleDefinitions.ElteRelDefinition(2)) bind ElteRelRepository::class
    factory(definition = ModuleDefinitions.AccountSelectionDefinition(2))
    factory { IxviLinFirstActionImpl(get()) } bind IxviLinFirstAction::class
    factory { IxviLinSecondActionImpl(get()) } bind IxviLinSecondAction::class
}

// ActivityHolder and the Navigator that presenters use. These are the two registrations of
// ModuleConfigurer(4) (app/dispatch3/ModuleConfigurer.kt, out of the build), made with the same
// definitions and options: ActivityHolder a single created at start, NavigatorImpl a single also
// bound to Navigator. Once that file compiles: Executors2.buildModule(ModuleConfigurer(4)).
val presentationModule: Module = module {
    single(createdAtStart = true, definition = ResetCityCoroutine(2))
    single(definition = NavigatorFactory(2)) bind Navigator::class
    // The screen factory every presenter injects (BaseMvpPresenter.accountStore): app.di5's
    // ProviderDefinition, a new factory.ScreenFactory on every call.
    factory<ScreenFactory>(definition = ProviderDefinition(2))
}
