package com.qualeto.android.feature.crypto.wallet.main.wallets

import app.analytics.CryptoAnalytics as WalletSession
import app.bridge.CyneNixProvider
import app.bridge.NameProvider
import app.bridge.OperationListSource
import app.bridge.OperationSource
import app.bridge.ProviderCall
import app.bridge.WalletDetailCall
import app.bridge.WalletDetailSource
import app.bridge.WalletListCall
import app.bridge.WalletSource
import app.contract.TitleProvider
import app.format.AppHelper
import com.qualeto.android.R
import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import androidx.navigation.ActionOnlyNavDirections
import kotlinx.coroutines.launch
import moxy.presenterScope
import org.koin.core.component.inject
import app.payment.requisites.Requisites
import app.crypto.model.Wallet2
import app.ui.levels.ItemModel
import java.util.ArrayList

/**
 * Presenter for the wallet screen. It starts six collectors for wallets, currency, events,
 * balance, promo and restrictions, and keeps the chosen currency and wallet.
 */
class WalletPresenter(
    val walletsUseCase: WalletListCall,
    val walletInteractor: WalletDetailSource,
    val walletSession: WalletSession,
    val walletRepository: ProviderCall,
    val currencyRepository: WalletDetailCall,
    val walletSettings: WalletSource,
) : BaseMvpPresenter<WalletView>() {

    /**
     * Stays null until a currency is chosen. RefreshWalletsCoroutine shows progress only while
     * this is still null.
     */
    var selectedCurrency: String? = null
    var selectedWallet: Wallet2? = null

    /**
     * Resolved on first access (the coroutines read them through value). SYNCHRONIZED makes
     * concurrent first reads share one instance.
     */
    val rateCalculator: Lazy<TitleProvider> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val configProvider: Lazy<OperationListSource> = inject()
    val walletListProvider: Lazy<OperationSource> = inject()
    val walletsDataSource: Lazy<NameProvider> = inject()
    val currencyDataLoader: Lazy<CyneNixProvider> = inject()
    /**
     * The coins of the shown wallet; starts as an empty list.
     */
    var currentItems: ArrayList<Wallet2.Coin> = ArrayList()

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
            // The load runs in GetWalletCoroutine with the given wallet id (null: the default
            // wallet), and this call returns without waiting for it.
            presenter.scope.launch { GetWalletCoroutine(presenter, currency).execute() }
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
                // Balance and equivalent are both formatted with 8 fraction digits. The equivalent
                // is formatted in the passed currency, which may be null, and prefixed with "=".
                // The row shows the value: the coin's name and its equivalent.
                val equivalent = AppHelper.formatWithCodes(crypto.equivalent, currency, null, 8, 58)
                items.add(
                    Requisites(
                        crypto.name,
                        crypto.currency,
                        crypto.name + " " + equivalent,
                        AppHelper.formatNumber(8, crypto.balance),
                        "=" + equivalent,
                    )
                )
            }
            return items
        }
    }

    fun loadWallets(currency: String? = null, refresh: Boolean = true) = loadWallets(this, currency, refresh)

    fun mapWallets(wallets: ArrayList<Wallet2.Coin>, currency: String?) = mapWallets(this, wallets, currency)

    /** Makes the picked currency (its code in title) the one balances are shown in. */
    suspend fun changeCurrency(item: ItemModel) = ChangeCurrencyCoroutine(this, item).execute()

    /** The identity check before buying, selling or sending: runs the action or opens identification. */
    fun checkIdentityStatus(action: () -> Unit) = onIdentityStatus(action)

    // Runs the action only for users whose crypto registration is confirmed; otherwise opens identification.
    fun onIdentityStatus(action: () -> Unit) {
        presenterScope.launch {
            val info: CyneNixData? = currencyDataLoader.value()
            // Missing data, or a registration flag that is false or null, counts as unconfirmed.
            if (info != null && info.whitebirdRegistered == true) {
                action()
            } else {
                viewState.showBottomSheet(ActionOnlyNavDirections(R.id.action_cryptoServiceFragment_to_identificationFragment))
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
        // Started only on the first attach, so reattaching a view does not start duplicate
        // collectors.
        scope.launch { ObserveWssWalletNotificationCoroutine(this@WalletPresenter).execute() }
        scope.launch { CollectCurrentCurrency(this@WalletPresenter)() }
        scope.launch { ObserveEventsCoroutine(this@WalletPresenter).execute() }
        scope.launch { CryptoEvents(this@WalletPresenter)() }
        scope.launch { GetHeader(this@WalletPresenter)() }
        scope.launch { CollectServices(this@WalletPresenter)() }
    }
}
