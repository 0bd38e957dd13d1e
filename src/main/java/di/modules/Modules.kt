package di.modules

import app.di.modules.ModuleDefinitions
import app.exchange.controls.ElteRelRepository
import notification.interactor.NotificationInteractor
import app.di.NetworkModule
import app.otp.api.OtpDeliveryApi
import app.otp.api.OtpSessionApi
import app.api.CardApi
import app.api.CardIssueApi
import app.api.CardPaymentApi
import app.api.SbpGlobalApi
import app.api.SbpMe2MeApi
import app.api.SbpPayApi
import app.api.SbpSettingsApi
import app.api.SbpV2PaymentApi
import app.card.CardRepository
import app.card.design.CardDesignUrlsImpl
import app.card.repository.CardRepositoryImpl
import app.gateway.AccountGateway
import app.sbp.facade.SbpMe2MeFacade
import app.sbp.facade.SbpMe2MeFacadeImpl
import app.sbp.facade.SbpPaymentFacade
import app.sbp.facade.SbpPaymentFacadeImpl
import app.sbp.facade.SbpSessionFacade
import app.sbp.facade.SbpSessionFacadeImpl
import app.sbp.SbpApiRepository
import app.sbp.SbpPayRepository
import app.sbp.SbpPayRepositoryImpl
import card.gateway.CardGateway
import card.gateway.CardGatewayImpl
import interactor.CardPaymentInteractor
import interactor.CardPaymentInteractorImpl
import remote.SuspendCall
import app.otp.api.OtpChannelApi
import app.otp.api.OtpFlowApi
import app.otp.api.OtpSettingsApi
import app.sbp.facade.SbpGlobalFacade
import app.sbp.facade.SbpGlobalFacadeImpl
import app.sbp.facade.SbpSettingsFacade
import app.sbp.facade.SbpSettingsFacadeImpl
import app.sbp.SbpPaymentApi
import app.sbp.SbpSettingsRepository
import app.di.ProviderDefinition
import app.factory.ScreenFactory
import app.navigation.NavigationDefinitions.NavigatorFactory
import app.navigation.NavigationDefinitions.ResetCityCoroutine
import app.navigation5.Navigator
import app.session.TransientSessionStore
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
import app.api.PeltaRiaApi
import app.api.IntegrationsApi
import app.peltaria.PeltariaDataSource
import app.peltaria.PeltariaInteractorImpl
import app.peltaria.AccountingIntegrationsInteractor
import app.peltaria.AccountingIntegrationsInteractorImpl
import accounting.AccountingIntegrationsRepositoryImpl
import app.services.IntegrationService
import com.qualeto.android.services.feature.peltaria.ui.main.PeltariaMainPresenter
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
import app.data.ClientDetailsRepository
import app.di.StartupAction
import app.events.EventsRepositoryImpl
import app.factory.ModuleFactory
import app.gateway.EventGateway
import app.json.moshi.EventResponseRegistry
import app.json.moshi.PaymentResponseRegistry
import app.json.moshi.ServiceItemRegistry
import app.json.moshi.TextResponseRegistry
import app.notification.NotificationRepositoryImpl
import app.session.SessionRepository
import app.session.ClearSessionUseCase
import app.session.ClearSessionUseCaseImpl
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
import app.api.ChatApi
import app.api.SettingsApi
import app.bank.interactor.BankAccountInteractorImpl
import app.chat.messages.ChatFileRepository
import app.chat.messages.ChatRepository
import app.chat.MessageSender
import callback.Loader
import chat.messages.HaveNewMessagesImpl
import app.chat.ChatFileInteractorImpl
import app.di.ServiceHolder
import app.events.BankAccountRepositoryImpl
import app.events.DatabaseHolder
import app.events.OperationRepositoryImpl
import app.events.OrganizationsRepositoryImpl
import app.operations.api.OperationsApi
import app.organization.OrganizationsRepository
import app.paymentapi.PaymentApi
import app.session.SessionHolder
import app.settings.SettingsRepositoryImpl
import app.settings.store.DefaultSettingsHolder
import app.value.ValueProvider
import bank.repository.BankAccountRepository
import contractors.ContractorsInteractor
import session.PushIdProvider
import accounting.AccountingRepositoryImpl
import accounting.ItemHandler
import app.api.AccountingApi
import app.peltaria.AccountingInteractor
import app.peltaria.AccountingInteractorImpl
import app.peltaria.ServicesInteractor
import app.peltaria.ServicesInteractor2
import app.services.AccountingService
import app.services.ServicesRepository
import provider.Lookup
import provider.LookupImpl
import provider.Supplier
import provider.SupplierImpl
import app.api.CardRefillApi
import app.api.SbpC2bApi
import app.sbp.SbpGlobalRemoteDataSource
import app.otp.api.OtpRequestApi
import app.sbp.facade.SbpFacade
import app.sbp.facade.SbpFacadeImpl
import app.api.InvoicingApi
import invoicing.InvoicingRepositoryImpl
import app.payment.api.PaymentRepository
import app.api.CurrencyExchangeApi
import app.api.TrustLevelApi
import app.cardtocard.repository.CardToCardRepositoryImpl
import callbacks.OperationCallbacks
import accounting.CurrencyExchangeRepositoryImpl
import app.services.CardRegistrationService
import trustlevel.TrustLevelRepositoryImpl
import domain.TrustLevelRepository
import app.peltaria.ExchangeInteractor
import app.peltaria.ExchangeInteractorImpl
import app.ors.forwarders.CompanyLookup
import app.ors.forwarders.CompanyLookupImpl
import app.ors.forwarders.CompanySearcher
import app.ors.forwarders.CompanySearcherImpl
import app.ors.forwarders.KeyedLoader
import app.ors.forwarders.KeyedLoaderImpl
import app.ors.forwarders.FlagUpdater
import app.ors.forwarders.FlagUpdaterImpl
import app.ors.forwarders.NoteUpdater
import app.ors.forwarders.NoteUpdaterImpl
import app.ors.forwarders.MeetingSaver
import app.ors.forwarders.MeetingSaverImpl
import app.ors.forwarders.DigitalSignRequester
import app.ors.forwarders.DigitalSignRequesterImpl
import app.ors.forwarders.DeliveryRequester
import app.ors.forwarders.DeliveryRequesterImpl
import app.ors.forwarders.CompanyTypeLoader
import app.ors.forwarders.CompanyTypeLoaderImpl
import app.ors.forwarders.MeetingProvider
import app.ors.usecase.OrsAssignMeetingUseCaseImpl
import app.invoicing.DeleteInvoiceUseCaseImpl
import app.invoicing.InvoiceDeleter
import app.invoicing.RestoreInvoiceUseCase
import app.invoicing.InvoiceRestorer
import app.invoicing.InvoiceFlowProviderImpl2
import app.invoicing.InvoiceFlowProvider2
import app.invoicing.InvoiceRemover
import app.invoicing.InvoiceRemoverImpl
import app.invoicing.ProductAdder
import app.invoicing.ProductAdderImpl
import app.invoicing.InvoiceNoteUpdater
import app.invoicing.InvoiceNoteUpdaterImpl
import app.invoicing.PayerSetter
import app.invoicing.SetPayerUseCase
import app.invoicing.InvoiceCreationStarter
import app.invoicing.SaveInvoiceUseCaseImpl
import app.invoicing.InvoiceCreator
import app.invoicing.InvoiceCreatorImpl
import app.invoicing.InvoiceFlowProvider
import app.invoicing.InvoiceFlowProviderImpl
import app.invoicing.InvoiceStateProvider
import app.invoicing.InvoiceStateProviderImpl
import app.invoicing.InvoiceFilterer
import app.invoicing.NewInvoiceDataSetUseCase
import app.invoicing.InvoiceResetter
import app.invoicing.InvoiceResetterImpl
import app.invoicing.InvoiceLoader
import app.invoicing.InvoiceLoaderImpl
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoicePresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListPresenter
import barcode.ParseBarcodeUseCase
import barcode.ParseBarcodeUseCaseImpl
import cardtransfer.C2cInteractor
import cardtransfer.C2cInteractorImpl
import com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash.InactiveCashLinkPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.Module
import org.koin.dsl.bind
import password.PasswordGenerator
import password.StringSource
import org.koin.dsl.module

