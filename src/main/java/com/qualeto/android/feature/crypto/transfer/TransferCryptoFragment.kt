/*
 * Screen for sending a coin, run by TransferCryptoPresenter under Moxy. onViewCreated routes input
 * to the presenter: amount edits go to checkRestrictions, toggle choices to
 * onTransferTypeSelected, and taps on the wallet button, QR button, wallet item, error item and
 * both bar buttons to their own methods. The presenter answers through the TransferCryptoView
 * overrides, which mostly write into the binding and finally leave the screen through onSuccess.
 * The only shared state is wasFocused, which the keyboard observer writes and showConfirmation
 * reads.
 */
package com.qualeto.android.feature.crypto.transfer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.android.feature.crypto.widget.CryptoItem
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.item.ItemForm
import com.qualeto.core.ui.widget.item.ItemList
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText
import databinding.FragmentTransferCryptoBinding
import app.ui.helpers.ViewHelper
import app.ui.helpers.navigateUp
import app.ui.helpers.TextViewHelpers.showNonEmptyText
import app.model.Currency2 as Currency
import app.ui.helpers.popBackStack
import org.koin.android.ext.android.get
import moxy.ktx.moxyPresenter
import app.ui.screen.BaseFragment
import app.ui.sheet.WalletSelectionBottomSheet

