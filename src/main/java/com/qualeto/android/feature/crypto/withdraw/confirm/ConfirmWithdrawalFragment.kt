/*
 * Shows the confirm-withdrawal screen and forwards its taps to a ConfirmWithdrawalPresenter built
 * from the navigation arguments. createBinding inflates the layout into a CryptoDetailHolder,
 * onViewCreated wires each clickable row to a presenter action, and the view methods write
 * presenter output into the held views. Each view method casts the binding and does nothing while
 * the binding is null.
 */
package com.qualeto.android.feature.crypto.withdraw.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.list.CryptoDetailHolder
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.ViewHelper.setDefaultBackground
import app.ui.helpers.setPressLift
import app.ui.helpers.ViewHelper.setPressLift
import app.ui.screen.BaseFragment
import app.ui.sheet.WalletSelectionBottomSheet
import com.qualeto.android.R
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.android.feature.crypto.widget.CryptoItem
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.item.ItemForm
import com.qualeto.core.ui.widget.item.ItemList
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class ConfirmWithdrawalFragment : BaseFragment<ViewBinding>(), ConfirmWithdrawalView {

    /**
     * This is read lazily from the fragment's arguments through fromBundle, so a missing coin
     * throws on first access.
     */
    val args: ConfirmWithdrawalFragmentArgs by navArgs()

    /**
     * Moxy stores the presenter under this fixed tag, so it is reused across view recreation, and
     * the factory block runs only when none is stored.
     */
    val presenter: ConfirmWithdrawalPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ConfirmWithdrawalPresenter::class.java.name + ".presenter"
    ) {
        // Koin gets args as the constructor parameter, so the arguments must be readable when the
        // presenter is first created.
        get<ConfirmWithdrawalPresenter> { parametersOf(args) }
    }

    override fun showError(error: String) {
        (binding as CryptoDetailHolder?)?.run {
            listTwo.setTitle(error)
        }
    }

    /**
     * The title comes from the string resource with the currency filled in, and the presenter
     * passes the wallet name here.
     */
    override fun showAmount(currency: String, amount: String) {
        (binding as CryptoDetailHolder?)?.run {
            cryptoItem?.run {
                setTitle(getString(R.string.confirm_withdrawal_amount_title, currency))
                setAmount(amount)
            }
        }
    }

    override fun showWalletsBottomSheet(wallets: List<InternalWallet>, networks: List<Network>) {
        // The chosen wallet is copied with this call's networks in place of its own. selectWallet
        // prefers the wallet's networks over args.otherNetworks, so these networks are the ones
        // used, while a null or empty otherNetworks still shows the fee row.
        WalletSelectionBottomSheet.Factory.show(childFragmentManager, wallets, { wallet ->
            presenter.selectWallet(
                wallet = wallet.copy(networks = networks),
                networks = args.otherNetworks?.toList()
            )
        })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val view = inflater.inflate(2131558578, container, false)
        // Lookups run in a fixed order and stop at the first missing view, and id always holds the
        // id last tried.
        var id = 2131362008
        val button = ViewBindings.findChildViewById<PrimaryButton>(view, id)
        if (button != null) {
            id = 2131362438
            // This view and the ScrollView below are only checked to exist; neither is kept in the
            // holder.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                id = 2131362640
                val errorView = ViewBindings.findChildViewById<FailedToLoadPageView>(view, id)
                if (errorView != null) {
                    id = 2131362934
                    val list = ViewBindings.findChildViewById<ItemList>(view, id)
                    if (list != null) {
                        id = 2131362951
                        val form = ViewBindings.findChildViewById<ItemForm>(view, id)
                        if (form != null) {
                            id = 2131362967
                            val cryptoItem = ViewBindings.findChildViewById<CryptoItem>(view, id)
                            if (cryptoItem != null) {
                                id = 2131362971
                                val listTwo = ViewBindings.findChildViewById<ItemList>(view, id)
                                if (listTwo != null) {
                                    id = 2131363579
                                    if (ViewBindings.findChildViewById<ScrollView>(view, id) != null) {
                                        id = 2131364081
                                        val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
                                        if (toolbar != null) {
                                            // The inflated root must be a ConstraintLayout, or
                                            // this cast throws ClassCastException.
                                            return CryptoDetailHolder(
                                                view as ConstraintLayout, button, errorView, list, form,
                                                cryptoItem, listTwo, toolbar
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a failed lookup, and id is that lookup's id, so the message
        // names the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun showTransactionDetails(currency: String, name: String, icon: String) {
        (binding as CryptoDetailHolder?)?.run {
            list.apply {
                setTitle(currency)
                setMainDescription(name)
                loadLeftImage(icon)
            }
        }
    }

    override fun setProgressVisible(isVisible: Boolean) {
        (binding as CryptoDetailHolder?)?.run {
            errorView?.setFadeVisible(isVisible)
        }
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        (binding as CryptoDetailHolder?)?.run {
            errorView?.setVisibleProgressBar(enabled)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as CryptoDetailHolder?)?.run {
            val button = button
            val cryptoItem = cryptoItem
            // Each row sends one presenter action: the toolbar goes back, the list row opens
            // network selection, the cryptoItem and listTwo rows both ask for the wallet sheet,
            // and the button confirms.
            toolbar.run {
                setPressLift(this)
                setOnNavClickListener {
                    presenter.onBack()
                }
            }
            list.setOnClickListener {
                presenter.onFeeSelect()
            }
            cryptoItem.run {
                mode = CryptoItem.Mode.SELECT
                setOnClickListener {
                    presenter.onWallet()
                }
            }
            listTwo.setOnClickListener { presenter.onWallet() }
            setDefaultBackground(button)
            // onConfirmClick does nothing until the presenter has a network chosen.
            button.setOnClickListener {
                presenter.onConfirmClick()
            }
        }
    }

    override fun showWarning(time: String, commission: String) {
        (binding as CryptoDetailHolder?)?.run {
            // The arguments go in the order time, then commission, and the presenter passes
            // minutes and an amount formatted to 8 places.
            form?.setText(getString(R.string.crypto_withdraw_sell_warning, time, commission))
        }
    }

    override fun setFeeVisible(visible: Boolean) {
        (binding as CryptoDetailHolder?)?.run {
            // The presenter passes true only when the other networks it received are null or
            // empty.
            cryptoItem.isVisible = visible
        }
    }
}
