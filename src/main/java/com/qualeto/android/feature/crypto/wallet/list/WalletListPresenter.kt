package com.qualeto.android.feature.crypto.wallet.list

import app.analytics2.CryptoAnalytics
import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.flow.firstOrNull as firstValueOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.InjectViewState
import org.koin.core.component.inject
import app.wallet.list.WalletCategory
import walletlist.WalletItem
import app.bridge.NameProvider
import wallets.WalletListUseCase
import wallets.WalletUpdater
import wallets.WalletsPreferences
import app.bridge.WalletsUseCase

/**
 * Loads wallets, groups them into categories and keeps track of which wallet is selected.
 */
@InjectViewState
class WalletListPresenter(
    val args: WalletListFragmentArgs,
    val walletSource: WalletsUseCase,
    val walletUseCase: WalletListUseCase,
    val walletUpdater: WalletUpdater,
    val preferences: WalletsPreferences,
    private val analytics: CryptoAnalytics
) : BaseMvpPresenter<WalletListView>() {

    private val nameProvider: NameProvider by inject()

    /**
     * Shared with the fragment. Keys are both category names, toggled from the list, and the
     * selected wallet id.
     */
    val selectedWallets = HashMap<String, Boolean>()
    private var scope3: Job? = null
    var filterText: String = ""
    var wallets: List<WalletCategory> = emptyList()


    // ---------------------------------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------------------------------

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        scope.launch {
            // Runs as a child coroutine so the name lookup does not wait behind the wallet
            // collection below, which lasts as long as the flow.
            launch {
                val currencyName =
                    nameProvider().firstValueOrNull()
                        .takeIf { !it.isNullOrBlank() }

                // A blank or missing name is neither tracked nor shown.
                if (currencyName != null) {
                    analytics.trackWalletsView(currencyName)
                    z_2.o {
                        viewState.setCurrency(currencyName)
                    }
                }
            }

            walletSource.fetchWallets()
                .collect { value ->

                    val groups = value.groupBy { it.groupName }
                        .map { (groupName, items) ->
                            WalletCategory(
                                categoryName = groupName,
                                wallets = items.map { w ->
                                    WalletItem(
                                        walletId = w.walletId,
                                        iconUrl = w.iconUrl,
                                        walletName = w.name,
                                        balance = w.balance,
                                        currency = w.currency,
                                        canDelete = w.deletable,
                                        isSelected = false
                                    )
                                }
                            )
                        }

                    z_2.o {

                        // Cached so that markSelected can rebuild the selection from the latest
                        // list.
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
                    ?: preferences.getLast()

            selectedWallets[selectedWalletId.toString()] = true

            val hasWallets = walletUpdater.update()

            z_2.o {
                // Clearing here drops any category toggles made during the update, then the
                // selected id is put back.
                selectedWallets.clear()
                selectedWallets[selectedWalletId.toString()] = true
                markSelected(selectedWalletId.toString())
                viewState.showEmpty(!hasWallets)
                viewState.showProgress(false)
            }
        }
    }

    // ---------------------------------------------------------------------------
    // HELPERS
    // ---------------------------------------------------------------------------

    suspend fun markSelected(walletId: String) {

        // Exactly the matching wallet becomes selected, and an unknown id clears all selections.
        // Before the first emission this sends an empty list.
        val updated = wallets.map { category ->

            category.copy(
                wallets = category.wallets.map { wallet ->

                    wallet.copy(
                        isSelected = wallet.walletId == walletId
                    )
                }
            )
        }

        z_2.o { viewState.showWallets(updated) }
    }

}
