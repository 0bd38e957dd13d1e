package com.qualeto.android.feature.crypto.wallet.main.wallets

import amounts.formatAmountWithCurrency
import amounts.toStandardArgName
import com.qualeto.android.R
import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import di.scopeOf
import directions.ActionDirection
import formatters.BalanceFormatter
import formatters.RateCalculator
import initializers.ViewInitializer
import kotlinx.coroutines.launch
import moxy.presenterScope
import org.koin.core.component.inject
import app.payment.requisites.Requisites
import session.WalletSession
import strings.concatStrings
import usecases.ConfigProvider
import usecases.CurrencyDataLoader
import usecases.CurrencyRepository
import usecases.WalletInteractor
import usecases.WalletListProvider
import usecases.WalletRepository
import usecases.WalletSettings
import usecases.WalletsDataSource
import usecases.WalletsUseCase
import app.crypto.model.Wallet2
import java.util.ArrayList

/**
 * Presenter for the wallet screen. It starts six collectors for wallets, currency, events,
 * balance, promo and restrictions, and keeps the chosen currency and wallet.
 */
class WalletPresenter(
    val walletsUseCase: WalletsUseCase,
    val walletInteractor: WalletInteractor,
    val walletSession: WalletSession,
    val walletRepository: WalletRepository,
    val currencyRepository: CurrencyRepository,
    val walletSettings: WalletSettings,
) : BaseMvpPresenter<WalletView>() {

    /**
     * Stays null until a currency is chosen. RefreshWalletsCoroutine shows progress only while
     * this is still null.
     */
    var selectedCurrency: String? = null
    var selectedWallet: Wallet2? = null

    /**
     * Resolved from this presenter's own scope on first access. SYNCHRONIZED makes concurrent
     * first reads share one instance.
     */
    val balanceFormatter: BalanceFormatter by scopeOf(this).let { scope ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<BalanceFormatter>() }
    }
    val rateCalculator: RateCalculator by scopeOf(this).let { scope ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<RateCalculator>() }
    }
    val configProvider: ConfigProvider by inject()
    val walletListProvider: WalletListProvider by inject()
    val walletsDataSource: WalletsDataSource by inject()
    val viewInitializer: ViewInitializer by inject()
    val currencyDataLoader: CurrencyDataLoader by inject()
    /**
     * Typed as Any and starts as an empty list.
     */
    var currentItems: Any = emptyList<Nothing>()

    companion object {
        @JvmStatic
        @JvmOverloads
        fun loadWallets(
            presenter: WalletPresenter,
            currency: String? = null,
            refresh: Boolean = true,
        ) {
            // With refresh false the progress indicator is left as it is, but loading still
            // starts.
            if (refresh) presenter.viewState.setProgressVisible(true)
            // The load runs in LoadWalletsJob with the given currency, and this call returns
            // without waiting for it.
            presenter.coroutineScope.launch(block = LoadWalletsJob(presenter, currency))
        }

        @JvmStatic
        fun mapWallets(
            presenter: WalletPresenter,
            wallets: ArrayList<Wallet2.Coin>,
            currency: String?,
        ): ArrayList<Requisites> {
            // Presized to the input. Rows keep the input order, one Requisites per coin, and an
            // empty input gives an empty list.
            val items = ArrayList<Requisites>(wallets.size)
            for (crypto in wallets) {
                // Balance and rate are both formatted with 8 as the first argument. The rate is
                // formatted in the passed currency, which may be null, and prefixed with "=".
                items.add(
                    Requisites(
                        crypto.name,
                        crypto.currency,
                        crypto.equivalent,
                        toStandardArgName(8, crypto.balance),
                        concatStrings("=", formatAmountWithCurrency(crypto.rate, currency, null, 8, 58)),
                    )
                )
            }
            return items
        }
    }

    override fun attachView(view: WalletView?) {
        super.attachView(view)
        // Runs on every attach, not only the first.
        viewInitializer.invoke()
    }

    // Runs the action only for users whose crypto registration is confirmed; otherwise opens identification.
    fun onIdentityStatus(action: () -> Unit) {
        presenterScope.launch {
            val info: CyneNixData? = currencyDataLoader.invoke()
            // Missing data, or a registration flag that is false or null, counts as unconfirmed.
            if (info != null && info.whitebirdRegistered == true) {
                action()
            } else {
                viewState.showBottomSheet(ActionDirection(R.id.action_cryptoServiceFragment_to_identificationFragment))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Session close is tracked after the base teardown.
        walletSession.trackClosed()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val scope = coroutineScope
        // Started only on the first attach, so reattaching a view does not start duplicate
        // collectors.
        scope.launch(block = CollectWalletsJob(this))
        scope.launch(block = CollectCurrencyJob(this))
        scope.launch(block = CollectEventsJob(this))
        scope.launch(block = CollectBalanceJob(this))
        scope.launch(block = CollectPromoJob(this))
        scope.launch(block = CollectRestrictionsJob(this))
    }
}
