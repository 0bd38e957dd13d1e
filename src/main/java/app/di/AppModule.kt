/*
 * Builds one Koin Module that maps the interfaces used across the app to their implementation
 * classes, all in the root scope and with no qualifier. All but two entries follow one path. A
 * BeanDefinition of factory kind, wrapping an instance of the matching Factory class, goes with
 * the module to DbHelpers.createAndConsume. That result goes to PayloadAdapter.createRequest, and
 * the Koin definition it returns is bound to the interface through bind, imported as bound. The
 * exchange and accounting-integrations interactors are singletons: each is built by hand from a
 * SingleInstanceFactory that is indexed, wrapped, given null options and bound, so all lookups of
 * either one reach a single shared object.
 */
package app.di

import app.action.Action
import app.action.ActionAdapter
import bank.repository.ClientRepository
import bank.repository.ClientRepositoryImpl
import org.koin.dsl.bind as bound
import app.bridge.AddWalletCall
import app.bridge.AddWalletDelegate
import app.bridge.AuthDescriptionSource
import app.bridge.AuthDescriptionSourceImpl
import app.bridge.BuyCoinCall
import app.bridge.BuyCoinDelegate
import app.bridge.BuyingOrderSource
import app.bridge.BuyingOrderSourceImpl
import app.bridge.BuyingRecentSource
import app.bridge.RecentSource as BuyingRecentSourceApi
import app.bridge.CoinLoadCall
import app.bridge.CoinLoadDelegate
import app.bridge.ExchangeOrderSource
import app.bridge.ExchangeOrderSourceImpl
import app.bridge.ExchangeQuoteSource
import app.bridge.ExchangeQuoteSourceImpl
import app.bridge.ExchangeRateSource
import app.bridge.ExchangeRateSourceImpl
import app.bridge.ExternalOrderSource
import app.bridge.ExternalOrderSourceImpl
import app.bridge.FileUploadSource
import app.bridge.FileUploadSourceImpl
import app.bridge.ImexConfirmationSource
import app.bridge.ImexConfirmationSourceImpl
import app.bridge.LimitsListSource
import app.bridge.LimitsListSourceImpl
import app.bridge.LimitsSource
import app.bridge.LimitsSourceImpl
import app.bridge.NameProvider
import app.bridge.NameProviderDelegate
import app.bridge.OperationListSource
import app.bridge.OperationListSourceImpl
import app.bridge.OperationSource
import app.bridge.OperationSourceImpl
import app.bridge.OperationsSource
import app.bridge.OperationsSourceImpl
import app.bridge.PartnerOrderSource
import app.bridge.PartnerOrderSourceImpl
import app.bridge.ProviderCall
import app.bridge.ProviderDelegate
import app.bridge.ReportSource
import app.bridge.ReportSourceImpl
import app.bridge.TransactionSource
import app.bridge.TransactionSourceImpl
import app.bridge.TransferModeCall
import app.bridge.TransferModeDelegate
import app.bridge.TransferOrderSource
import app.bridge.TransferOrderSourceImpl
import app.bridge.TransferRequestSource
import app.bridge.TransferRequestSourceImpl
import app.bridge.TransferSource
import app.bridge.TransferSourceImpl
import app.bridge.WalletDetailCall
import app.bridge.WalletDetailDelegate
import app.bridge.WalletDetailSource
import app.bridge.WalletDetailSourceImpl
import app.bridge.WalletListCall
import app.bridge.WalletListDelegate
import app.bridge.WalletOperationEditSource
import app.bridge.WalletOperationEditSourceImpl
import app.bridge.WalletOperationSource
import app.bridge.WalletOperationSourceImpl
import app.bridge.WalletSearchCall
import app.bridge.WalletSearchDelegate
import app.bridge.WalletSource
import app.bridge.WalletSourceImpl
import app.bridge.WalletTransactionSource
import app.bridge.WalletTransactionSourceImpl
import app.bridge.WalletsUseCase
import app.bridge.WalletsUseCaseImpl
import app.bridge.WithdrawSource
import app.bridge.WithdrawSourceImpl
import app.bridge.RemoteSource
import app.bridge.RemoteSourceImpl
import app.bridge.AnalyticsEventListener
import app.bridge.CallbackHolder
import app.bridge.DefaultEnsAccountLookup
import app.bridge.DefaultEnsCardLookup
import app.bridge.EnsAccountLookup
import app.bridge.EnsCardLookup
import app.cardissue.CardIssueRepository
import app.cardissue.CardIssueRepositoryImpl
import app.company.CompanyRepository
import app.company.CompanyRepositoryImpl
import app.db.DbHelpers
import app.docs.DocumentRepository
import app.docs.DocumentRepositoryImpl
import app.gateway.ProfileGateway
import app.gateway.ProfileGatewayImpl
import app.gateway.RequestGateway
import app.gateway.RequestGatewayImpl
import app.gateway.SessionSupplier
import app.gateway.SessionSupplierImpl
import app.gateway.TransferGateway
import app.gateway.TransferGatewayImpl
import app.gateway.AltRequestHandler
import app.gateway.AltRequestHandlerImpl
import app.gateway.RequestHandler
import app.gateway.RequestHandlerImpl
import interactor.CardPaymentInteractor
import interactor.CardPaymentInteractorImpl
import interactor.PaymentInteractor
import interactor.PaymentInteractorImpl
import app.invoicing.DeleteInvoiceUseCaseImpl
import app.invoicing.DownloadSignatureUseCaseImpl
import app.invoicing.InvoiceCreator
import app.invoicing.InvoiceCreator2
import app.invoicing.InvoiceCreatorImpl
import app.invoicing.InvoiceCreatorImpl2
import app.invoicing.InvoiceCreationStarter
import app.invoicing.InvoiceDataUpdater
import app.invoicing.InvoiceDataUpdaterImpl
import app.invoicing.InvoiceDeleter
import app.invoicing.InvoiceFilterer
import app.invoicing.InvoiceFlowProvider
import app.invoicing.InvoiceFlowProvider2
import app.invoicing.InvoiceFlowProviderImpl
import app.invoicing.InvoiceFlowProviderImpl2
import app.invoicing.InvoiceLoader
import app.invoicing.InvoiceLoaderImpl
import app.invoicing.InvoiceNoteUpdater
import app.invoicing.InvoiceNoteUpdaterImpl
import app.invoicing.InvoiceOptionsSetter
import app.invoicing.InvoiceOptionsSetterImpl
import app.invoicing.InvoiceRemover
import app.invoicing.InvoiceRemoverImpl
import app.invoicing.InvoiceRestorer
import app.invoicing.InvoiceResetter
import app.invoicing.InvoiceResetterImpl
import app.invoicing.InvoiceStateProvider
import app.invoicing.InvoiceStateProviderImpl
import app.invoicing.NewInvoiceDataSetUseCase
import app.invoicing.PayerSetter
import app.invoicing.ProductAdder
import app.invoicing.ProductAdderImpl
import app.invoicing.ProductSetter
import app.invoicing.RestoreInvoiceUseCase
import app.invoicing.SaveInvoiceUseCaseImpl
import app.invoicing.SetPayerUseCase
import app.invoicing.SetProductUseCase
import app.invoicing.SignatureDownloader
import app.invoicing.SummaryResetter
import app.invoicing.SummaryResetterImpl
import app.invoicing.SummaryStateProvider
import app.invoicing.SummaryStateProviderImpl
import app.ralrefen.KycRouter
import app.ralrefen.KycRouterImpl
import app.lookup.EventFieldLookup
import app.lookup.FieldLookup
import app.network.PayloadAdapter
import org.koin.core.module.dsl.onOptions as applyOptions
import app.ors.forwarders.AddressUpdater
import app.ors.forwarders.AddressUpdaterImpl
import app.ors.forwarders.CityUpdater
import app.ors.forwarders.CityUpdaterImpl
import app.ors.forwarders.CompanyLookup
import app.ors.forwarders.CompanyLookupImpl
import app.ors.forwarders.CompanySearcher
import app.ors.forwarders.CompanySearcherImpl
import app.ors.forwarders.CompanyTypeLoader
import app.ors.forwarders.CompanyTypeLoaderImpl
import app.ors.forwarders.DateUpdater
import app.ors.forwarders.DateUpdaterImpl
import app.ors.forwarders.DeliveryRequester
import app.ors.forwarders.DeliveryRequesterImpl
import app.ors.forwarders.DigitalSignRequester
import app.ors.forwarders.DigitalSignRequesterImpl
import app.ors.forwarders.Fetcher
import app.ors.forwarders.FetcherImpl
import app.ors.forwarders.FlagUpdater
import app.ors.forwarders.FlagUpdaterImpl
import app.ors.forwarders.KeyedLoader
import app.ors.forwarders.KeyedLoaderImpl
import app.ors.forwarders.MeetingSaver
import app.ors.forwarders.MeetingSaverImpl
import app.ors.forwarders.MeetingTypeUpdater
import app.ors.forwarders.MeetingTypeUpdaterImpl
import app.ors.forwarders.MultiInterface
import app.ors.forwarders.MultiInterfaceAdapter
import app.ors.forwarders.NoteUpdater
import app.ors.forwarders.NoteUpdaterImpl
import app.ors.forwarders.PageLoader
import app.ors.forwarders.PageLoaderImpl
import app.ors.forwarders.StateProvider
import app.ors.forwarders.StateProviderImpl
import app.payment.flow.AccountsProvider
import app.payment.flow.AccountsProviderImpl
import app.payment.flow.BudgetCreatePaymentUseCaseImpl
import app.payment.flow.BudgetItemSource
import app.payment.flow.BudgetItemSourceImpl
import app.payment.flow.BudgetPaymentCreator
import app.payment.flow.BudgetPaymentCreatorImpl
import app.payment.flow.BudgetPaymentUseCase
import app.payment.flow.BudgetStateProvider
import app.payment.flow.BudgetStateProviderImpl
import app.payment.flow.ItemHandler
import app.payment.flow.OperationsLoader
import app.payment.flow.OperationsProvider
import app.payment.flow.OperationsProviderImpl
import app.payment.flow.PartnerRecipientSelector
import app.payment.flow.PartnerRecipientSelectorImpl
import app.payment.flow.PaymentNavigator
import app.payment.flow.PaymentRequestBuilder
import app.payment.flow.PendingProvider
import app.payment.flow.PendingProviderImpl
import app.payment.flow.RecipientSearch
import app.payment.flow.RecipientSearchImpl
import app.payment.flow.RefreshAction
import app.payment.flow.Refresher
import app.payment.flow.ValidationChecker
import app.payment.flow.ValidationCheckerImpl
import app.payment.usecase.ActionRunner
import app.payment.usecase.AttachmentUploader
import app.payment.usecase.AttachmentUploaderImpl
import app.payment.usecase.CreatePaymentUseCase
import app.payment.usecase.CurrentAccountProvider
import app.payment.usecase.DetailsLoader
import app.payment.usecase.DetailsLoaderImpl
import app.payment.usecase.DetailsSaver
import app.payment.usecase.DetailsSaverImpl
import app.payment.usecase.DocumentLoader
import app.payment.usecase.DocumentLoaderImpl
import app.payment.usecase.ItemFetcher
import app.payment.usecase.ItemFetcherImpl
import app.payment.usecase.PaymentCreator
import app.payment.usecase.StateProvider as PaymentStateProvider
import app.payment.usecase.StateProviderImpl as PaymentStateProviderImpl
import app.payment.usecase.PaymentSubmitter
import app.payment.usecase.PaymentSubmitterImpl
import app.payment.usecase.PaymentWithDetailsCreator
import app.payment.usecase.PaymentWithDetailsCreatorImpl
import app.payment.usecase.SelectedAccountProvider
import app.payment.usecase.SignatureSender
import app.payment.usecase.SignatureSenderImpl
import app.payment.usecase.ValidationErrorFinder
import app.payment.usecase.ValidationErrorFinderImpl
import app.payment.usecase.ViewModelActionRunner
import app.payments.flow.AccountAvailability
import app.payments.flow.AccountAvailabilityImpl
import app.payments.flow.PaymentFormsFlowUseCase
import app.payments.flow.PaymentFormsFlowUseCaseImpl
import app.payments.flow.RecommendedSrcAccountUseCase
import app.payments.flow.RecommendedSrcAccountUseCaseImpl
import app.provider.Provider
import app.provider.RepositoryProvider
import app.peltaria.AccountingInteractor
import app.peltaria.AccountingInteractorImpl
import app.peltaria.AccountingIntegrationsInteractor
import app.peltaria.AccountingIntegrationsInteractorImpl
import app.peltaria.ExchangeInteractor
import app.peltaria.ExchangeInteractorImpl
import app.peltaria.ProfileInteractor
import app.peltaria.PeltariaAccountGateway
import app.peltaria.PeltariaDataSource
import app.peltaria.PeltariaInteractorImpl
import app.peltaria.ServicesInteractor
import app.peltaria.ServicesInteractor2
import app.recipients.source.RecentRecipientsSource
import app.recipients.source.RecentRecipientsSourceImpl
import app.requests.RequestSender
import app.requests.RequestSenderImpl
import app.sbp.facade.SbpFacade
import app.sbp.facade.SbpFacadeImpl
import app.sbp.facade.SbpGlobalFacade
import app.sbp.facade.SbpGlobalFacadeImpl
import app.sbp.facade.SbpMe2MeFacade
import app.sbp.facade.SbpMe2MeFacadeImpl
import app.sbp.facade.SbpPaymentFacade
import app.sbp.facade.SbpPaymentFacadeImpl
import app.sbp.facade.SbpSessionFacade
import app.sbp.facade.SbpSessionFacadeImpl
import app.sbp.facade.SbpSettingsFacade
import app.sbp.facade.SbpSettingsFacadeImpl
import app.session.ClearSessionUseCase
import app.session.ClearSessionUseCaseImpl
import card.gateway.CardGateway
import card.gateway.CardGatewayImpl
import delegate.Forwarder
import delegate.ForwarderImpl
import delegate.Provider as ProviderApi
import delegate.ProviderImpl
import delegate.Submitter
import delegate.SubmitterImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import app.di.scope.ScopeQualifiers
import password.PasswordGenerator
import password.StringSource
import payments.data.PaymentsRemoteSource
import payments.data.PaymentsRemoteSourceImpl
import profile.ProfileLevelSource
import profile.ProfileLevelSourceAdapter
import promocode.gateway.PromoCodeGateway
import promocode.gateway.PromoCodeGatewayImpl
import promocode.gateway.SecondaryGateway
import promocode.gateway.SecondaryGatewayImpl
import provider.Lookup
import provider.LookupImpl
import provider.Supplier
import provider.SupplierImpl
import providers.NameProviderAdapter
import providers.StringProvider
import ixvilin.IxviLinFirstAction
import ixvilin.IxviLinFirstActionImpl
import ixvilin.IxviLinSecondAction
import ixvilin.IxviLinSecondActionImpl
import verification.DepositUseCase
import verification.DepositUseCaseAdapter
import verification.EnvironmentUseCase
import verification.EnvironmentUseCaseAdapter
import verification.VerificationOperationsFactory
import verification.VerificationOperationsFactoryImpl