class TransferCryptoFragment :
    BaseFragment<ViewBinding>(),
    TransferCryptoView {

    /**
     * Holds the keyboard visibility from its most recent change. It starts false, so before any
     * keyboard change showConfirmation moves no focus.
     */
    var wasFocused = false
    /**
     * Parsed lazily from the fragment's arguments; args.coin.code also sets the amount field's
     * currency.
     */
    val args by navArgs<TransferCryptoFragmentArgs>()
    /**
     * The three get() calls resolve the remaining constructor parameters from Koin by type; Moxy
     * runs this lambda only when it creates a new presenter.
     */
    val presenter: TransferCryptoPresenter by moxyPresenter { TransferCryptoPresenter(args, get(), get(), get()) }

    /**
     * Each lookup must succeed before the next is tried, and id is set just before each one, so
     * the message names the first absent view. For example, a missing toolbar leaves id at
     * 2131364081.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558745, container, false)
        // Binds the inflated layout and reports the first required view that is missing.
        var id = 2131362031
        // These two buttons, like the ConstraintLayout checked further on, must exist but are not
        // stored in the binding.
        if (ViewBindings.findChildViewById<MaterialButton>(view, 2131362031) != null) {
            id = 2131362032
            if (ViewBindings.findChildViewById<MaterialButton>(view, 2131362032) != null) {
                id = 2131362130
                val scanQrButton = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362130)
                if (scanQrButton != null) {
                    id = 2131362131
                    val walletButton = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362131)
                    if (walletButton != null) {
                        id = 2131362160
                        val buttonBar = ViewBindings.findChildViewById<ButtonBar>(view, 2131362160)
                        if (buttonBar != null) {
                            id = 2131362438
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362438) != null) {
                                id = 2131362623
                                val amountInput = ViewBindings.findChildViewById<AmountInputEditText>(view, 2131362623)
                                if (amountInput != null) {
                                    id = 2131362715
                                    val toggleGroup = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, 2131362715)
                                    if (toggleGroup != null) {
                                        id = 2131362728
                                        val group = ViewBindings.findChildViewById<Group>(view, 2131362728)
                                        if (group != null) {
                                            id = 2131362962
                                            val errorItem = ViewBindings.findChildViewById<ItemList>(view, 2131362962)
                                            if (errorItem != null) {
                                                id = 2131362987
                                                val confirmationItem = ViewBindings.findChildViewById<ItemForm>(view, 2131362987)
                                                if (confirmationItem != null) {
                                                    id = 2131363579
                                                    val scrollView = ViewBindings.findChildViewById<ScrollView>(view, 2131363579)
                                                    if (scrollView != null) {
                                                        id = 2131364081
                                                        val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                                                        if (toolbar != null) {
                                                            id = 2131364369
                                                            val warning = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364369)
                                                            if (warning != null) {
                                                                id = 2131364371
                                                                val groupWarning = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364371)
                                                                if (groupWarning != null) {
                                                                    id = 2131364661
                                                                    val walletItem = ViewBindings.findChildViewById<CryptoItem>(view, 2131364661)
                                                                    if (walletItem != null) {
                                                                        // The root must be a ConstraintLayout, or this cast
                                                                        // throws ClassCastException.
                                                                        return FragmentTransferCryptoBinding(
                                                                            view as ConstraintLayout, scanQrButton,
                                                                            walletButton, buttonBar, amountInput,
                                                                            toggleGroup, group, errorItem,
                                                                            confirmationItem, scrollView, toolbar,
                                                                            warning, groupWarning, walletItem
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName throws
        // Resources.NotFoundException for an unknown id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The address becomes a format argument of the title string resource, and the fee is passed to
     * setAmount as given.
     */
    override fun showTransferDetails(destinationAddress: String?, networkFee: String?) {
        (binding as FragmentTransferCryptoBinding?)?.walletItem?.apply {
            setTitle(getString(2132019454, destinationAddress))
            setAmount(networkFee)
        }
    }

    /**
     * The sheet is shown in childFragmentManager, so it belongs to this fragment; picking a wallet
     * calls presenter.onCoinWalletSelected with that wallet.
     */
    override fun showCoinWallets(selectedValueCoin: CoinItem, wallets: List<InternalWallet>) {
        WalletSelectionBottomSheet.Factory.show(childFragmentManager, wallets, { wallet -> presenter.onCoinWalletSelected(wallet) })
    }

    /**
     * If setAmount rewrites the inner edit text, the watcher added in onViewCreated calls
     * checkRestrictions again.
     */
    override fun showAmount(amount: Double) {
        (binding as FragmentTransferCryptoBinding?)?.amountInput?.setAmount(amount)
    }

    /**
     * All wiring below runs only when the binding is non-null; without it the screen gets no
     * listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as FragmentTransferCryptoBinding?)?.let { b ->

            val walletItem = b.walletItem
            val buttonBar = b.buttonBar
            val scanQrButton = b.scanQrButton
            val scrollView = b.scrollView
            val amountInputEditText = b.amountInput

            ViewHelper.setPressLift(b.toolbar)
            b.toolbar.setOnNavClickListener { navigateUp() }
            ViewHelper.applyBottomInsets(scrollView)
            ViewHelper.setRipple(scrollView)
            ViewHelper.applyDefaultInsetsOffset(scanQrButton)
            ViewHelper.setRipple(buttonBar)

            // When the keyboard hides, focus moves to the scroll view and off the amount field.
            ViewHelper.observeImeVisibility(b.root) {
                wasFocused = it
                if (!it) b.scrollView.requestFocus()
            }

            amountInputEditText.maxFractionDigits = 8
            // The coin code serves as both the code and the symbol of this currency.
            amountInputEditText.currency = Currency(code = args.coin.code, symbol = args.coin.code)

            // The group also calls this for buttons that become unchecked. Only checks are
            // forwarded, so switching buttons reaches the presenter once, with the new button's
            // ID.
            b.toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
                if (isChecked) presenter.onTransferTypeSelected(checkedId)
            }
            b.walletButton.setOnClickListener { presenter.onWalletChoiceClicked(it.isSelected) }
            scanQrButton.setOnClickListener { presenter.openQrScreen() }
            // A TextWatcher fires for text set by code as well as typed text, so every change
            // triggers a restriction check.
            amountInputEditText.binding.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // Reads the amount parsed by the widget rather than the raw Editable, and
                    // passes false on every edit.
                    presenter.checkRestrictions(b.amountInput.getAmount(), false)
                }
            })

            // Unlike the second button, cancelling shows no progress, and setButtonEnabled never
            // disables it.
            buttonBar.setOnFirstOnClickListener { presenter.cancelTransfer() }
            // The second button makes the transfer (presenter.onTransfer); its progress shows at once.
            buttonBar.setOnSecondClickListener { buttonBar.setVisibleProgress(true); presenter.onTransfer() }

            walletItem.mode = CryptoItem.Mode.SELECT
            walletItem.onRootClickListener = { presenter.onSelectCoinWalletItemClicked() }

            // showError is the only method here that makes this item visible; a tap just reports
            // to the presenter.
            b.errorItem.setOnClickListener { presenter.hideError() }
        }
    }

    /**
     * The text goes to groupWarning while the group is visible and to warning otherwise; the other
     * view is left as it is.
     */
    override fun showWarning(warning: String?) {
        (binding as FragmentTransferCryptoBinding?)?.let { b ->
            if (b.group.isVisible) b.groupWarning.showNonEmptyText(warning)
            else b.warning.showNonEmptyText(warning)
        }
    }

    /**
     * The item is made visible before its title is set; a null error is passed through unchanged.
     */
    override fun showError(error: String?) {
        (binding as FragmentTransferCryptoBinding?)?.errorItem?.let {
            it.visibility = View.VISIBLE
            it.setTitle(error)
        }
    }

    /**
     * A null info becomes an empty helper text.
     */
    override fun showInfo(info: String?) {
        (binding as FragmentTransferCryptoBinding?)?.amountInput?.setHelperText(info.orEmpty())
    }

    /**
     * The item is shown only for a non-empty detail, yet its text, title and caption are set in
     * every case. Its title is the 2132017358 string when transferComplete is true and 2132019451
     * otherwise, and the status is formatted into the 2132019450 string for the caption.
     * requestFocusFromTouch takes the window out of touch mode so the item can gain focus.
     */
    override fun showConfirmation(transferDetail: String?, status: String?, transferComplete: Boolean) {
        (binding as FragmentTransferCryptoBinding?)?.let { b ->

            ViewHelper.setVisible(b.confirmationItem, !transferDetail.isNullOrEmpty())
            // The focus state is taken now, not when the posted action runs.
            val focused = wasFocused
            (binding as FragmentTransferCryptoBinding?)?.let { current ->
                current.confirmationItem.post { if (focused) current.confirmationItem.requestFocusFromTouch() }
            }
            b.confirmationItem.setTextStyle(2132083205)
            b.confirmationItem.setText(transferDetail)

            val topLabelResId =
                if (transferComplete) 2132017358
                else 2132019451
            val statusLabel = getString(2132019450, status)
            b.confirmationItem.setTitle(requireContext().getString(topLabelResId))
            b.confirmationItem.setLeftCaption(statusLabel)
        }
    }

    /**
     * Toggles the progress bar inside the amount field's input layout, not any button progress.
     */
    override fun setRefreshing(refreshing: Boolean) {
        (binding as FragmentTransferCryptoBinding?)?.amountInput?.binding?.inputLayout?.setVisibleProgressBar(refreshing)
    }

    /**
     * One flag drives the transfer, QR and wallet buttons; the cancel button keeps its state.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        (binding as FragmentTransferCryptoBinding?)?.let {
            it.buttonBar.setSecondButtonEnabled(enabled)
            it.scanQrButton.isEnabled = enabled
            it.walletButton.isEnabled = enabled
        }
    }

    /**
     * This also clears the buttonBar progress that the transfer click turns on at once.
     */
    override fun setLoading(loading: Boolean) {
        (binding as FragmentTransferCryptoBinding?)?.scanQrButton?.setVisibleProgress(loading)
        (binding as FragmentTransferCryptoBinding?)?.buttonBar?.setVisibleProgress(loading)
    }

    override fun onSuccess() {
        // On success the screen is left with popBackStack and a fixed destination ID, not with the
        // toolbar's navigateUp.
        popBackStack(2131364660, false)
    }
}