// Each val below names, in its comment, the project's module bodies that belong in it; a body is
// included once its file is in the build (a val that names a file left out of the build would
// keep HiceInitializer, and with it the start, out too).

// Base URLs and the image-loading session (app.di.NetworkModule), then Moshi, the HTTP client,
// every Retrofit API, the screen trackers and the WebSocket sources:
// Executors2.buildModule(ModuleConfigurer(2)) (app/dispatch/ModuleConfigurer.kt, out of the build).
val networkModule: Module = module {
    includes(NetworkModule.configModule, NetworkModule.apiModule)
    // From that body, the singles the start and the sign-in resolve, in its order: Moshi (its
    // ProvidersFactory(9) builder, written out: that file is out of the build), the error adapter
    // (ModuleFactory(3)), the HTTP client (ListViewFactory(5)), the AuthApi and ClientApi services
    // (FactoryLambda(4), app.dispatch.ViewHolderFactory(6): created from the client; both files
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
    // SettingsApi (DefinitionFactory7(4)) and ChatApi (a single there too), created from the client
    // as the others: PaymentApi's settings repository and the chat repository take them.
    single<SettingsApi> { get<Retrofit>().create(SettingsApi::class.java) }
    single<ChatApi> { get<Retrofit>().create(ChatApi::class.java) }
    // AccountingApi (a single there), from the client too: the accounting repository under
    // RootPresenter's ServicesInteractor takes it.
    single<AccountingApi> { get<Retrofit>().create(AccountingApi::class.java) }
    // CardRefillApi (BindingFactory(4)), CurrencyExchangeApi and TrustLevelApi (singles in
    // ModuleConfigurer(2)), created from the client as the others: the card refill, currency
    // exchange and trust level repositories take them.
    single<CardRefillApi> { get<Retrofit>().create(CardRefillApi::class.java) }
    single<CurrencyExchangeApi> { get<Retrofit>().create(CurrencyExchangeApi::class.java) }
    // PaymentConfirmationApi (a single in ModuleConfigurer(2): ui.list.ComponentFactory(4)): the
    // held payment's confirm and cancel calls (EventActionRepositoryImpl) take it.
    single { ui.list.ComponentFactory(4).invoke(this, it) as app.api.PaymentConfirmationApi }
    single<TrustLevelApi> { get<Retrofit>().create(TrustLevelApi::class.java) }
    // The safe environment (LandaRix): KoinModuleBlock(7)'s LandaRixRepositoryImpl (as CodewordGateway) over
    // LandaRixApi and its state, under AppModule's EnvironmentUseCaseAdapter, which its screen's presenter takes.
    single<app.api.LandaRixApi> { get<Retrofit>().create(app.api.LandaRixApi::class.java) }
    single { app.state3.StateHolder() }
    factory<verification.EnvironmentUseCase> {
        @Suppress("UNCHECKED_CAST")
        verification.EnvironmentUseCaseAdapter(landarix.LandaRixRepositoryImpl(get(),
            get<JsonAdapter<*>>() as JsonAdapter<com.qualeto.core.data.entity.network.base.Error>, get()))
    }
    // ExchangeControlApi: the currency-control calls over ElteRelApi; the exchange rates screen's
    // repository (ExchangeControlsRepositoryImpl) takes it.
    single<app.bank.api.ExchangeControlApi> {
        @Suppress("UNCHECKED_CAST")
        app.elterel.continuations.ForeignExchangeTransactionsRepositoryImpl(get(),
            get<JsonAdapter<*>>() as JsonAdapter<com.qualeto.core.data.entity.network.base.Error>)
    }
    // The screens' lifecycle trackers ExchangeRatesFragment asks for (singles in ModuleConfigurer(2):
    // ScreenTracker by ExchangeRateViewFactory(4); ActivityScreenTracker's factory is not among the
    // sources, so it is made as CryptoModule makes the fragment one).
    single { app.ui.binding2.ExchangeRateViewFactory(4).invoke(this, it) as app.visibility.ScreenTracker }
    single { app.visibility.ActivityScreenTracker(com.tinder.scarlet.lifecycle.LifecycleRegistry()) }
    // The notification WebSocket (ModuleConfigurer(2)'s factory: ServiceFactory(6), the app's Scarlet
    // client on the wss URL, open while the app is in the foreground and the activity tracker is started).
    factory { app.di.factories.ServiceFactory(6).invoke(this, it) as app.api.WssNotificationSource }
    // InvoicingApi, from the client too: the invoicing repository takes it.
    single<InvoicingApi> { get<Retrofit>().create(InvoicingApi::class.java) }
    // SbpC2bApi (a single in ModuleConfigurer(2)), from the client: the SBP QR source takes it.
    single<SbpC2bApi> { get<Retrofit>().create(SbpC2bApi::class.java) }
    // The card and the other SBP APIs (singles in ModuleConfigurer(2)), from the client as the
    // others: the card repositories and the SBP transfer, me2me, SBPay, SBP Global and settings
    // gateways take them.
    single<CardApi> { get<Retrofit>().create(CardApi::class.java) }
    single<CardPaymentApi> { get<Retrofit>().create(CardPaymentApi::class.java) }
    single<CardIssueApi> { get<Retrofit>().create(CardIssueApi::class.java) }
    // The plastic card order (app.di.AppModule binds CardIssueRepositoryImpl as a factory): the
    // remote source holds the order the issue screen and its city/address pickers fill, so it is one.
    @Suppress("UNCHECKED_CAST")
    single<app.otp.gateway.OtpGateway> { app.card.repository.CardIssueRemoteSource(get(),
        get<JsonAdapter<*>>() as JsonAdapter<com.qualeto.core.data.entity.network.base.Error>, app.issue.OrderHolder()) }
    factory<app.cardissue.CardIssueRepository> { app.cardissue.CardIssueRepositoryImpl(get()) }
    single<SbpV2PaymentApi> { get<Retrofit>().create(SbpV2PaymentApi::class.java) }
    single<SbpMe2MeApi> { get<Retrofit>().create(SbpMe2MeApi::class.java) }
    single<SbpPayApi> { get<Retrofit>().create(SbpPayApi::class.java) }
    single<SbpGlobalApi> { get<Retrofit>().create(SbpGlobalApi::class.java) }
    single<SbpSettingsApi> { get<Retrofit>().create(SbpSettingsApi::class.java) }
    // The acquiring and accounting-integrations APIs (areas 21, 18), from the client as the others.
    single<PeltaRiaApi> { get<Retrofit>().create(PeltaRiaApi::class.java) }
    single<IntegrationsApi> { get<Retrofit>().create(IntegrationsApi::class.java) }
}