/**
 * The root scope qualifier under the name the definitions below use; Koin keeps its own
 * ScopeRegistry.rootScopeQualifier internal.
 */
private object ScopeRegistry {
    /**
     * Every BeanDefinition below takes this value as its scope qualifier, and Koin keys each
     * mapping by type, qualifier and scope qualifier together. Changing it here moves all
     * definitions at once. A single entry given a different scope qualifier would be stored under
     * another key, and requests made from the scope named by ScopeQualifiers.root would no longer
     * find it.
     */
    val rootScopeQualifier = ScopeQualifiers.root
}

/**
 * Exposes the built module through one property. buildModule is private, so callers can only load
 * module; they cannot assemble a second copy themselves.
 */
object AppModule {

    /**
     * A val in an object, so buildModule runs once, when AppModule is first accessed, and every
     * reader gets the same Module instance with the same definition objects inside it.
     */
    val module = buildModule()

    /**
     * apply makes the new Module the receiver, so every this passed below is that module, and
     * every createAndConsume, createRequest, indexPrimaryType and KoinDefinition call works
     * against it; the block then returns the module. The block only records definitions. Koin runs
     * a definition when its type is requested, so the order of entries does not set the order in
     * which objects are constructed.
     */
    private fun buildModule(): Module = Module().apply {
        // Template for every one-line entry. BeanDefinition receives the root scope qualifier,
        // CardGatewayImpl as primary type, no qualifier, CardGatewayImplFactory() as the Koin
        // definition lambda, and Kind.Factory. DbHelpers.createAndConsume takes that definition
        // and this module, and PayloadAdapter.createRequest takes the module, that result and
        // null. bound adds CardGateway as a secondary type on the returned definition, so
        // get<CardGateway>() resolves to a CardGatewayImpl.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, CardGatewayImpl::class, definition = CardGatewayImplFactory(), kind = Kind.Factory), this), null).bound(CardGateway::class)

        // ClientRepository is imported from bank.repository rather than an app package. Kotlin
        // rejects two imports with the same simple name, so another type named ClientRepository
        // would need an alias, as the RecentSource, StateProvider and Provider imports already
        // use.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ClientRepositoryImpl::class, definition = ClientRepositoryImplFactory(), kind = Kind.Factory), this), null).bound(ClientRepository::class)

        // CardPaymentInteractor and PaymentInteractor, registered a few entries below, are
        // separate keys with separate implementation classes. A class that needs both card and
        // general payment behaviour has to request each interface on its own.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, CardPaymentInteractorImpl::class, definition = CardPaymentInteractorImplFactory(), kind = Kind.Factory), this), null).bound(CardPaymentInteractor::class)

        // RemoteSource here is the app.bridge type. PaymentsRemoteSource further down is a
        // different interface from the payments.data package, so asking for one does not give the
        // other.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, RemoteSourceImpl::class, definition = RemoteSourceImplFactory(), kind = Kind.Factory), this), null).bound(RemoteSource::class)

        // Without a qualifier, the mapping key is just CardIssueRepository plus the root scope. A
        // second definition bound to CardIssueRepository in this module would land on the same
        // key, and Koin would then either override this one or refuse to load, depending on its
        // override setting.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, CardIssueRepositoryImpl::class, definition = CardIssueRepositoryImplFactory(), kind = Kind.Factory), this), null).bound(CardIssueRepository::class)

        // DocumentRepository is resolved here. The document and invoice loaders in the payment and
        // invoicing groups are separate interfaces with their own classes.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, DocumentRepositoryImpl::class, definition = DocumentRepositoryImplFactory(), kind = Kind.Factory), this), null).bound(DocumentRepository::class)

        // First of six Sbp facade entries: payment, general, global, Me2Me, session and settings.
        // Each interface is bound to its own Impl class, so a consumer that injects two facades
        // receives two different objects.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SbpPaymentFacadeImpl::class, definition = SbpPaymentFacadeImplFactory(), kind = Kind.Factory), this), null).bound(SbpPaymentFacade::class)

        // SbpFacade is bound only to SbpFacadeImpl. The more specific facades around it are not
        // routed through this class.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SbpFacadeImpl::class, definition = SbpFacadeImplFactory(), kind = Kind.Factory), this), null).bound(SbpFacade::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SbpGlobalFacadeImpl::class, definition = SbpGlobalFacadeImplFactory(), kind = Kind.Factory), this), null).bound(SbpGlobalFacade::class)

        // SbpMe2MeFacade is a name as imported; it gets its own key like the other facades.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SbpMe2MeFacadeImpl::class, definition = SbpMe2MeFacadeImplFactory(), kind = Kind.Factory), this), null).bound(SbpMe2MeFacade::class)

        // SbpSessionFacade is separate from SessionSupplier and ClearSessionUseCase, which are
        // bound elsewhere in this module to their own classes.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SbpSessionFacadeImpl::class, definition = SbpSessionFacadeImplFactory(), kind = Kind.Factory), this), null).bound(SbpSessionFacade::class)

        // Last Sbp facade entry. A seventh facade interface would follow the same one-line pattern
        // with its own Factory class passed as the definition.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SbpSettingsFacadeImpl::class, definition = SbpSettingsFacadeImplFactory(), kind = Kind.Factory), this), null).bound(SbpSettingsFacade::class)

        // CompanyRepository is separate from the CompanyLookup, CompanySearcher and
        // CompanyTypeLoader entries in the forwarders group, which bind other classes.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, CompanyRepositoryImpl::class, definition = CompanyRepositoryImplFactory(), kind = Kind.Factory), this), null).bound(CompanyRepository::class)

        // Bound to PaymentsRemoteSource from payments.data, not to the bridge RemoteSource
        // registered above.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, PaymentsRemoteSourceImpl::class, definition = PaymentsRemoteSourceImplFactory(), kind = Kind.Factory), this), null).bound(PaymentsRemoteSource::class)

        // Last of the opening run of factory-kind entries before the first hand-built singleton.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, PaymentInteractorImpl::class, definition = PaymentInteractorImplFactory(), kind = Kind.Factory), this), null).bound(PaymentInteractor::class)

        // Singleton: the single-instance factory is created, indexed and wrapped directly
        val exchangeInteractorFactory = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExchangeInteractorImpl::class, definition = ExchangeInteractorImplFactory(), kind = Kind.Singleton))
        // Module.indexPrimaryType maps ExchangeInteractorImpl, with no qualifier and the root
        // scope, to this SingleInstanceFactory, so the implementation class can also be requested
        // directly. The interface binding below adds a second key to the same factory, so both
        // keys reach the same cached instance.
        indexPrimaryType(exchangeInteractorFactory)
        // KoinDefinition only pairs this module with the factory so that Koin's extension
        // functions can act on it. Creating it registers nothing; the index call above and the
        // bind call below do the registering.
        val exchangeInteractorDefinition = KoinDefinition(this, exchangeInteractorFactory)
        // onOptions is imported as applyOptions. It changes the bean definition only when it is
        // given options. With null, createdAtStart stays false, so the SingleInstanceFactory
        // builds ExchangeInteractorImpl lazily on the first request rather than when Koin starts.
        exchangeInteractorDefinition.applyOptions(null)
        // Adds ExchangeInteractor as a secondary type mapped to the same SingleInstanceFactory.
        // For example, a first get<ExchangeInteractor>() builds the object, and a later
        // get<ExchangeInteractorImpl>() or get<ExchangeInteractor>() returns that same object for
        // as long as the Koin application runs.
        exchangeInteractorDefinition.bound(ExchangeInteractor::class)

        // PeltariaDataSource is the only interface PeltariaInteractorImpl is bound to here.
        // ProfileInteractor, ServicesInteractor and AccountingInteractor below are bound to other
        // classes. Code that assumes those interfaces and PeltariaDataSource reach one object would
        // be wrong.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, PeltariaInteractorImpl::class, definition = PeltariaInteractorImplFactory(), kind = Kind.Factory), this), null).bound(PeltariaDataSource::class)

        // Singleton: the single-instance factory is created, indexed and wrapped directly
        val accountingIntegrationsFactory = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AccountingIntegrationsInteractorImpl::class, definition = AccountingIntegrationsInteractorImplFactory(), kind = Kind.Singleton))
        // Same order as the exchange singleton: create the SingleInstanceFactory, index its
        // primary type, wrap it, apply null options, then bind. Binding before the KoinDefinition
        // exists is not possible, because bind is an extension on KoinDefinition.
        indexPrimaryType(accountingIntegrationsFactory)
        // Only the wrapper gives access to module and factory together, which both onOptions and
        // bind need.
        val accountingIntegrationsDefinition = KoinDefinition(this, accountingIntegrationsFactory)
        // With null options, AccountingIntegrationsInteractorImpl is not marked for creation at
        // start; it is built on first lookup.
        accountingIntegrationsDefinition.applyOptions(null)
        // Every resolution of AccountingIntegrationsInteractor shares one instance, so state set
        // by one caller is visible to the next. AccountingInteractor, registered below with
        // Kind.Factory, is a different interface with its own class and does not share that
        // instance.
        accountingIntegrationsDefinition.bound(AccountingIntegrationsInteractor::class)

        // ProfileInteractor resolves to PeltariaAccountGateway, not to PeltariaInteractorImpl, which is
        // registered just above for PeltariaDataSource.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, PeltariaAccountGateway::class, definition = PeltariaAccountGatewayFactory(), kind = Kind.Factory), this), null).bound(ProfileInteractor::class)

        // Declared with Kind.Factory, unlike the accounting-integrations singleton just above, so
        // AccountingInteractorImpl does not take part in that singleton's single instance.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, AccountingInteractorImpl::class, definition = AccountingInteractorImplFactory(), kind = Kind.Factory), this), null).bound(AccountingInteractor::class)

        // The implementation class here is ServicesInteractor2 itself, and the key callers use is
        // ServicesInteractor; only that interface is bound on this entry.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ServicesInteractor2::class, definition = ServicesInteractor2Factory(), kind = Kind.Factory), this), null).bound(ServicesInteractor::class)

        // Requests for StringSource are served by PasswordGenerator. StringProvider, registered
        // later, is a different key served by NameProviderAdapter.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, PasswordGenerator::class, definition = PasswordGeneratorFactory(), kind = Kind.Factory), this), null).bound(StringSource::class)

        // Start of the app.ors.forwarders group. Each loader, lookup, updater and requester
        // interface there is bound to its own Impl class through the same one-line pattern.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, PageLoaderImpl::class, definition = PageLoaderImplFactory(), kind = Kind.Factory), this), null).bound(PageLoader::class)

        // Fetcher here is the forwarders interface. ItemFetcher in the payment use-case group is a
        // separate key with its own class.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, FetcherImpl::class, definition = FetcherImplFactory(), kind = Kind.Factory), this), null).bound(Fetcher::class)

        // CompanyLookup and CompanySearcher, registered next, are separate keys, so a consumer
        // needing both lookup and search injects two objects.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, CompanyLookupImpl::class, definition = CompanyLookupImplFactory(), kind = Kind.Factory), this), null).bound(CompanyLookup::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, CompanySearcherImpl::class, definition = CompanySearcherImplFactory(), kind = Kind.Factory), this), null).bound(CompanySearcher::class)

        // KeyedLoader is bound only to KeyedLoaderImpl. PageLoader and CompanyTypeLoader in the
        // same package use their own classes.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, KeyedLoaderImpl::class, definition = KeyedLoaderImplFactory(), kind = Kind.Factory), this), null).bound(KeyedLoader::class)

        // MultiInterfaceAdapter is bound to MultiInterface alone. Any other interface it may
        // implement is not registered on this entry, so requesting one of those types does not
        // reach it through this definition.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, MultiInterfaceAdapter::class, definition = MultiInterfaceAdapterFactory(), kind = Kind.Factory), this), null).bound(MultiInterface::class)

        // The unaliased StateProvider is the app.ors.forwarders one. The payment use-case
        // StateProvider is imported as PaymentStateProvider so both can be bound in this file
        // without a name clash.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, StateProviderImpl::class, definition = StateProviderImplFactory(), kind = Kind.Factory), this), null).bound(StateProvider::class)

        // First of the forwarders updater entries: city, address, date, flag and note. Each binds
        // a different Impl class, so the updaters do not share one object.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, CityUpdaterImpl::class, definition = CityUpdaterImplFactory(), kind = Kind.Factory), this), null).bound(CityUpdater::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, AddressUpdaterImpl::class, definition = AddressUpdaterImplFactory(), kind = Kind.Factory), this), null).bound(AddressUpdater::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, DateUpdaterImpl::class, definition = DateUpdaterImplFactory(), kind = Kind.Factory), this), null).bound(DateUpdater::class)

        // FlagUpdater is bound to FlagUpdaterImpl with no qualifier; a second flag updater
        // implementation would need a qualifier to live alongside this one.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, FlagUpdaterImpl::class, definition = FlagUpdaterImplFactory(), kind = Kind.Factory), this), null).bound(FlagUpdater::class)

        // NoteUpdater belongs to the forwarders package. InvoiceNoteUpdater in the invoicing group
        // is another interface with its own class.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, NoteUpdaterImpl::class, definition = NoteUpdaterImplFactory(), kind = Kind.Factory), this), null).bound(NoteUpdater::class)

        // MeetingSaver and MeetingTypeUpdater, registered next, are separate keys served by
        // different classes.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, MeetingSaverImpl::class, definition = MeetingSaverImplFactory(), kind = Kind.Factory), this), null).bound(MeetingSaver::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, MeetingTypeUpdaterImpl::class, definition = MeetingTypeUpdaterImplFactory(), kind = Kind.Factory), this), null).bound(MeetingTypeUpdater::class)

        // Requests for FieldLookup are served by EventFieldLookup, whose class name differs from
        // the interface; looking for a FieldLookupImpl will not find this entry.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, EventFieldLookup::class, definition = EventFieldLookupFactory(), kind = Kind.Factory), this), null).bound(FieldLookup::class)

        // ClearSessionUseCase is bound to ClearSessionUseCaseImpl and has no link to
        // SessionSupplier or SbpSessionFacade beyond living in the same module.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ClearSessionUseCaseImpl::class, definition = ClearSessionUseCaseImplFactory(), kind = Kind.Factory), this), null).bound(ClearSessionUseCase::class)

        // Requests for AnalyticsEventListener are served by CallbackHolder. This is the only
        // interface bound on that class here, so other callback-related types do not resolve to it
        // through this module.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, CallbackHolder::class, definition = CallbackHolderFactory(), kind = Kind.Factory), this), null).bound(AnalyticsEventListener::class)

        // The account and card Ens lookups are two keys with two default classes,
        // DefaultEnsAccountLookup here and DefaultEnsCardLookup two entries down.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, DefaultEnsAccountLookup::class, definition = DefaultEnsAccountLookupFactory(), kind = Kind.Factory), this), null).bound(EnsAccountLookup::class)

        // RequestSender sits between the two Ens lookups but is unrelated to them; entry order has
        // no effect on resolution.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, RequestSenderImpl::class, definition = RequestSenderImplFactory(), kind = Kind.Factory), this), null).bound(RequestSender::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, DefaultEnsCardLookup::class, definition = DefaultEnsCardLookupFactory(), kind = Kind.Factory), this), null).bound(EnsCardLookup::class)

        // Requests for Action from the app.action package are served by ActionAdapter.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ActionAdapter::class, definition = ActionAdapterFactory(), kind = Kind.Factory), this), null).bound(Action::class)

        // Start of the payment use-case entries. Validation error finding, signature sending,
        // submission, creation with details and attachment upload are each bound to their own Impl
        // class.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ValidationErrorFinderImpl::class, definition = ValidationErrorFinderImplFactory(), kind = Kind.Factory), this), null).bound(ValidationErrorFinder::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SignatureSenderImpl::class, definition = SignatureSenderImplFactory(), kind = Kind.Factory), this), null).bound(SignatureSender::class)

        // PaymentSubmitter is resolved separately from PaymentCreator and
        // PaymentWithDetailsCreator, so submitting and creating go through different objects.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, PaymentSubmitterImpl::class, definition = PaymentSubmitterImplFactory(), kind = Kind.Factory), this), null).bound(PaymentSubmitter::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, PaymentWithDetailsCreatorImpl::class, definition = PaymentWithDetailsCreatorImplFactory(), kind = Kind.Factory), this), null).bound(PaymentWithDetailsCreator::class)

        // AttachmentUploader is distinct from FileUploadSource at the end of the module; each is
        // bound to its own class.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, AttachmentUploaderImpl::class, definition = AttachmentUploaderImplFactory(), kind = Kind.Factory), this), null).bound(AttachmentUploader::class)

        // Start of the payment flow entries. Recipient selection, budget items, operations and
        // state come from app.payment.flow, a different package from app.payments.flow further
        // down.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, PartnerRecipientSelectorImpl::class, definition = PartnerRecipientSelectorImplFactory(), kind = Kind.Factory), this), null).bound(PartnerRecipientSelector::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, BudgetItemSourceImpl::class, definition = BudgetItemSourceImplFactory(), kind = Kind.Factory), this), null).bound(BudgetItemSource::class)

        // Requests for ItemHandler are served by OperationsLoader. OperationsProvider,
        // OperationsSource and OperationListSource are other keys with other classes.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, OperationsLoader::class, definition = OperationsLoaderFactory(), kind = Kind.Factory), this), null).bound(ItemHandler::class)

        // BudgetStateProvider is a third state-provider key, next to the forwarders StateProvider
        // and PaymentStateProvider, each with its own class.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, BudgetStateProviderImpl::class, definition = BudgetStateProviderImplFactory(), kind = Kind.Factory), this), null).bound(BudgetStateProvider::class)

        // RecipientSearch is separate from PartnerRecipientSelector above; searching and selecting
        // recipients are served by different objects.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, RecipientSearchImpl::class, definition = RecipientSearchImplFactory(), kind = Kind.Factory), this), null).bound(RecipientSearch::class)

        // DetailsSaver and DetailsLoader, registered two entries apart, are separate keys, so
        // saving and loading details use different objects.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, DetailsSaverImpl::class, definition = DetailsSaverImplFactory(), kind = Kind.Factory), this), null).bound(DetailsSaver::class)

        // ItemFetcher from app.payment.usecase is separate from the forwarders Fetcher.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ItemFetcherImpl::class, definition = ItemFetcherImplFactory(), kind = Kind.Factory), this), null).bound(ItemFetcher::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, DetailsLoaderImpl::class, definition = DetailsLoaderImplFactory(), kind = Kind.Factory), this), null).bound(DetailsLoader::class)

        // Requests for CurrentAccountProvider are served by SelectedAccountProvider. The class
        // itself is not bound to any other interface here.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SelectedAccountProvider::class, definition = SelectedAccountProviderFactory(), kind = Kind.Factory), this), null).bound(CurrentAccountProvider::class)

        // Requests for PaymentCreator are served by CreatePaymentUseCase.
        // PaymentWithDetailsCreator and BudgetPaymentCreator are separate keys with their own
        // classes.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, CreatePaymentUseCase::class, definition = CreatePaymentUseCaseFactory(), kind = Kind.Factory), this), null).bound(PaymentCreator::class)

        // BudgetPaymentUseCase resolves to BudgetCreatePaymentUseCaseImpl. BudgetPaymentCreator, a
        // few entries down, is a different interface served by BudgetPaymentCreatorImpl.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, BudgetCreatePaymentUseCaseImpl::class, definition = BudgetCreatePaymentUseCaseImplFactory(), kind = Kind.Factory), this), null).bound(BudgetPaymentUseCase::class)

        // Requests for Refresher are served by RefreshAction.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, RefreshAction::class, definition = RefreshActionFactory(), kind = Kind.Factory), this), null).bound(Refresher::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, OperationsProviderImpl::class, definition = OperationsProviderImplFactory(), kind = Kind.Factory), this), null).bound(OperationsProvider::class)

        // PendingProvider and AccountsProvider, registered next, are both flow-package keys bound
        // to their own Impl classes.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, PendingProviderImpl::class, definition = PendingProviderImplFactory(), kind = Kind.Factory), this), null).bound(PendingProvider::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, AccountsProviderImpl::class, definition = AccountsProviderImplFactory(), kind = Kind.Factory), this), null).bound(AccountsProvider::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, BudgetPaymentCreatorImpl::class, definition = BudgetPaymentCreatorImplFactory(), kind = Kind.Factory), this), null).bound(BudgetPaymentCreator::class)

        // Uses the aliased names. PaymentStateProvider is app.payment.usecase.StateProvider and
        // PaymentStateProviderImpl is that package's StateProviderImpl. Removing the aliases would
        // clash with the forwarders StateProvider imports.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, PaymentStateProviderImpl::class, definition = PaymentStateProviderImplFactory(), kind = Kind.Factory), this), null).bound(PaymentStateProvider::class)

        // ValidationChecker in the flow package is separate from ValidationErrorFinder in the
        // use-case package.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ValidationCheckerImpl::class, definition = ValidationCheckerImplFactory(), kind = Kind.Factory), this), null).bound(ValidationChecker::class)

        // Requests for ActionRunner are served by ViewModelActionRunner.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ViewModelActionRunner::class, definition = ViewModelActionRunnerFactory(), kind = Kind.Factory), this), null).bound(ActionRunner::class)

        // Requests for PaymentNavigator are served by PaymentRequestBuilder, a class whose name
        // does not match the interface.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, PaymentRequestBuilder::class, definition = PaymentRequestBuilderFactory(), kind = Kind.Factory), this), null).bound(PaymentNavigator::class)

        // Start of the invoicing entries. InvoiceCreator2 resolves to InvoiceCreatorImpl2, while
        // InvoiceCreator, registered further down, resolves to InvoiceCreatorImpl; the two pairs
        // are fully separate keys.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, InvoiceCreatorImpl2::class, definition = InvoiceCreatorImpl2Factory(), kind = Kind.Factory), this), null).bound(InvoiceCreator2::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, InvoiceDataUpdaterImpl::class, definition = InvoiceDataUpdaterImplFactory(), kind = Kind.Factory), this), null).bound(InvoiceDataUpdater::class)

        // Requests for InvoiceCreationStarter are served by SaveInvoiceUseCaseImpl.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SaveInvoiceUseCaseImpl::class, definition = SaveInvoiceUseCaseImplFactory(), kind = Kind.Factory), this), null).bound(InvoiceCreationStarter::class)

        // Requests for InvoiceDeleter are served by DeleteInvoiceUseCaseImpl. InvoiceRemover,
        // registered next, is another interface served by InvoiceRemoverImpl.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, DeleteInvoiceUseCaseImpl::class, definition = DeleteInvoiceUseCaseImplFactory(), kind = Kind.Factory), this), null).bound(InvoiceDeleter::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, InvoiceRemoverImpl::class, definition = InvoiceRemoverImplFactory(), kind = Kind.Factory), this), null).bound(InvoiceRemover::class)

        // InvoiceNoteUpdater is the invoicing note key and is separate from the forwarders
        // NoteUpdater.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, InvoiceNoteUpdaterImpl::class, definition = InvoiceNoteUpdaterImplFactory(), kind = Kind.Factory), this), null).bound(InvoiceNoteUpdater::class)

        // ProductAdder and ProductSetter, the latter served by SetProductUseCase, are separate
        // keys with separate classes.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ProductAdderImpl::class, definition = ProductAdderImplFactory(), kind = Kind.Factory), this), null).bound(ProductAdder::class)

        // Requests for InvoiceRestorer are served by RestoreInvoiceUseCase.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, RestoreInvoiceUseCase::class, definition = RestoreInvoiceUseCaseFactory(), kind = Kind.Factory), this), null).bound(InvoiceRestorer::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, InvoiceCreatorImpl::class, definition = InvoiceCreatorImplFactory(), kind = Kind.Factory), this), null).bound(InvoiceCreator::class)

        // InvoiceFlowProvider2 and InvoiceFlowProvider, registered next, mirror the creator pair:
        // each numbered interface is bound to its own numbered Impl.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, InvoiceFlowProviderImpl2::class, definition = InvoiceFlowProviderImpl2Factory(), kind = Kind.Factory), this), null).bound(InvoiceFlowProvider2::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, InvoiceFlowProviderImpl::class, definition = InvoiceFlowProviderImplFactory(), kind = Kind.Factory), this), null).bound(InvoiceFlowProvider::class)

        // Requests for SignatureDownloader are served by DownloadSignatureUseCaseImpl.
        // SignatureSender in the payment group is a separate key.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, DownloadSignatureUseCaseImpl::class, definition = DownloadSignatureUseCaseImplFactory(), kind = Kind.Factory), this), null).bound(SignatureDownloader::class)

        // InvoiceOptionsSetter is bound to InvoiceOptionsSetterImpl, following the same pattern.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, InvoiceOptionsSetterImpl::class, definition = InvoiceOptionsSetterImplFactory(), kind = Kind.Factory), this), null).bound(InvoiceOptionsSetter::class)

        // IxviLinFirstAction and IxviLinSecondAction, registered next, are two keys bound to their
        // own Impl classes.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, IxviLinFirstActionImpl::class, definition = IxviLinFirstActionImplFactory(), kind = Kind.Factory), this), null).bound(IxviLinFirstAction::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, IxviLinSecondActionImpl::class, definition = IxviLinSecondActionImplFactory(), kind = Kind.Factory), this), null).bound(IxviLinSecondAction::class)

        // InvoiceStateProvider is yet another state key, separate from SummaryStateProvider at the
        // end of the invoicing group.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, InvoiceStateProviderImpl::class, definition = InvoiceStateProviderImplFactory(), kind = Kind.Factory), this), null).bound(InvoiceStateProvider::class)

        // Requests for PayerSetter are served by SetPayerUseCase.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SetPayerUseCase::class, definition = SetPayerUseCaseFactory(), kind = Kind.Factory), this), null).bound(PayerSetter::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SetProductUseCase::class, definition = SetProductUseCaseFactory(), kind = Kind.Factory), this), null).bound(ProductSetter::class)

        // Requests for InvoiceFilterer are served by NewInvoiceDataSetUseCase.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, NewInvoiceDataSetUseCase::class, definition = NewInvoiceDataSetUseCaseFactory(), kind = Kind.Factory), this), null).bound(InvoiceFilterer::class)

        // SummaryResetter and InvoiceResetter, registered next, are separate keys bound to their
        // own Impl classes.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SummaryResetterImpl::class, definition = SummaryResetterImplFactory(), kind = Kind.Factory), this), null).bound(SummaryResetter::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, InvoiceResetterImpl::class, definition = InvoiceResetterImplFactory(), kind = Kind.Factory), this), null).bound(InvoiceResetter::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SummaryStateProviderImpl::class, definition = SummaryStateProviderImplFactory(), kind = Kind.Factory), this), null).bound(SummaryStateProvider::class)

        // Requests for StringProvider are served by NameProviderAdapter. NameProvider from
        // app.bridge is a different key served by NameProviderDelegate.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, NameProviderAdapter::class, definition = NameProviderAdapterFactory(), kind = Kind.Factory), this), null).bound(StringProvider::class)

        // PaymentFormsFlowUseCase and RecommendedSrcAccountUseCase come from app.payments.flow, a
        // different package from app.payment.flow.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, PaymentFormsFlowUseCaseImpl::class, definition = PaymentFormsFlowUseCaseImplFactory(), kind = Kind.Factory), this), null).bound(PaymentFormsFlowUseCase::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, RecommendedSrcAccountUseCaseImpl::class, definition = RecommendedSrcAccountUseCaseImplFactory(), kind = Kind.Factory), this), null).bound(RecommendedSrcAccountUseCase::class)

        // RecentRecipientsSource is separate from the bridge RecentSource, which is imported as
        // BuyingRecentSourceApi.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, RecentRecipientsSourceImpl::class, definition = RecentRecipientsSourceImplFactory(), kind = Kind.Factory), this), null).bound(RecentRecipientsSource::class)

        // provider.Supplier and provider.Lookup are separate keys from SessionSupplier,
        // FieldLookup and CompanyLookup, despite the similar names.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SupplierImpl::class, definition = SupplierImplFactory(), kind = Kind.Factory), this), null).bound(Supplier::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, LookupImpl::class, definition = LookupImplFactory(), kind = Kind.Factory), this), null).bound(Lookup::class)

        // AccountAvailability is bound to AccountAvailabilityImpl alone.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, AccountAvailabilityImpl::class, definition = AccountAvailabilityImplFactory(), kind = Kind.Factory), this), null).bound(AccountAvailability::class)

        // RequestHandler and AltRequestHandler, registered next, are separate keys; nothing here
        // makes one fall back to the other.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, RequestHandlerImpl::class, definition = RequestHandlerImplFactory(), kind = Kind.Factory), this), null).bound(RequestHandler::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, AltRequestHandlerImpl::class, definition = AltRequestHandlerImplFactory(), kind = Kind.Factory), this), null).bound(AltRequestHandler::class)

        // DocumentLoader and InvoiceLoader, registered next, are separate keys served by their own
        // Impl classes.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, DocumentLoaderImpl::class, definition = DocumentLoaderImplFactory(), kind = Kind.Factory), this), null).bound(DocumentLoader::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, InvoiceLoaderImpl::class, definition = InvoiceLoaderImplFactory(), kind = Kind.Factory), this), null).bound(InvoiceLoader::class)

        // Start of the app.gateway entries. Request, profile and transfer gateways and the session
        // supplier each get their own Impl.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, RequestGatewayImpl::class, definition = RequestGatewayImplFactory(), kind = Kind.Factory), this), null).bound(RequestGateway::class)

        // ProfileGateway is not ProfileInteractor, which resolves to PeltariaAccountGateway above,
        // and not ProfileLevelSource further down.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ProfileGatewayImpl::class, definition = ProfileGatewayImplFactory(), kind = Kind.Factory), this), null).bound(ProfileGateway::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, TransferGatewayImpl::class, definition = TransferGatewayImplFactory(), kind = Kind.Factory), this), null).bound(TransferGateway::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SessionSupplierImpl::class, definition = SessionSupplierImplFactory(), kind = Kind.Factory), this), null).bound(SessionSupplier::class)

        // Start of the delegate package: Forwarder, Submitter and Provider, the last imported as
        // ProviderApi.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ForwarderImpl::class, definition = ForwarderImplFactory(), kind = Kind.Factory), this), null).bound(Forwarder::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SubmitterImpl::class, definition = SubmitterImplFactory(), kind = Kind.Factory), this), null).bound(Submitter::class)

        // ProviderApi is delegate.Provider. app.provider.Provider further down is bound to
        // RepositoryProvider, and the alias keeps both names usable in one file.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ProviderImpl::class, definition = ProviderImplFactory(), kind = Kind.Factory), this), null).bound(ProviderApi::class)

        // Start of the verification entries. Requests for EnvironmentUseCase and DepositUseCase
        // are served by adapter classes, and VerificationOperationsFactory is bound to its Impl.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, EnvironmentUseCaseAdapter::class, definition = EnvironmentUseCaseAdapterFactory(), kind = Kind.Factory), this), null).bound(EnvironmentUseCase::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, DepositUseCaseAdapter::class, definition = DepositUseCaseAdapterFactory(), kind = Kind.Factory), this), null).bound(DepositUseCase::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, VerificationOperationsFactoryImpl::class, definition = VerificationOperationsFactoryImplFactory(), kind = Kind.Factory), this), null).bound(VerificationOperationsFactory::class)

        // KycRouter comes from app.ralrefen and is bound to KycRouterImpl.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, KycRouterImpl::class, definition = KycRouterImplFactory(), kind = Kind.Factory), this), null).bound(KycRouter::class)

        // Start of the app.bridge entries. Several Call interfaces, such as WalletSearchCall,
        // AddWalletCall, WalletListCall, CoinLoadCall, TransferModeCall, BuyCoinCall,
        // WalletDetailCall and ProviderCall, are served by Delegate classes; the Source interfaces
        // are served by SourceImpl classes.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, WalletSearchDelegate::class, definition = WalletSearchDelegateFactory(), kind = Kind.Factory), this), null).bound(WalletSearchCall::class)

        // OperationListSource and OperationSource, registered next, are separate keys, as is
        // OperationsSource below.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, OperationListSourceImpl::class, definition = OperationListSourceImplFactory(), kind = Kind.Factory), this), null).bound(OperationListSource::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, OperationSourceImpl::class, definition = OperationSourceImplFactory(), kind = Kind.Factory), this), null).bound(OperationSource::class)

        // WalletDetailSource and WalletDetailCall are separate keys. The first is served by
        // WalletDetailSourceImpl and the second by WalletDetailDelegate.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, WalletDetailSourceImpl::class, definition = WalletDetailSourceImplFactory(), kind = Kind.Factory), this), null).bound(WalletDetailSource::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, AddWalletDelegate::class, definition = AddWalletDelegateFactory(), kind = Kind.Factory), this), null).bound(AddWalletCall::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, WalletListDelegate::class, definition = WalletListDelegateFactory(), kind = Kind.Factory), this), null).bound(WalletListCall::class)

        // WalletsUseCase is bound to WalletsUseCaseImpl and not to any of the wallet Call
        // delegates.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, WalletsUseCaseImpl::class, definition = WalletsUseCaseImplFactory(), kind = Kind.Factory), this), null).bound(WalletsUseCase::class)

        // Requests for NameProvider are served by NameProviderDelegate.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, NameProviderDelegate::class, definition = NameProviderDelegateFactory(), kind = Kind.Factory), this), null).bound(NameProvider::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, WalletTransactionSourceImpl::class, definition = WalletTransactionSourceImplFactory(), kind = Kind.Factory), this), null).bound(WalletTransactionSource::class)

        // OperationsSource is the bridge key; OperationsProvider in the payment flow group is
        // another interface with its own class.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, OperationsSourceImpl::class, definition = OperationsSourceImplFactory(), kind = Kind.Factory), this), null).bound(OperationsSource::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, CoinLoadDelegate::class, definition = CoinLoadDelegateFactory(), kind = Kind.Factory), this), null).bound(CoinLoadCall::class)

        // BuyingOrderSource is one of several order keys, next to partner, external, transfer and
        // exchange orders, each bound to its own SourceImpl.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, BuyingOrderSourceImpl::class, definition = BuyingOrderSourceImplFactory(), kind = Kind.Factory), this), null).bound(BuyingOrderSource::class)

        // The implementation class is BuyingRecentSource, and the key is app.bridge.RecentSource
        // imported as BuyingRecentSourceApi.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, BuyingRecentSource::class, definition = BuyingRecentSourceFactory(), kind = Kind.Factory), this), null).bound(BuyingRecentSourceApi::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ReportSourceImpl::class, definition = ReportSourceImplFactory(), kind = Kind.Factory), this), null).bound(ReportSource::class)

        // AuthDescriptionSource is bound to AuthDescriptionSourceImpl alone.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, AuthDescriptionSourceImpl::class, definition = AuthDescriptionSourceImplFactory(), kind = Kind.Factory), this), null).bound(AuthDescriptionSource::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, PartnerOrderSourceImpl::class, definition = PartnerOrderSourceImplFactory(), kind = Kind.Factory), this), null).bound(PartnerOrderSource::class)

        // Requests for TransferModeCall are served by TransferModeDelegate.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, TransferModeDelegate::class, definition = TransferModeDelegateFactory(), kind = Kind.Factory), this), null).bound(TransferModeCall::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExternalOrderSourceImpl::class, definition = ExternalOrderSourceImplFactory(), kind = Kind.Factory), this), null).bound(ExternalOrderSource::class)

        // WithdrawSource and WalletOperationSource, registered next, are separate keys bound to
        // their own Impl classes.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, WithdrawSourceImpl::class, definition = WithdrawSourceImplFactory(), kind = Kind.Factory), this), null).bound(WithdrawSource::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, WalletOperationSourceImpl::class, definition = WalletOperationSourceImplFactory(), kind = Kind.Factory), this), null).bound(WalletOperationSource::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, TransferOrderSourceImpl::class, definition = TransferOrderSourceImplFactory(), kind = Kind.Factory), this), null).bound(TransferOrderSource::class)

        // WalletOperationEditSource is separate from WalletOperationSource, so editing and reading
        // wallet operations go through different objects.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, WalletOperationEditSourceImpl::class, definition = WalletOperationEditSourceImplFactory(), kind = Kind.Factory), this), null).bound(WalletOperationEditSource::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, TransferRequestSourceImpl::class, definition = TransferRequestSourceImplFactory(), kind = Kind.Factory), this), null).bound(TransferRequestSource::class)

        // ExchangeOrderSource, ExchangeRateSource and ExchangeQuoteSource are three bridge keys,
        // and none of them reaches the singleton ExchangeInteractorImpl through this module.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExchangeOrderSourceImpl::class, definition = ExchangeOrderSourceImplFactory(), kind = Kind.Factory), this), null).bound(ExchangeOrderSource::class)

        // Requests for BuyCoinCall are served by BuyCoinDelegate.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, BuyCoinDelegate::class, definition = BuyCoinDelegateFactory(), kind = Kind.Factory), this), null).bound(BuyCoinCall::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExchangeRateSourceImpl::class, definition = ExchangeRateSourceImplFactory(), kind = Kind.Factory), this), null).bound(ExchangeRateSource::class)

        // Requests for ProfileLevelSource are served by ProfileLevelSourceAdapter.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ProfileLevelSourceAdapter::class, definition = ProfileLevelSourceAdapterFactory(), kind = Kind.Factory), this), null).bound(ProfileLevelSource::class)

        // Requests for app.provider.Provider are served by RepositoryProvider; the
        // delegate.Provider key is the separate ProviderApi entry.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, RepositoryProvider::class, definition = RepositoryProviderFactory(), kind = Kind.Factory), this), null).bound(Provider::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExchangeQuoteSourceImpl::class, definition = ExchangeQuoteSourceImplFactory(), kind = Kind.Factory), this), null).bound(ExchangeQuoteSource::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, WalletDetailDelegate::class, definition = WalletDetailDelegateFactory(), kind = Kind.Factory), this), null).bound(WalletDetailCall::class)

        // ProviderCall is a third provider-named key, served by ProviderDelegate, apart from
        // Provider and ProviderApi.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ProviderDelegate::class, definition = ProviderDelegateFactory(), kind = Kind.Factory), this), null).bound(ProviderCall::class)

        // ImexConfirmationSource is bound to ImexConfirmationSourceImpl alone.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, ImexConfirmationSourceImpl::class, definition = ImexConfirmationSourceImplFactory(), kind = Kind.Factory), this), null).bound(ImexConfirmationSource::class)

        // TransactionSource and WalletTransactionSource are separate bridge keys with their own
        // Impl classes.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, TransactionSourceImpl::class, definition = TransactionSourceImplFactory(), kind = Kind.Factory), this), null).bound(TransactionSource::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, WalletSourceImpl::class, definition = WalletSourceImplFactory(), kind = Kind.Factory), this), null).bound(WalletSource::class)

        // DigitalSignRequester and DeliveryRequester, registered next, are forwarders interfaces
        // placed here among bridge entries; placement has no effect on how they resolve.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, DigitalSignRequesterImpl::class, definition = DigitalSignRequesterImplFactory(), kind = Kind.Factory), this), null).bound(DigitalSignRequester::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, DeliveryRequesterImpl::class, definition = DeliveryRequesterImplFactory(), kind = Kind.Factory), this), null).bound(DeliveryRequester::class)

        // Start of the promocode.gateway pair. PromoCodeGateway and SecondaryGateway are each
        // bound to their own Impl.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, PromoCodeGatewayImpl::class, definition = PromoCodeGatewayImplFactory(), kind = Kind.Factory), this), null).bound(PromoCodeGateway::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, SecondaryGatewayImpl::class, definition = SecondaryGatewayImplFactory(), kind = Kind.Factory), this), null).bound(SecondaryGateway::class)

        // CompanyTypeLoader belongs with the forwarders company entries even though it is
        // registered near the end; keys, not position, decide resolution.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, CompanyTypeLoaderImpl::class, definition = CompanyTypeLoaderImplFactory(), kind = Kind.Factory), this), null).bound(CompanyTypeLoader::class)

        // TransferSource is separate from TransferOrderSource, TransferRequestSource and
        // TransferGateway, each bound to its own class.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, TransferSourceImpl::class, definition = TransferSourceImplFactory(), kind = Kind.Factory), this), null).bound(TransferSource::class)

        // LimitsListSource and LimitsSource, registered next, are separate keys, so list and
        // single-limit access use different objects.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, LimitsListSourceImpl::class, definition = LimitsListSourceImplFactory(), kind = Kind.Factory), this), null).bound(LimitsListSource::class)

        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, LimitsSourceImpl::class, definition = LimitsSourceImplFactory(), kind = Kind.Factory), this), null).bound(LimitsSource::class)

        // Last entry. A new binding can go anywhere inside the apply block as long as its
        // interface is not already bound here without a qualifier.
        PayloadAdapter.createRequest(this, DbHelpers.createAndConsume(BeanDefinition(ScopeRegistry.rootScopeQualifier, FileUploadSourceImpl::class, definition = FileUploadSourceImplFactory(), kind = Kind.Factory), this), null).bound(FileUploadSource::class)
    }
}
