/*
 * Shows the confirmation step of a coin purchase or transfer. It binds the layout's views by hand,
 * takes its arguments from navigation, and hands them to a presenter built with those same
 * arguments. The presenter fills the screen through the view methods below. Clicks on the rows go
 * back, or open address or network selection. The action button either opens a purchase bottom
 * sheet, using the presenter's selected network and wallet, or asks the presenter to load wallets
 * for a transfer. Every view method goes through binding?.let, so calls made while binding is null
 * do nothing.
 */
package com.qualeto.android.feature.crypto.buying.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.binding.list.CryptoFormHolder
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import app.ui.helpers.setVisibleOrGone
import app.ui.screen.BaseFragment
import com.qualeto.android.feature.crypto.widget.CryptoItem
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.item.ItemForm
import com.qualeto.core.ui.widget.item.ItemList
import moxy.ktx.moxyPresenter
import androidx.navigation.fragment.findNavController
import app.ui.helpers.navigateUp
import com.qualeto.android.domain.entity.crypto.Mode
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class ConfirmOperationFragment : BaseFragment<CryptoFormHolder>(), ConfirmOperationView {

    /**
     * Read lazily from the fragment's arguments Bundle; the presenter factory below triggers that
     * read on first access.
     */
    private val navArgs: ConfirmOperationFragmentArgs by navArgs()

    /**
     * The presenter gets navArgs as its Koin parameter, so it sees the same coin, wallets, network
     * and mode as the click handlers here.
     */
    val presenter by moxyPresenter { get<ConfirmOperationPresenter> { parametersOf(navArgs) } }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CryptoFormHolder {
        // Inflated without attaching; the holder takes the root as a ConstraintLayout, so a root
        // of any other type makes the cast throw ClassCastException.
        val view = inflater.inflate(2131558577, container, false)
        // Id of the view currently looked up, reported if it is missing
        var id = 2131362008
        // Lookups are nested so each runs only if the previous child was found; if, for example,
        // the form is missing, id still holds the form's id when control falls through to the
        // throw.
        val actionButton = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362008)
        if (actionButton != null) {
            id = 2131362681
            val form = ViewBindings.findChildViewById<ItemForm>(view, 2131362681)
            if (form != null) {
                id = 2131362934
                val listOne = ViewBindings.findChildViewById<ItemList>(view, 2131362934)
                if (listOne != null) {
                    id = 2131362949
                    val listTwo = ViewBindings.findChildViewById<ItemList>(view, 2131362949)
                    if (listTwo != null) {
                        id = 2131362958
                        val cryptoItem = ViewBindings.findChildViewById<CryptoItem>(view, 2131362958)
                        if (cryptoItem != null) {
                            id = 2131362971
                            val listThree = ViewBindings.findChildViewById<ItemList>(view, 2131362971)
                            if (listThree != null) {
                                id = 2131364081
                                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                                if (toolbar != null) {
                                    return CryptoFormHolder(
                                        view as ConstraintLayout,
                                        actionButton,
                                        form,
                                        listOne,
                                        listTwo,
                                        cryptoItem,
                                        listThree,
                                        toolbar
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id then names the first missing child.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            val cryptoItem = it.cryptoItem
            val button = it.actionButton
            val toolbar = it.toolbar
            toolbar.setPressLift()
            toolbar.setOnNavClickListener { navigateUp() }
            button.setDefaultBackground()

            // The toolbar's back icon and a click on this amount row both leave the screen through
            // navigateUp.
            it.listOne.setOnClickListener {
                navigateUp()
            }

            it.listTwo.setOnClickListener {
                // listTwo and cryptoItem lead to the same address selection with coin, mode and
                // source wallet; setButtonEnabled shows one and hides the other.
                findNavController().navigate(ToAddressSelection(navArgs.coin, navArgs.mode, navArgs.srcWallet))
            }

            cryptoItem.setOnClickListener {
                findNavController().navigate(ToAddressSelection(navArgs.coin, navArgs.mode, navArgs.srcWallet))
            }

            it.listThree.setOnClickListener {
                // Unlike address selection, network selection also receives the wallet and
                // external wallet arguments.
                findNavController().navigate(
                    ToNetworkSelection(navArgs.coin, navArgs.mode, navArgs.wallet, navArgs.externalWallet, navArgs.srcWallet)
                )
            }

            cryptoItem.mode = CryptoItem.Mode.SELECT

            button.setOnClickListener {
                // Tracked before branching, so each press is counted whatever the mode.
                presenter.analyticsManager.trackOperation(getString(com.qualeto.android.R.string.crypto_cta_execute_operations))
                // A transfer goes on with the client's wallet of the coin; a purchase to its amount.
                if (navArgs.mode == Mode.BUYING) {
                    // The purchase sheet needs selectedNetwork, which the presenter sets only when
                    // the argument wallet, or else the external wallet, has a network list with at
                    // least one entry.
                    presenter.viewState.showBottomSheet(ToBuyingCrypto(navArgs.coin, presenter.selectedNetwork!!, presenter.selectedWallet, navArgs.externalWallet))
                } else {
                    // loadWallets runs in a coroutine launched in the presenter's scope, so the
                    // click handler returns at once.
                    presenter.scope.launch { presenter.loadWallets() }
                }
            }

        }
    }

    /**
     * Puts the title on the network row and a completion-time text built from duration into the
     * form; the presenter calls it for purchases.
     */
    override fun showError(title: String, duration: String) {
        binding?.let {
            it.listThree.setTitle(title)
            it.form.setText(context?.getString(com.qualeto.android.R.string.crypto_transaction_will_be_completed_in, duration))
        }
    }

    /**
     * Shown on listTwo, the row that opens address selection; the presenter passes a wallet
     * address here.
     */
    override fun showCoinName(name: String) {
        binding?.let {
            it.listTwo.setTitle(name)
        }
    }

    /**
     * Fills the top row, whose click goes back; the presenter passes the coin's code, name and
     * icon.
     */
    override fun showAmountDetails(title: String, description: String, icon: String) {
        binding?.let {
            it.listOne.apply {
                setTitle(title)
                setMainDescription(description)
                loadLeftImage(icon)
            }
        }

    }

    /**
     * The title comes from a string resource with the wallet name inserted; the amount is shown as
     * given.
     */
    override fun showWalletName(name: String, amount: String) {
        binding?.let {
            it.cryptoItem.apply {
                setTitle(getString(com.qualeto.android.R.string.title_wallet_name, name))
                setAmount(amount)
            }
        }
    }

    /**
     * Uses the same rows as showError, but the form text also includes the commission; the
     * presenter calls it for transfers.
     */
    override fun showFeeDetails(networkName: String, duration: String, commission: String) {
        binding?.let {
            it.listThree.setTitle(networkName)
            it.form.setText(context?.getString(
                com.qualeto.android.R.string.crypto_window_for_transaction_fee,
                duration,
                commission
            ))
        }
    }

    /**
     * Leaves the button itself alone: true shows listTwo and hides cryptoItem, and false does the
     * reverse. The presenter passes true for an external wallet, a transfer, or a non-local
     * internal wallet.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        binding?.let {
            it.listTwo.setVisibleOrGone(enabled)
            it.cryptoItem.setVisibleOrGone(!enabled)
        }
    }

    override fun setTitle(titleRes: Int) {
        binding?.let {
            it.toolbar?.setTitle(titleRes)
        }
    }

    override fun setLoading(loading: Boolean) {
        binding?.let {
            it.actionButton?.setVisibleProgress(loading)
        }
    }
}
