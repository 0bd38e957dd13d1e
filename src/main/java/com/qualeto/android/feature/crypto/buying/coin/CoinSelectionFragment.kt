package com.qualeto.android.feature.crypto.buying.coin

import Q4.f_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.ui.store.b_2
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

    /**
     * Arguments are parsed lazily; a fragment started without arguments throws on first access.
     */
    val args: CoinSelectionFragmentArgs by f_2(CoinSelectionFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * The presenter receives the parsed args through the Koin parameters.
     */
    private val presenter by moxyPresenter {
        get<CoinSelectionPresenter> { parametersOf(args) }
    }

    override fun getSearchPresenter(): CoinSelectionPresenter = this.presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            searchBar.reset()
            val recyclerView = recyclerView
            recyclerView.scrollToTopOnDataChange()
            // Focus is cleared before the result is sent and the fragment navigates up.
            val onCoinClick: (CoinItem) -> Unit = { item ->
                recyclerView.clearFocus()
                showSelectedCoin(item)
            }
            // The row layout is used only for items that are CoinItem instances.
            recyclerView.adapter = CoinListAdapter(CoinItemDiffCallback()).apply {
                d.a(
                    b_2(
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
     * Does nothing if the view is gone or the adapter is not a CoinListAdapter.
     */
    override fun showCoins(coins: List<CoinItem>) {
        (binding?.recyclerView?.adapter as? CoinListAdapter)?.c(coins)
    }

    override fun showWallets(item: CoinItem, wallets: List<InternalWallet>, scoredNetworks: List<Network>) {
        WalletSelectionBottomSheet.Factory.show(
            this.childFragmentManager,
            wallets,
            WalletSelectionListener(this, item, scoredNetworks),
            50
        )
    }

    /**
     * The listener on "EXCHANGE_COIN" reads "COIN" and "DIRECTION"; DIRECTION is -1 when no
     * exchange_direction argument was passed.
     */
    override fun showSelectedCoin(item: CoinItem) {
        val bundle = bundleOf(
            "COIN" to item,
            "DIRECTION" to args.exchangeDirection
        )
        // The result is handed over before navigateUp, while this fragment is still attached.
        this.parentFragmentManager.g0(bundle, "EXCHANGE_COIN")
        navigateUp()
    }
}
