/*
 * Loads the current currency name and the user's wallets, groups the wallets into categories and
 * pushes the results to WalletListView. onFirstViewAttach starts two coroutines. The first reads
 * the name and then collects the wallet stream for as long as it emits. The second seeds the
 * selection from the navigation args and decides whether the empty state shows. Every view call is
 * wrapped in AppUtils.withMainContext. selectedWallets is shared with the fragment, and wallets
 * holds the last grouped list that markSelected starts from.
 */
package com.qualeto.android.feature.crypto.wallet.list

import app.analytics.CryptoAnalytics
import app.util.AppUtils
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.InjectViewState
import org.koin.core.component.inject
import app.wallet.list.WalletCategory
import app.wallet.list.WalletItem
import app.bridge.NameProvider
import app.bridge.OperationListSource
import app.bridge.OperationSource
import app.bridge.WalletSearchCall
import app.crypto.result.Result
import com.qualeto.core.data.entity.network.base.Error
import app.bridge.WalletsUseCase

@InjectViewState
class WalletListPresenter(
    val args: WalletListFragmentArgs,
    val walletSource: WalletsUseCase,
    val walletUseCase: OperationListSource,
    val walletUpdater: OperationSource,
    val preferences: WalletSearchCall,
    val analytics: CryptoAnalytics
) : BaseMvpPresenter<WalletListView>() {

    /**
     * Resolved lazily by Koin on first use, which happens inside the first coroutine.
     */
    private val nameProvider: NameProvider by inject()

    /**
     * Keyed by category name or by the current name from args; the fragment flips entries on
     * category clicks.
     */
    val selectedWallets = HashMap<String, Boolean>()
    private var scope3: Job? = null
    var filterText: String = ""
    /**
     * Written only on the main context after each wallet emission, and read by markSelected.
     */
    var wallets: List<WalletCategory> = emptyList()
    /** The last error of a wallet action, cleared when the next one ends. */
    var error: Error? = null


    // ---------------------------------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------------------------------

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        scope.launch {
            // The name lookup runs in its own child coroutine, so the wallet collection below
            // starts without waiting for it.
            launch {
                // firstOrNull takes only the first emitted name, and a blank name becomes null, so
                // neither analytics nor setCurrency runs.
                val currencyName =
                    nameProvider().firstOrNull()
                        .takeIf { !it.isNullOrBlank() }

                if (currencyName != null) {
                    analytics.trackWalletsView(currencyName)
                    AppUtils.withMainContext {
                        viewState.setCurrency(currencyName)
                    }
                }
            }

            // Each emission is regrouped by groupName in first-seen order; for example, groups A,
            // B, A give category A with two wallets and B with one, each with isProgress false.
            walletSource.fetchWallets()
                .collect { value ->

                    val groups = value.groupBy { it.groupName }
                        .map { (groupName, items) ->
                            WalletCategory(
                                categoryName = groupName,
                                wallets = ArrayList(items.map { w ->
                                    WalletItem(
                                        id = w.walletId,
                                        icon = w.iconUrl,
                                        walletName = w.name,
                                        balance = w.balance,
                                        currency = w.currency,
                                        canDelete = w.deletable,
                                        isProgress = false
                                    )
                                })
                            )
                        }

                    AppUtils.withMainContext {

                        wallets = groups

                        viewState.showWallets(wallets)

                        viewState.showProgress(false)
                    }
                }
        }

        viewState.showEmpty(true)

        scope.launch {
            val selectedWalletId =
                args.currentName

            // toString on a null currentName gives the key "null", so an entry is always set.
            selectedWallets[selectedWalletId.toString()] = true

            // The wallets are reloaded; the list is empty when none came back.
            val hasWallets = walletSource.fetchDetail().let { it is Result.Success && it.data.second.isNotEmpty() }

            AppUtils.withMainContext {
                // Clearing first leaves only the current key selected, dropping any toggles made
                // while the detail fetch ran.
                selectedWallets.clear()
                selectedWallets[selectedWalletId.toString()] = true
                markSelected(selectedWalletId.toString())
                // hasWallets is true only for a Success whose data.second is non-empty; anything
                // else shows the empty state.
                viewState.showEmpty(!hasWallets)
                viewState.showProgress(false)
            }
        }
    }

    // ---------------------------------------------------------------------------
    // HELPERS
    // ---------------------------------------------------------------------------

    suspend fun markSelected(walletId: String?) {

        // Copies every category with each wallet's isProgress reset to false and sends the copy to
        // the view, leaving the wallets field unchanged.
        val updated = wallets.map { category ->

            category.copy(
                wallets = ArrayList(category.wallets.map { wallet ->

                    wallet.copy(
                        isProgress = false
                    )
                })
            )
        }

        AppUtils.withMainContext { viewState.showWallets(updated) }
    }

}