// app.di.ServiceModule2's six interactors are classes no file declares and nothing resolves.
val serviceModule: Module = module { }

// The repository implementations bound to their gateways, SessionManager as AuthApi included:
// app.di.blockModule = KoinModuleBlock(7) (app/modules/KoinModuleBlock.kt, out of the build).
// app/di/ServiceModule.kt holds an older version of these definitions.
// Here, its lines (copied) for what the start and the sign-in resolve: AuthApi (SplashPresenter,
// the sign-in presenters) and what it needs, and the repositories under MainActivity's
// NotificationInteractor and ModuleDefinitions' EventsInteractor, and the two gateways
// SessionManager's session clearing (ClearSessionUseCaseImpl) takes.
val repositoryModule: Module = module {
    // The digital-currency service's API, repository and facades (di/modules/CryptoModule.kt).
    includes(cryptoModule)
    // Registration's promo code and the e-mail left for a rejected one (PromoCodePresenter,
    // FlEmailPresenter): the promo code repository on AuthApi (KoinModuleBlock(7)'s line) and the two
    // gateways over it (app.di.AppModule's lines, factories as there).
    factory<contract.Gateway> { auth.fl.FlAuthRepositoryImpl(get(), get()) }
    factory<promocode.gateway.PromoCodeGateway> { promocode.gateway.PromoCodeGatewayImpl(get()) }
    factory<promocode.gateway.SecondaryGateway> { promocode.gateway.SecondaryGatewayImpl(get()) }
    factoryOf(::SessionManager) bind AuthApi::class
    singleOf(::SessionRepository)
    // One ORS repository: it keeps the meeting draft that the meeting form and its pickers share
    // (KoinModuleBlock's line is a factory, which gives each forwarder a draft of its own).
    single { new(::OrsRepositoryImpl) } bind BankApi::class
    singleOf(::NotificationRepositoryImpl) bind NotificationRepository::class
    // The phone book's contacts on the device (the phonebook screens' BasePhonebookPresenter).
    single<contacts.ContactQuery> { phonebook.data.PhonebookRepositoryImpl() }
    // One store of the client's events: the multi-sign list reads the payments to sign that the 1C
    // file's creation loads (KoinModuleBlock's line is a factory, which gives each reader a store of its own).
    singleOf(::EventsRepositoryImpl) bind EventGateway::class
    factoryOf(::LoansRepositoryImpl) bind UserProfileService::class
    singleOf(::ClientRepositoryImpl) bind ClientDetailsRepository::class
    // The e-mail confirmation's typed e-mail (app.di.AppModule's line: StringProvider is NameProviderAdapter).
    factory<providers.StringProvider> { providers.NameProviderAdapter(get()) }
    factoryOf(::WssNotificationChannel) bind NotificationSource::class
    // Its line for the notification socket's repository, as the StateHandler WssInteractorImpl reads.
    single { wss.WssRepository(get()) } bind notification.contract.StateHandler::class
    // Its lines for the PIN step's payments source (PaymentApi), the OTP step's contractors
    // (OperationsApi), the accounts the root tabs and DeepLinkingPresenter read, and the chat.
    factoryOf(::BankAccountInteractorImpl) bind BankAccountRepository::class
    factoryOf(::OrganizationsRepositoryImpl) bind OrganizationsRepository::class
    factoryOf(::DatabaseHolder)
    factoryOf(::OperationRepositoryImpl) bind OperationsApi::class
    factoryOf(::ChatFileRepository)
    factoryOf(::ChatRepository)
    factoryOf(::SettingsRepositoryImpl) bind PaymentApi::class
    singleOf(::AccountingRepositoryImpl) bind AccountingService::class
    // BankAccountInteractorImpl's account store, which no module body defines (a factory, as the
    // repositories here), and DeepLinkingPresenter's MessageSender (app.di.ServiceModule's
    // MessageSenderFactory: a new one on every call).
    factoryOf(::BankAccountRepositoryImpl)
    factory { MessageSender() }
    // RootPresenter's first-launch check for unread bank messages in the chat.
    factory { HaveNewMessagesImpl(get()) } bind Loader::class
    // The chat screen's attachments (ChatPagePresenter's app.chat.ChatFileRepository).
    factory { ChatFileInteractorImpl(get(), get()) } bind app.chat.ChatFileRepository::class
    // The services list ServicesInteractor2 observes (accounting.ItemHandler, the one
    // ServicesRepository): no module body defines it; one instance, as its flow replays the last
    // list to every screen.
    single { ItemHandler(get(), get()) } bind ServicesRepository::class
    // Its lines for the currency exchange, card refill and trust level repositories (the card
    // refill one also bound to OperationCallbacks, which C2cInteractorImpl takes).
    factory { new(::CardToCardRepositoryImpl) } bind OperationCallbacks::class
    factoryOf(::CurrencyExchangeRepositoryImpl) bind CardRegistrationService::class
    singleOf(::TrustLevelRepositoryImpl) bind TrustLevelRepository::class
    // And its line for the invoicing repository the invoicing sheet's use cases take.
    singleOf(::InvoicingRepositoryImpl) bind PaymentRepository::class
    // And its line for the SBP QR source (OtpRequestApi) SbpFacadeImpl takes.
    factoryOf(::SbpGlobalRemoteDataSource) bind OtpRequestApi::class
    // And its lines for the card repository and the SBP gateways the card gateway and the SBP
    // facades take (SbpApiRepository, SbpPayRepository, SbpPayRepositoryImpl), bound to the
    // gateway types their facades name; the account store also as the me2me facade's AccountGateway.
    factory { new(::CardRepositoryImpl) } bind CardRepository::class
    factoryOf(::SbpApiRepository) bind OtpChannelApi::class
    factoryOf(::SbpPayRepository) bind OtpFlowApi::class
    factoryOf(::SbpPayRepositoryImpl) bind OtpSettingsApi::class
    factory<AccountGateway> { get<BankAccountRepositoryImpl>() }
}

