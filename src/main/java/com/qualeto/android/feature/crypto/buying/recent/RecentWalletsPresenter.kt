/*
 * Loads wallets for the argument coin and mode from the recent source and turns them into one flat
 * list of two titled sections for the view. On first attach it passes the coin code to showError;
 * loadWallets then shows loading and starts getRecentRecipients in the presenter scope. A success
 * builds the sections and hands them to the view with fade turned off, and any other result goes
 * to handleError with fade turned on.
 */
package com.qualeto.android.feature.crypto.buying.recent

import android.content.Context
import app.bridge.CoinLoadCall
import app.bridge.RecentSource
import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.crypto.WalletType
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import com.qualeto.android.domain.entity.crypto.RecentWallet
import wallet.EmptyWalletList

class RecentWalletsPresenter(private val args: RecentWalletsFragmentArgs, private val walletRepository: RecentSource, private val dataSource: CoinLoadCall, private val context: Context) : BaseMvpPresenter<RecentWalletsView>() {
    /**
     * The fragment reads these to build navigation directions and the empty-state screen.
     */
    fun getArgs(): RecentWalletsFragmentArgs {
        return this.args
    }

    /**
     * Set once from the argument coin; loads use it as the query and as the fallback for a null
     * query.
     */
    private var coinCode: String = args.coin.code

    fun loadWallets() {
        val code: String = this.coinCode
        // The load runs in the presenter scope (getRecentRecipients), so it is tied to the
        // presenter rather than the attached view.
        viewState.showLoading()
        getRecentRecipients(code)
    }

    /**
     * Builds one section: the title string first, then either one EmptyWalletList or the wallets
     * whose type is in allowedTypes. LATEST wallets become ExternalWallet and the rest
     * become InternalWallet. Missing text fields become empty strings and a missing balance
     * becomes 0.0. An empty allowedTypes gives [title, EmptyWalletList].
     */
    fun buildWalletItems(title: Int, emptyMessage: Int, wallets: List<RecentWallet>, allowedTypes: List<WalletType>): List<Any> {
        // For example, with allowedTypes [LATEST] and wallets of types LOCAL and LATEST, only the
        // LATEST wallet remains and becomes one ExternalWallet after the title.
        val getWalletList: List<RecentWallet> = wallets.filter { allowedTypes.contains(it.type) }
        return buildList<Any> {
            add(context.getString(title))
            if (getWalletList.isEmpty()) {
                add(EmptyWalletList(context.getString(emptyMessage)))
            } else {
                addAll(getWalletList.map { wallet ->
                    if (wallet.type == WalletType.LATEST) {
                        ExternalWallet(wallet.name, wallet.address ?: "", wallet.iconUrl ?: "", wallet.networkDetailsList)
                    } else {
                        InternalWallet(wallet.id ?: "", wallet.name, wallet.currency ?: "", wallet.iconUrl ?: "", wallet.networkDetailsList, wallet.balance ?: 0.0, wallet.address, wallet.type)
                    }
                })
            }
        }
    }

    fun getRecentRecipients(query: String? = null) {
        scope.launch {
            // A null result ends the coroutine with no further view call, so the loading state
            // shown by loadWallets stays.
            val result = walletRepository.loadRecent(query ?: coinCode, args.mode) ?: return@launch
            if (result is Result.Success) {
                val internalWallets = result.data
                // Own wallets (LOCAL, ADDED) come first, then recent ones (LATEST), and a wallet
                // of any other type is in neither. For example, data holding only one LATEST
                // wallet gives four items: own title, EmptyWalletList, recent title,
                // ExternalWallet.
                val walletItems = buildList {
                    addAll(
                        buildWalletItems(
                            title = R.string.title_your_recipients,
                            emptyMessage = R.string.text_no_your_recipients,
                            wallets = internalWallets,
                            allowedTypes = listOf(WalletType.LOCAL, WalletType.ADDED)
                        )
                    )
                    addAll(
                        buildWalletItems(
                            title = R.string.title_recent_recipients,
                            emptyMessage = R.string.text_no_recent_recipients,
                            wallets = internalWallets,
                            allowedTypes = listOf(WalletType.LATEST)
                        )
                    )
                }
                // The list is fully built before this block, so only the two view calls run inside
                // AppUtils.withMainContext.
                AppUtils.withMainContext {
                    viewState?.setContentFade(false)
                    viewState?.showItems(walletItems)
                }
            } else {
                handleError(result)
                AppUtils.withMainContext {
                    viewState?.setContentFade(true)
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showError(coinCode)
        loadWallets()
    }
}
