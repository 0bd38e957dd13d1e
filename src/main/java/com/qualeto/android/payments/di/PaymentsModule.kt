package com.qualeto.android.payments.di

import api.CommissionService
import app.action.Action
import app.action.ActionAdapter
import app.api.CounterpartyApi
import app.api.PaymentRequisitesApi
import app.gateway.RequestHandler
import app.gateway.RequestHandlerImpl
import app.payment.api.PaymentPartnerApi
import app.payment.flow.BudgetStateProvider
import app.payment.flow.BudgetStateProviderImpl
import app.payment.api.PaymentSession
import app.payment.api.RequisitesRepository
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
import app.payment.usecase.PaymentSubmitter
import app.payment.usecase.PaymentSubmitterImpl
import app.payment.usecase.PaymentWithDetailsCreator
import app.payment.usecase.PaymentWithDetailsCreatorImpl
import app.payment.usecase.ActionRunner
import app.payment.usecase.SelectedAccountProvider
import app.payment.usecase.SignatureSender
import app.payment.usecase.SignatureSenderImpl
import app.payment.usecase.StateProvider
import app.payment.usecase.StateProviderImpl
import app.payment.usecase.ValidationErrorFinder
import app.payment.usecase.ValidationErrorFinderImpl
import app.payment.usecase.ViewModelActionRunner
import app.docs.DocumentRepository
import app.docs.DocumentRepositoryImpl
import app.image.ImageStore
import app.payment.api.PaymentSigningApi
import app.payment.PaymentRemoteDataSource
import app.payment.PaymentRepositoryImpl
import app.storage.StorageRepositoryImpl
import interactor.PaymentInteractor
import interactor.PaymentInteractorImpl
import app.payment.PaymentRequisitesRepository
import app.payment.RequestIdHolder
import app.settings.store.CacheSettingsStore
import app.settings.store.SettingsStore
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import receiver.repository.ReceiverRepositoryImpl
import retrofit2.Retrofit
import app.di.AccountAvailabilityImplFactory
import app.di.PaymentFormsFlowUseCaseImplFactory
import app.di.RecommendedSrcAccountUseCaseImplFactory
import app.payments.flow.AccountAvailability
import app.payments.flow.PaymentFormsFlowUseCase
import app.payments.flow.RecommendedSrcAccountUseCase

/**
 * The payments area's data: the form of the payment by requisites (its state and the repository
 * behind it, one use case per call) and the counterparty check. The form state and the payment
 * attempt's id are kept for the session. The screens' presenters are in paymentScreensModule.
 */
