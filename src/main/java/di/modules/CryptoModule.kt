package di.modules

import app.api.CryptoApi
import app.bridge.AddWalletCall
import app.bridge.AddWalletDelegate
import app.bridge.AuthDescriptionSource
import app.bridge.AuthDescriptionSourceImpl
import app.bridge.BuyCoinCall
import app.bridge.BuyCoinDelegate
import app.bridge.BuyingOrderSource
import app.bridge.BuyingOrderSourceImpl
import app.bridge.BuyingRecentSource
import app.bridge.RecentSource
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
import app.config.BaseUrlProvider
import app.crypto.EmptyState
import app.crypto.PageState
import app.crypto.repository.CryptoCurrencyRepositoryImpl
import app.network.ApiService
import app.payment.RequestIdHolder
import com.qualeto.android.feature.crypto.wallet.list.WalletListPresenter
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The digital-currency service (area 20): CryptoApi on the crypto gateway's own base URL
 * (BaseUrlProvider.crypto, from the app's crypto_url setting), the repository over it, and the
 * app.bridge call/source facades the crypto screens' presenters take. The definitions follow
 * app.di.AppModule's crypto lines (out of the build), each a factory bound to the facade type.
 * CryptoApi shares the app's HTTP client (its sign-in headers) with the crypto base URL.
 * The order sources each take a new RequestIdHolder, as app.modules.KoinModuleBlock's factory of
 * it does there, so each order a crypto screen makes has its own intent id.
 */
val cryptoModule: Module = module {
    single<CryptoApi> {
        get<Retrofit>().newBuilder().baseUrl(get<BaseUrlProvider>().crypto).build().create(CryptoApi::class.java)
    }
    @Suppress("UNCHECKED_CAST")
    single { CryptoCurrencyRepositoryImpl(androidContext(), get(), PageState(), EmptyState(), get<JsonAdapter<*>>() as JsonAdapter<Error>) } bind ApiService::class
    factoryOf(::WalletSearchDelegate) bind WalletSearchCall::class
    factoryOf(::OperationListSourceImpl) bind OperationListSource::class
    factoryOf(::OperationSourceImpl) bind OperationSource::class
    factoryOf(::WalletDetailSourceImpl) bind WalletDetailSource::class
    factoryOf(::AddWalletDelegate) bind AddWalletCall::class
    factoryOf(::WalletListDelegate) bind WalletListCall::class
    factoryOf(::WalletsUseCaseImpl) bind WalletsUseCase::class
    factoryOf(::NameProviderDelegate) bind NameProvider::class
    factoryOf(::WalletTransactionSourceImpl) bind WalletTransactionSource::class
    factoryOf(::OperationsSourceImpl) bind OperationsSource::class
    factoryOf(::CoinLoadDelegate) bind CoinLoadCall::class
    factory { BuyingOrderSourceImpl(get(), RequestIdHolder()) } bind BuyingOrderSource::class
    factoryOf(::BuyingRecentSource) bind RecentSource::class
    factoryOf(::ReportSourceImpl) bind ReportSource::class
    factoryOf(::AuthDescriptionSourceImpl) bind AuthDescriptionSource::class
    factory { PartnerOrderSourceImpl(get(), RequestIdHolder()) } bind PartnerOrderSource::class
    factoryOf(::TransferModeDelegate) bind TransferModeCall::class
    factory { ExternalOrderSourceImpl(get(), RequestIdHolder()) } bind ExternalOrderSource::class
    factory { WithdrawSourceImpl(get(), RequestIdHolder()) } bind WithdrawSource::class
    factoryOf(::WalletOperationSourceImpl) bind WalletOperationSource::class
    factory { TransferOrderSourceImpl(get(), RequestIdHolder()) } bind TransferOrderSource::class
    factoryOf(::WalletOperationEditSourceImpl) bind WalletOperationEditSource::class
    factory { TransferRequestSourceImpl(get(), RequestIdHolder()) } bind TransferRequestSource::class
    factory { ExchangeOrderSourceImpl(get(), RequestIdHolder()) } bind ExchangeOrderSource::class
    factoryOf(::BuyCoinDelegate) bind BuyCoinCall::class
    factory { ExchangeRateSourceImpl(get(), RequestIdHolder()) } bind ExchangeRateSource::class
    factoryOf(::ExchangeQuoteSourceImpl) bind ExchangeQuoteSource::class
    factoryOf(::WalletDetailDelegate) bind WalletDetailCall::class
    factoryOf(::ProviderDelegate) bind ProviderCall::class
    // Its service is a property set after construction (nothing else sets it).
    factory { ImexConfirmationSourceImpl().apply { service = get() } } bind ImexConfirmationSource::class
    factoryOf(::TransactionSourceImpl) bind TransactionSource::class
    factoryOf(::WalletSourceImpl) bind WalletSource::class
    factoryOf(::TransferSourceImpl) bind TransferSource::class
    factoryOf(::LimitsListSourceImpl) bind LimitsListSource::class
    factoryOf(::LimitsSourceImpl) bind LimitsSource::class
    factoryOf(::FileUploadSourceImpl) bind FileUploadSource::class
    // The wallet list screen asks Koin for its presenter with its navigation arguments.
    factory { params -> WalletListPresenter(params.get(), get(), get(), get(), get(), get()) }
    // The wallet's rates page (ExchangeRatesFragment2) asks Koin for its presenter.
    factory { com.qualeto.android.feature.crypto.wallet.main.rates.ExchangeRatesPresenter(get(), get()) }
    // The coin list of buying, transfer, withdrawal and exchange asks Koin for its presenter with its arguments.
    factory { params -> com.qualeto.android.feature.crypto.buying.coin.CoinSelectionPresenter(params.get(), get(), get(), get(), get()) }
    factory { params -> com.qualeto.android.feature.crypto.buying.confirm.ConfirmOperationPresenter(params.get(), get(), get()) }
    // The recent wallets of the confirmation's address row, and the networks of its network row.
    factory { params -> com.qualeto.android.feature.crypto.buying.recent.RecentWalletsPresenter(params.get(), get(), get(), androidContext()) }
    factory { params -> com.qualeto.android.feature.crypto.withdraw.confirm.ConfirmWithdrawalPresenter(params.get(), get()) }
    // The withdrawal's amount screen asks Koin for its presenter with its arguments.
    factory { params -> com.qualeto.android.feature.crypto.withdraw.WithdrawalPresenter(params.get(), get(), get(), get(), get(), get(), get()) }
    // The wallets' balances feed (TitleProvider, which the buy, exchange, transfer, withdrawal and
    // wallet presenters take): the app's Scarlet client on the wallets-profile socket, made as
    // ui.list.ComponentFactory(5) makes it, open while the app is in the foreground and the screen
    // tracker is started; its handler and the interactor over it (singles, as
    // app.dispatch.ModuleConfigurer and ProvidersFactory(10) register them; out of the build).
    single { app.visibility.FragmentScreenTracker(com.tinder.scarlet.lifecycle.LifecycleRegistry()) }
    single { ui.list.ComponentFactory(5).invoke(this, it) as app.api.CryptoWalletsProfileSource }
    single { wss.CryptoWalletsWssHandler(get()) }
    single<app.contract.TitleProvider> { wss.interactors.WssCryptoWalletsProfileInteractorImpl(get()) }
}
