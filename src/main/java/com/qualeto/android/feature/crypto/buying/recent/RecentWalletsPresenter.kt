package com.qualeto.android.feature.crypto.buying.recent

import android.content.Context
import app.bridge.CoinLoadCall
import bridge.WalletRepository
import com.qualeto.android.domain.entity.crypto.WalletType
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import model.CryptoWallet
import wallet2.EmptyWalletList

class RecentWalletsPresenter(private val args: RecentWalletsFragmentArgs, private val walletRepository: WalletRepository, private val dataSource: CoinLoadCall, private val context: Context) : BaseMvpPresenter<RecentWalletsView>() {
    fun getArgs(): RecentWalletsFragmentArgs {
        return this.args
    }

    /**
     * Captured once from args, so every loadWallets call queries this coin.
     */
    private var coinCode: String = args.coin.code

    fun loadWallets() {
        val code: String = this.coinCode
        // Launched in the presenter scope, so the load is tied to the presenter rather than the
        // attached view.
        scope.launch {
            viewState.showLoading()
            viewState.showItems(walletRepository.getRecentWallets(code))
        }
    }

    /**
     * Builds one section: the title string first, then either one EmptyWalletList or the wallets
     * whose walletType is in allowedTypes. LATEST wallets become ExternalWallet and the rest
     * become InternalWallet. Missing text fields become empty strings and a missing balance
     * becomes 0.0. An empty allowedTypes gives [title, EmptyWalletList].
     */
    fun buildWalletItems(title: Int, emptyMessage: Int, wallets: List<CryptoWallet>, allowedTypes: List<WalletType>): List<Any> {
        val getWalletList: List<CryptoWallet> = wallets.filter { allowedTypes.contains(it.walletType) }
        return buildList<Any> {
            add(context.getString(title))
            if (getWalletList.isEmpty()) {
                add(EmptyWalletList(context.getString(emptyMessage)))
            } else {
                addAll(getWalletList.map { wallet ->
                    if (wallet.walletType == WalletType.LATEST) {
                        ExternalWallet(wallet.type, wallet.code ?: "", wallet.address ?: "", wallet.networks)
                    } else {
                        InternalWallet(wallet.id ?: "", wallet.type, wallet.userId ?: "", wallet.address ?: "", wallet.networks, wallet.balance ?: 0.0, wallet.code, wallet.walletType)
                    }
                })
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The coin code is put in the message view before the first load starts.
        viewState.showError(coinCode)
        loadWallets()
    }
}