val paymentsModule: Module = module {
    // The area's Retrofit APIs, from the app's client (networkModule's Retrofit).
    single<PaymentRequisitesApi> { get<Retrofit>().create(PaymentRequisitesApi::class.java) }
    single<CounterpartyApi> { get<Retrofit>().create(CounterpartyApi::class.java) }
    single { CacheSettingsStore() }
    // The budget (tax) payment form: its state lives in SettingsStore, kept for the session.
    single { SettingsStore() }
    factory<PaymentPartnerApi> { PaymentRepositoryImpl(get(), get(), get()) }
    single { RequestIdHolder() } bind PaymentSession::class
    // Closing the payment attempt once a payment is sent (app.di.AppModule's Action): the next one gets a new intent id.
    factory<Action> { ActionAdapter(get()) }
    single<RequisitesRepository> { PaymentRequisitesRepository(get(), get(), get()) }
    single<CommissionService> { ReceiverRepositoryImpl(get(), get()) }
    factory<RequestHandler> { RequestHandlerImpl(get()) }

    factory<StateProvider> { StateProviderImpl(get()) }
    factory<AttachmentUploader> { AttachmentUploaderImpl(get()) }
    factory<PaymentCreator> { CreatePaymentUseCase(get(), get(), get()) }
    factory<DetailsLoader> { DetailsLoaderImpl(get()) }
    factory<DetailsSaver> { DetailsSaverImpl(get()) }
    factory<DocumentLoader> { DocumentLoaderImpl(get()) }
    factory<ItemFetcher> { ItemFetcherImpl(get()) }
    factory<PaymentSubmitter> { PaymentSubmitterImpl(get(), get()) }
    factory<PaymentWithDetailsCreator> { PaymentWithDetailsCreatorImpl(get(), get()) }
    factory<CurrentAccountProvider> { SelectedAccountProvider(get()) }
    factory<SignatureSender> { SignatureSenderImpl(get(), get()) }
    // The saved payment of an id among the payments to sign (app.di.AppModule binds it, out of the loaded modules).
    factory<app.lookup.FieldLookup> { app.lookup.EventFieldLookup(get()) }
    factory<ValidationErrorFinder> { ValidationErrorFinderImpl(get()) }
    factory<ActionRunner> { ViewModelActionRunner(get()) }
    // The budget form's state (app.di.AppModule binds it, out of the loaded modules): the
    // requisites steps hand a treasury recipient over to the budget payment through it.
    factory<BudgetStateProvider> { BudgetStateProviderImpl(get()) }
    // The budget payment's sending and SMS-code steps: saving the payment with its commission, the
    // server's validation errors by step, and closing the form once it is sent (as app.di.AppModule binds them).
    factory<app.payment.flow.BudgetPaymentUseCase> { app.payment.flow.BudgetCreatePaymentUseCaseImpl(get(), get(), get()) }
    factory<app.payment.flow.ValidationChecker> { app.payment.flow.ValidationCheckerImpl(get()) }
    factory<app.payment.flow.Refresher> { app.payment.flow.RefreshAction(get()) }
    // The budget wizard's steps: the server check of the form so far, the document types, the
    // recipient's and the treasury's look-ups (as
    // app.di.AppModule binds them), and the sum step's presenter, which SumFragment takes from Koin.
    factory<app.payment.flow.ItemHandler> { app.payment.flow.OperationsLoader(get()) }
    factory<app.payment.flow.AccountsProvider> { app.payment.flow.AccountsProviderImpl(get()) }
    // The payer statuses and the reasons the last validation offered (the budget wizard's pickers).
    factory<app.payment.flow.PendingProvider> { app.payment.flow.PendingProviderImpl(get()) }
    factory<app.payment.flow.OperationsProvider> { app.payment.flow.OperationsProviderImpl(get()) }
    factory<app.payment.flow.PartnerRecipientSelector> { app.payment.flow.PartnerRecipientSelectorImpl(get()) }
    factory<app.payment.flow.BudgetItemSource> { app.payment.flow.BudgetItemSourceImpl(get()) }
    // The budget recipient search's look-up (as app.di.AppModule binds it).
    factory<app.payment.flow.RecipientSearch> { app.payment.flow.RecipientSearchImpl(get()) }
    factory { com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum.SumPresenter(get(), get(), get(), get()) }

    // The payments' remote source and the file storage (by its class, which the operation details'
    // receipt takes, and as ImageStore) as KoinModuleBlock(7) declares them, the
    // document repository and the payment interactor as app.di.AppModule does (both out of the
    // loaded modules): the 1C-file screen and the payment preview take them.
    factory<PaymentSigningApi> { PaymentRemoteDataSource(get(), get()) }
    factory { StorageRepositoryImpl(get(), get(), get()) } bind ImageStore::class
    factory<DocumentRepository> { DocumentRepositoryImpl(get()) }
    factory<PaymentInteractor> { PaymentInteractorImpl(get(), get(), get(), get()) }
    // The payment forms' accounts (which to pay from, which pairs may transfer between them) as
    // app.di.AppModule registers them: the between-accounts screen and the recent recipients take them.
    factory<PaymentFormsFlowUseCase> { PaymentFormsFlowUseCaseImplFactory().invoke(this, it) }
    factory<RecommendedSrcAccountUseCase> { RecommendedSrcAccountUseCaseImplFactory().invoke(this, it) }
    factory<AccountAvailability> { AccountAvailabilityImplFactory().invoke(this, it) }
    // The ENS (single tax account) top-up's restrictions check and top-up, as app.di.AppModule binds them,
    // over the budget payments' API (PaymentRepositoryImpl's).
    single<app.api.PaymentApi> { get<Retrofit>().create(app.api.PaymentApi::class.java) }
    factory<app.bridge.EnsAccountLookup> { app.bridge.DefaultEnsAccountLookup(get(), get()) }
    factory<app.bridge.EnsCardLookup> { app.bridge.DefaultEnsCardLookup(get(), get()) }
    // The UIN search's request and the payment it opens, as app.di.AppModule binds them.
    factory<app.requests.RequestSender> { app.requests.RequestSenderImpl(get()) }
    factory<app.payment.flow.PaymentNavigator> { app.payment.flow.PaymentRequestBuilder(get()) }
}