// The Room database and its DAOs: Executors2.buildModule(StartupAction(5)) (app/di/StartupAction.kt;
// the session's ItemInfo is a single there, shared by SessionRepository and the HTTP client's
// AuthorizationInterceptor), then the data facades and sources: app.di.AppModule.module (out of
// the build). Here: the one DataStore preferences holder (DataStore allows one instance per file),
// the sign-in's transient token, which SessionRepository keeps between the OTP steps, and the
// install id store (SessionManager, SessionRepository and the presenters ask Koin for it; no
// module body defines it).
val dataModule: Module = module {
    // StartupAction(5): HiceDatabase and the session's ItemInfo (singles), the DAOs (factories).
    includes(Executors2.buildModule(StartupAction(5)))
    // From app.di.AppModule.module (factories, as there): the client repository MainPresenter and
    // the OTP presenters take, PinCodePresenter's payments source, SessionManager's session clearing.
    factoryOf(::BankClientRepositoryImpl) bind ClientRepository::class
    factoryOf(::PaymentsRemoteSourceImpl) bind PaymentsRemoteSource::class
    factoryOf(::ClearSessionUseCaseImpl) bind ClearSessionUseCase::class
    // The password generator the create and reset password presenters take (bound as there).
    factory { PasswordGenerator() } bind StringSource::class
    single { InstallIdStore(androidContext()) }
    single { PreferenceStore(androidContext()) }
    single { TransientSessionStore() }
    // State holders no module body defines, one instance each as their flows are shared: the
    // companies store and last companies result (OrganizationsRepositoryImpl, BankAccountRepositoryImpl),
    // the popular receivers (OperationRepositoryImpl). The push id PaymentsRemoteSourceImpl
    // registers the device with: PushIdProvider, the one ValueProvider in the build.
    single { ServiceHolder() }
    single { SessionHolder() }
    single { DefaultSettingsHolder() }
    factory<ValueProvider> { PushIdProvider() }
    // From app.di.AppModule.module too (factories, bound as there): PaymentsPresenter's operations
    // supplier and lookup, over the operations repository.
    factory { SupplierImpl(get()) } bind Supplier::class
    factory { LookupImpl(get()) } bind Lookup::class
    // RootPresenter's ServicesInteractor (ServicesInteractor2) and its AccountingInteractor.
    factory { ServicesInteractor2(get(), get()) } bind ServicesInteractor::class
    factory { AccountingInteractorImpl(get()) } bind AccountingInteractor::class
    // The loan application's ProfileInteractor, as app.di.AppModule binds it (a factory).
    factory { app.peltaria.PeltariaAccountGateway(get(), get()) } bind app.peltaria.ProfileInteractor::class
    // As app.di.AppModule binds them: acquiring's data source (a factory), the integrations
    // interactor (a single) over its repository (KoinModuleBlock(7), a factory).
    factory { PeltariaInteractorImpl(get(), get(), get()) } bind PeltariaDataSource::class
    factory { AccountingIntegrationsRepositoryImpl(get(), get()) } bind IntegrationService::class
    single { AccountingIntegrationsInteractorImpl(get()) } bind AccountingIntegrationsInteractor::class
    // The SBP facades (SBP Global payments, the SBP settings) as app.di.AppModule defines them
    // (factories), over the gateways KoinModuleBlock(7) binds (SbpPaymentApi as OtpSessionApi,
    // SbpSettingsRepository as OtpDeliveryApi); their Retrofit APIs and the error adapter come with
    // networkModule's body.
    factory { SbpPaymentApi(get(), get()) } bind OtpSessionApi::class
    factory { SbpSettingsRepository(get(), get()) } bind OtpDeliveryApi::class
    factory { SbpGlobalFacadeImpl(get()) } bind SbpGlobalFacade::class
    factory { SbpSettingsFacadeImpl(get()) } bind SbpSettingsFacade::class
    // The card gateway, the SBP transfer, me2me and SBPay facades and the card design URLs, as
    // app.di.AppModule defines them (factories); the payment session they take is payments'
    // RequestIdHolder (a single in paymentsModule, loaded through featureModule).
    factory { CardGatewayImpl(get(), get(), get()) } bind CardGateway::class
    // The pay-by-card-number interactor, as app.di.AppModule defines it (a factory).
    factory { CardPaymentInteractorImpl(get(), get(), get()) } bind CardPaymentInteractor::class
    // Its account-to-card back end (KoinModuleBlock's definition, a factory).
    @Suppress("UNCHECKED_CAST")
    factory<app.payment.api.PaymentCreationApi> { app.payment.CardPaymentRepositoryImpl(get(), get(),
        get<JsonAdapter<*>>() as JsonAdapter<com.qualeto.core.data.entity.network.base.Error>) }
    factory { SbpPaymentFacadeImpl(get(), get()) } bind SbpPaymentFacade::class
    factory { SbpMe2MeFacadeImpl(get(), get(), get(), get()) } bind SbpMe2MeFacade::class
    factory { SbpSessionFacadeImpl(get()) } bind SbpSessionFacade::class
    factory { CardDesignUrlsImpl(get(), get()) } bind SuspendCall::class
    // Screen state holders the presenters share (one instance each): the service review being
    // filled in, the client details, the state4 value, the invoicing screens' states.
    single { StateProvider() }
    single { app.state.StateHolder() }
    single { app.state4.StateHolder() }
    single { ScreenStates() }
    // The repository over its Retrofit API and the error adapter (networkModule's body).
    factory { EventActionRepositoryImpl(get(), get()) } bind ResultCallback::class
    // From app.di.AppModule.module too (factories, bound as there): ExchangeInteractorImpl (a single
    // there, bound to ExchangeInteractor), the ORS forwarders the company and meeting screens take,
    // the signing requesters, and the invoicing sheet's use cases. (The payment flow's StateProvider
    // is in paymentsModule.)
    single { ExchangeInteractorImpl(get(), get(), get()) } bind ExchangeInteractor::class
    factory { CompanyLookupImpl(get()) } bind CompanyLookup::class
    factory { CompanySearcherImpl(get()) } bind CompanySearcher::class
    factory { KeyedLoaderImpl(get()) } bind KeyedLoader::class
    // The meeting's day-slot picker: its draft's slot (DateUpdaterImplFactory there) and its presenter
    // (as app.net.progress.ActionInvoker's case 7 builds it).
    factory { app.ors.forwarders.DateUpdaterImpl(get()) } bind app.ors.forwarders.DateUpdater::class
    factory { com.qualeto.android.feature.ors.fragment.meeting.date.AppointmentDatePresenter(get(), get(), get(), get()) }
    factory { app.ors.forwarders.StateProviderImpl(get()) } bind app.ors.forwarders.StateProvider::class
    factory { FlagUpdaterImpl(get()) } bind FlagUpdater::class
    factory { NoteUpdaterImpl(get()) } bind NoteUpdater::class
    factory { MeetingSaverImpl(get()) } bind MeetingSaver::class
    factory { app.ors.forwarders.CityUpdaterImpl(get()) } bind app.ors.forwarders.CityUpdater::class
    factory { app.ors.forwarders.PageLoaderImpl(get()) } bind app.ors.forwarders.PageLoader::class
    factory { app.ors.forwarders.AddressUpdaterImpl(get()) } bind app.ors.forwarders.AddressUpdater::class
    factory { app.ors.forwarders.MeetingTypeUpdaterImpl(get()) } bind app.ors.forwarders.MeetingTypeUpdater::class
    factory { DigitalSignRequesterImpl(get()) } bind DigitalSignRequester::class
    factory { DeliveryRequesterImpl(get()) } bind DeliveryRequester::class
    factory { CompanyTypeLoaderImpl(get()) } bind CompanyTypeLoader::class
    factory { DeleteInvoiceUseCaseImpl(get()) } bind InvoiceDeleter::class
    factory { RestoreInvoiceUseCase(get()) } bind InvoiceRestorer::class
    factory { InvoiceFlowProviderImpl2(get()) } bind InvoiceFlowProvider2::class
    // The invoice list's loader (app.di.AppModule's InvoiceRemoverImplFactory, a factory there too).
    factory { InvoiceRemoverImpl(get()) } bind InvoiceRemover::class
    // And the product list's loader (ProductAdderImplFactory there).
    factory { ProductAdderImpl(get()) } bind ProductAdder::class
    // And the payer search's partner search and payer choice (InvoiceNoteUpdaterImplFactory, SetPayerUseCaseFactory).
    factory { InvoiceNoteUpdaterImpl(get()) } bind InvoiceNoteUpdater::class
    factory { SetPayerUseCase(get()) } bind PayerSetter::class
    // And the invoice creation screen's use cases (app.di.AppModule's factories: SaveInvoiceUseCaseImpl,
    // InvoiceCreatorImpl, InvoiceFlowProviderImpl, InvoiceStateProviderImpl, NewInvoiceDataSetUseCase,
    // InvoiceResetterImpl, InvoiceLoaderImpl). InvoiceResetterImpl's lateinit repository is set here:
    // its factory there leaves it unset, and the reset after a created invoice would throw.
    factory { SaveInvoiceUseCaseImpl(get()) } bind InvoiceCreationStarter::class
    factory { InvoiceCreatorImpl(get()) } bind InvoiceCreator::class
    factory { InvoiceFlowProviderImpl(get()) } bind InvoiceFlowProvider::class
    factory { InvoiceStateProviderImpl(get()) } bind InvoiceStateProvider::class
    factory { NewInvoiceDataSetUseCase(get()) } bind InvoiceFilterer::class
    factory { InvoiceResetterImpl().apply { repository = get() } } bind InvoiceResetter::class
    factory { InvoiceLoaderImpl(get()) } bind InvoiceLoader::class
    // And the product screen's (InvoiceCreatorImpl2Factory, SetProductUseCaseFactory, SummaryResetterImplFactory,
    // SummaryStateProviderImplFactory there); SummaryResetterImpl's lateinit repository is set as above.
    factory { app.invoicing.InvoiceCreatorImpl2(get()) } bind app.invoicing.InvoiceCreator2::class
    factory { app.invoicing.SetProductUseCase(get()) } bind app.invoicing.ProductSetter::class
    factory { app.invoicing.SummaryResetterImpl().apply { repository = get() } } bind app.invoicing.SummaryResetter::class
    factory { app.invoicing.SummaryStateProviderImpl(get()) } bind app.invoicing.SummaryStateProvider::class
    // The SBP QR facade InactiveCashLinkPresenter takes (the same body, a factory bound to SbpFacade).
    factory { SbpFacadeImpl(get(), get()) } bind SbpFacade::class
    // The meeting screen's MeetingProvider (OrsAssignMeetingUseCaseImpl, over the ORS repository and
    // the events gateway), the KYC screens' CyneNix data (crypto.CyneNixProvider, over the services
    // list and the events gateway) and the barcode check over PaymentsApi and the error adapter:
    // no module body defines them (factories, as the use cases here).
    factory { OrsAssignMeetingUseCaseImpl(get(), get()) } bind MeetingProvider::class
    factory { crypto.CyneNixProvider(get(), get()) } bind app.bridge.CyneNixProvider::class
    factory { ParseBarcodeUseCaseImpl(get(), get()) } bind ParseBarcodeUseCase::class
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
    // The payment analytics' popular contractors (BaseOtpPresenter's PaymentsAnalyticsEvents), over the
    // operations repository; no module body defines it.
    factory { ContractorsInteractor(get<OperationRepositoryImpl>()) }
    // The card-to-card transfer interactor over the card refill repository (OperationCallbacks):
    // no module body defines it.
    factory { C2cInteractorImpl(get()) } bind C2cInteractor::class
    // PinCodePresenter's SessionStore: HomePageInteractorImpl, made as app.di.ServiceModule's
    // WalletCardInteractorFactory makes its older version, over the activity tracker (a single made
    // by app.click.ViewBindingFactory(10), as app.click.ServiceRegistrar registers it) and the
    // wallet manager (a single in app.ui.input.ModuleLambda), over Samsung Pay's partner info
    // (app.click.ScreenBinderFactory(6)), entry point (app.dispatch.FactoryLambda) and card
    // manager (made as app.di.factories.ServiceFactory(9) makes it).
    single { app.click.ViewBindingFactory(10).invoke(this, it) as app.lifecycle.ActivityTracker }
    single { app.click.ScreenBinderFactory(6).invoke(this, it) as app.samsungpay.ipc.PartnerPayload }
    single { app.dispatch.FactoryLambda(8).invoke(this, it) as com.samsung.android.sdk.samsungpay.v2.e_2 }
    single {
        wallet.WalletCardManager(get(), app.samsungpay.cards.SpayCardManager(androidContext(), get<app.samsungpay.ipc.PartnerPayload>()), get(), get(), get(), get())
    }
    factory { app.bank.interactor.HomePageInteractorImpl(androidContext(), get(), get(), get(), get(), get()) } bind bank.repository.SessionStore::class
    // The notification WebSocket feed (SourceProvider) the root, chat, trust level and crypto presenters
    // take, and the logger it writes each notification to: no module body defines them; one
    // instance, as it reads the socket from its construction on. It is made at the app's start:
    // the socket's lifecycle (Scarlet's application foreground) counts the activities resumed after it.
    single { app.logging.LoggerProvider() }
    single<app.contract.SourceProvider>(createdAtStart = true) { app.wss.WssInteractorImpl(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}

// ActivityHolder and the Navigator that presenters use. These are the two registrations of
// ModuleConfigurer(4) (app/dispatch/ModuleConfigurer.kt, out of the build), made with the same
// definitions and options: ActivityHolder a single created at start, NavigatorImpl a single also
// bound to Navigator. Once that file compiles: Executors2.buildModule(ModuleConfigurer(4)).
val presentationModule: Module = module {
    single(createdAtStart = true, definition = ResetCityCoroutine(2))
    single(definition = NavigatorFactory(2)) bind Navigator::class
    // The screen factory every presenter injects (BaseMvpPresenter.accountStore): app.di's
    // ProviderDefinition, a new factory.ScreenFactory on every call.
    factory<ScreenFactory>(definition = ProviderDefinition(2))
    // The inactive cash link screen's presenter (InactiveCashLinkFragment asks Koin for it with its
    // args as parameter): no module body defines it; a new one per screen.
    factory { params -> InactiveCashLinkPresenter(params.get(), get(), get(), get()) }
    // The SBPay activation screen asks Koin for its presenter with its args (moxyPresenter { get { parametersOf(args) } }).
    factory { params -> com.qualeto.android.presentation.presenter.card_payment.sbp_pay.SbpPayActivationPresenter(params.get(), get(), get(), get()) }
    // The acquiring main screen asks Koin for its presenter (app.savedstate.TaskDispatcher builds it the same way).
    factory { PeltariaMainPresenter(get(), get()) }
    // Removing a cashier: DeletingEmployeeFragment asks Koin for its presenter with its args (app.dispatch4.SwitchingSupplier builds it the same way).
    factory { params ->
        com.qualeto.android.services.feature.peltaria.ui.employees.employee.deleting.DeletingEmployeePresenter(params.get(), get(), androidContext(), get())
    }
    // A cashier who is the client: CantEmployYourselfFragment asks Koin for its presenter (SwitchingSupplier builds it the same way).
    factory { com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfPresenter(get()) }
    // The invoice list asks Koin for its presenter (moxyPresenter { get() }); no module body defines it.
    factory { InvoicingListPresenter(get(), get(), get()) }
    // A partner's invoices (PartnersInvoicesListFragment asks Koin for it with its args as parameter).
    factory { params ->
        com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner.PartnersInvoicesListPresenter(params.get(), get(), get(), get())
    }
    // The product list (ProductListFragment asks Koin for its presenter too).
    factory { ProductListPresenter(get(), get()) }
    // The invoice creation screen's presenter, with the screen's args as parameter (app.activation.nav.ActionDispatcher builds it the same way).
    factory { params -> CreateInvoicePresenter(params.get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The signature/stamp addition screen's presenter, with the screen's args as parameter; it
    // uploads the image through the app's file storage (ImageStore, defined in paymentsModule).
    factory { params ->
        com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionPresenter(
            params.get(), androidContext(), get(), get())
    }
    // The pending deposit screen (PendingDepositFragment asks Koin for its presenter with its args as
    // parameter); its held operations come from the safe environment's repository, as in networkModule.
    factory { params ->
        @Suppress("UNCHECKED_CAST")
        val landaRix = landarix.LandaRixRepositoryImpl(get(),
            get<JsonAdapter<*>>() as JsonAdapter<com.qualeto.core.data.entity.network.base.Error>, get())
        com.qualeto.android.feature.home.fragment.deposit.PendingDepositPresenter(params.get(), get(), get(), get(),
            verification.VerificationOperationsFactoryImpl(landaRix), verification.DepositUseCaseAdapter(landaRix))
    }
    // The manager's rating (RateTheManagerFragment asks Koin for its presenter with its args, the chat's
    // rating stars open it): KoinModuleBlock(7)'s SylaVelRepositoryImpl as the Gateway over SylaVelApi
    // (RequisitesViewHolderFactory(4)) and the stored review draft (AppStateHolder), under AppModule's
    // gateways; the rating base reads the recommended account (AppModule's use case).
    single<app.api.SylaVelApi> { get<Retrofit>().create(app.api.SylaVelApi::class.java) }
    single { app.state.AppStateHolder() }
    factory<app.gateway.Gateway> {
        @Suppress("UNCHECKED_CAST")
        sylavel.repository.SylaVelRepositoryImpl(get(),
            get<JsonAdapter<*>>() as JsonAdapter<com.qualeto.core.data.entity.network.base.Error>, get())
    }
    factory<app.gateway.RequestGateway> { app.gateway.RequestGatewayImpl(get()) }
    factory<app.gateway.TransferGateway> { app.gateway.TransferGatewayImpl(get()) }
    factory<app.gateway.SessionSupplier> { app.gateway.SessionSupplierImpl(get()) }
    factory { params ->
        com.qualeto.android.feature.family.office.fragment.RateTheManagerPresenter(params.get(), get(), get(), get(), get())
    }
    // The service review (FeedbackFragment takes its presenter's four parts from Koin): the repository
    // over ServiceEvaluationApi (KoinModuleBlock(7) binds it as OperationGateway) and AppModule's draft provider over it.
    single<app.api.ServiceEvaluationApi> { get<Retrofit>().create(app.api.ServiceEvaluationApi::class.java) }
    factory {
        @Suppress("UNCHECKED_CAST")
        service.evaluation.ServiceEvaluationRepositoryImpl(get(),
            get<JsonAdapter<*>>() as JsonAdapter<com.qualeto.core.data.entity.network.base.Error>, get())
    } bind app.domain.gateway.OperationGateway::class
    factory<delegate.Provider> { delegate.ProviderImpl(get()) }
}
