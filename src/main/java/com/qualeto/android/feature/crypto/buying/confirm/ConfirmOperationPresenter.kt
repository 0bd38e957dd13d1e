/*
 * Prepares the confirmation screen once, on the first view attach. It sets the title from the mode
 * and shows the coin, then the wallet and the network taken from the arguments. It keeps the
 * chosen wallet and network in public fields that the fragment reads when the action button is
 * pressed. It also starts a wallet-feed job in its scope.
 */
package com.qualeto.android.feature.crypto.buying.confirm

import app.analytics.CryptoAnalytics
import app.bridge.TransferModeCall
import app.contract.TitleProvider
import app.format.AppHelper
import app.util.AppUtils
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.domain.entity.crypto.WalletType
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch

class ConfirmOperationPresenter(
    val args: ConfirmOperationFragmentArgs,
    val operationInteractor: TransferModeCall,
    val resourceProvider: TitleProvider
) : BaseMvpPresenter<ConfirmOperationView>() {

    /**
     * Injected lazily from a scope tied to this presenter; the fragment uses it to track button
     * presses.
     */
    val analyticsManager by AppUtils.getOrCreateScope<ConfirmOperationPresenter>(this).inject<CryptoAnalytics>()

    /**
     * Set only from args.wallet; it stays null when only an external wallet is given.
     */
    var selectedWallet: InternalWallet? = null

    /**
     * Stays null until a network list with an entry is found; the fragment's purchase branch
     * requires it to be non-null.
     */
    var selectedNetwork: Network? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Every wallet-feed emission for the chosen wallet refreshes its balance while scope is
        // active, including a wallet set later in this method.
        scope.launch {
            WssWalletObserverJob(this@ConfirmOperationPresenter)
        }

        val mode = args.mode
        val externalWallet = args.externalWallet
        val internalWallet = args.wallet
        val coinItem = args.coin
        val titleId = when (mode) {
            Mode.BUYING -> com.qualeto.android.R.string.title_buying_operation
            else -> com.qualeto.android.R.string.title_transfer_operation
        }

        viewState.setTitle(titleId)
        viewState.showAmountDetails(coinItem.code, coinItem.name, coinItem.icon)

        if (internalWallet != null) {
            selectedWallet = internalWallet
            // For example, BUYING with a LOCAL wallet passes false, while TRANSFER passes true
            // whatever the wallet type.
            viewState.setButtonEnabled(mode == Mode.TRANSFER || internalWallet.type != WalletType.LOCAL)
            viewState.showWalletName(internalWallet.walletName, internalWallet.amount)
            viewState.showCoinName(internalWallet.address.orEmpty())
        }
        // Runs after the internal-wallet block, so when both are given, the external wallet's
        // address and an enabled state win.
        if (externalWallet != null) {
            viewState.setButtonEnabled(true)
            viewState.showCoinName(externalWallet.address)
        }

        (internalWallet?.networks ?: externalWallet?.networks)?.let { networks ->
            val network =
                networks.find { args.network == it.network } ?: networks.firstOrNull()
            // The internal wallet's networks take precedence, and the one named by args.network is
            // picked, else the first. For example, with networks A and B, args.network B picks B,
            // and a null args.network picks A. An empty list picks nothing, and selectedNetwork
            // stays null.
            network?.let {
                selectedNetwork = it
                if (mode == Mode.BUYING) {
                    viewState.showError(it.network, it.durationInMin.toString())
                } else {
                    // A null formatted commission is shown as an empty string.
                    val commission = AppHelper.formatAmount(it.commission, 8)
                    viewState.showFeeDetails(it.network, it.durationInMin.toString(), commission.orEmpty())
                }
            }
        }
    }

}
