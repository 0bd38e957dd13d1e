/*
 * Shows a searchable coin list and decides what tapping a coin does based on the navigation mode.
 * Arguments come from the navigation Bundle through CoinSelectionFragmentArgs and are passed to
 * the Koin-built presenter, which sends coins back through showCoins. A tap can show the address
 * selection directions through the presenter's view state, start wallet loading in the presenter's
 * scope, or return the coin to the previous screen as a fragment result. showWallets opens a
 * wallet picker whose choice goes to WalletSelectionListener.
 */
package com.qualeto.android.feature.crypto.buying.coin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.ui.store.DelegateAdapter
import androidx.navigation.fragment.navArgs
import com.qualeto.android.domain.entity.crypto.Mode
import kotlinx.coroutines.launch
import coin.adapter.CoinItemDiffCallback
import coin.adapter.CoinListAdapter
import coinlist.bindCoin
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import databinding.ItemCoinBinding
import app.ui.helpers.navigateUp
import app.ui.helpers.scrollToTopOnDataChange
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import app.search.ui.BindingSearchFragment
import app.ui.sheet.WalletSelectionBottomSheet

class CoinSelectionFragment : BindingSearchFragment(), CoinSelectionView {

    val args: CoinSelectionFragmentArgs by navArgs()

    val presenter by moxyPresenter {
        // The presenter is created through Koin with the parsed arguments, so the fragment's
        // arguments must be readable when the presenter is first requested.
        get<CoinSelectionPresenter> { parametersOf(args) }
    }

    override fun getSearchPresenter(): CoinSelectionPresenter = this.presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            toolbar.resetSearchInput()
            val recyclerView = recyclerView
            recyclerView.scrollToTopOnDataChange()
            val onCoinClick: (CoinItem) -> Unit = { item ->
                recyclerView.clearFocus()
                // Buying and transfer open the address screen for the coin, withdrawal first asks
                // for the wallet, exchange reports the coin back.
                when (args.mode) {
                    Mode.BUYING, Mode.TRANSFER -> presenter.viewState.showBottomSheet(ToAddressSelectionDirections(item, args.mode, args.srcWallet))
                    Mode.WITHDRAW -> presenter.scope.launch { presenter.loadWallets(item) }
                    Mode.EXCHANGE -> showSelectedCoin(item)
                }
            }
            // The adapter gets one delegate that accepts every CoinItem, inflates ItemCoinBinding
            // without attaching it to the parent, and binds rows with the click handler above.
            recyclerView.adapter = CoinListAdapter(CoinItemDiffCallback()).apply {
                delegatesManager.addDelegate(
                    DelegateAdapter<CoinItem, CoinItem, ItemCoinBinding>(
                        { inflater, parent -> ItemCoinBinding.inflate(inflater, parent, false) },
                        { item, _, _ -> item is CoinItem },
                        { bindCoin(onCoinClick) },
                        { parent -> LayoutInflater.from(parent.context) }
                    )
                )
            }
        }
    }

    override fun updateListVisibility(visible: Boolean) {
    }

    override fun setButtonVisible(isVisible: Boolean) {
    }

    /**
     * If the binding or the adapter is not there, the null checks make this call do nothing.
     */
    override fun showCoins(coins: List<CoinItem>) {
        (binding?.recyclerView?.adapter as? CoinListAdapter)?.setItems(coins)
    }

    override fun showWallets(item: CoinItem, wallets: List<InternalWallet>, scoredNetworks: List<Network>) {
        // Each selection builds a new WalletSelectionListener from this fragment, the tapped coin
        // and the scored networks, and passes the chosen value to it.
        WalletSelectionBottomSheet.Factory.show(
            this.childFragmentManager,
            wallets,
            { WalletSelectionListener(this, item, scoredNetworks).invoke(it) }
        )
    }

    override fun showSelectedCoin(item: CoinItem) {
        val bundle = bundleOf(
            "COIN" to item,
            "DIRECTION" to args.exchangeDirection
        )
        // The result goes to the parent fragment manager under EXCHANGE_COIN, so only a listener
        // registered there with that key receives it; DIRECTION is -1 when no exchange_direction
        // argument was given.
        this.parentFragmentManager.setFragmentResult("EXCHANGE_COIN", bundle)
        navigateUp()
    }
}
