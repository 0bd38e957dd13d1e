package com.qualeto.android.feature.crypto.withdraw.confirm

import kotlinx.coroutines.launch
import com.qualeto.android.domain.entity.crypto.Mode
import app.analytics.CryptoAnalytics
import app.bridge.TransferModeCall
import app.crypto.model.WalletOnCurrency
import app.format.AppHelper
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.inject

class ConfirmWithdrawalPresenter(
    val args: ConfirmWithdrawalFragmentArgs,
    private val analytics: CryptoAnalytics
) : BaseMvpPresenter<ConfirmWithdrawalView>() {

    var walletsAndNetworks: Pair<List<WalletOnCurrency>, List<Network>>? = null
    var wallet: InternalWallet? = null
     var networks: List<Network>? = null
     var network: Network? = null

    val cryptoService by inject<TransferModeCall>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

        fun selectWallet(wallet: InternalWallet?, networks: List<Network>?) {
        this@ConfirmWithdrawalPresenter.wallet = wallet
        wallet?.run { viewState.showAmount(walletName, amount) }
        // This reads the networks argument before it is shadowed by the wallet's list. The item is
        // visible when the argument is null or empty.
        viewState.setFeeVisible(networks.isNullOrEmpty())
        // The wallet's own networks take priority over the argument.
        val networks = wallet?.networks ?: networks?.toList()
        if (networks != null) {
            this.networks = networks
            // Keeps the previously chosen network when the new list still has it
            val network = networks.firstOrNull { it.network == this.network?.network }
                ?: networks.firstOrNull()
            // With an empty list no network stays chosen, and the warning stays as it was.
            this.network = network
            if (network != null) {
                viewState.showError(network.network)
                val duration = network.durationInMin.toString()
                // formatAmount is called with 8. A null result becomes an empty string.
                val description = AppHelper.formatAmount(network.commission, 8)
                viewState.showWarning(duration, description.orEmpty())
            }
        }
    }

    // The screen's actions (ConfirmWithdrawalFragment): back, the network, the wallet to sell
    // from (the client's wallets of the coin, from the stand-in) and on to the amount.
    fun onBack() = viewState.closeScreen()

    fun onFeeSelect() = viewState.showBottomSheet(ToNetworkSelectionAction(args.coin, Mode.WITHDRAW, wallet, networks?.toTypedArray()))

    fun onWallet() {
        scope.launch { onWalletCoroutine() }
    }

    fun onConfirmClick() {
        network?.let { viewState.showBottomSheet(ToWithdrawalAction(args.coin, it, wallet)) }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showTransactionDetails(args.coin.code, args.coin.name, args.coin.icon)
        // The initial wallet and networks come from the nav args, so this goes through the same
        // path as a later selection.
        selectWallet(args.wallet, args.otherNetworks?.toList())
    }
}
