/*
 * Shows a phone transfer screen in two states: a list of recipient banks and a payment form made
 * of the bank logo, the amount input and the account item. SbpPaymentPresenter drives the switch.
 * Picking a bank in the list, or getting one back from bank search, sets presenter.selectedDetail
 * and calls processPayment(true), and the presenter answers with setContentState to cross-fade to
 * the form. Back from the form calls processPayment(false) to fade the list back in. Every access
 * casts the binding to FragmentSbpBinding? and skips the work when it is null, so presenter calls
 * that arrive without a view do nothing.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import adapter.BankAdapter
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.payment.presenter.BasePaymentFragment
import app.ui.helpers.crossFade
import app.ui.helpers.TextHelpers.formatPhoneNumber
import app.ui.helpers.gone
import app.ui.helpers.hideKeyboard
import app.ui.helpers.ImageLoader
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.navigateUp
import app.ui.helpers.postStartDestinationCommand
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import com.qualeto.android.R
import com.qualeto.android.domain.entity.sbp.Detail
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import com.qualeto.core.data.entity.ui.enums.ThemeMode
import com.qualeto.core.ui.widget.account.AccountItem
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import databinding.FragmentSbpBinding
import moxy.presenter.InjectPresenter

class SbpPaymentFragment :
    BasePaymentFragment<ViewBinding>(),
    SbpPaymentView {

    // MVP
    @InjectPresenter
    lateinit var presenter: SbpPaymentPresenter

    /**
     * Navigation arguments: operation supplies the phone number, and bankDetails, when set, is a
     * preset bank that sends the screen straight to the form.
     */
    val args: SbpPaymentFragmentArgs by navArgs()

    /**
     * Hands the injected presenter to the base fragment, which works only through
     * BasePaymentPresenter.
     */
    override val paymentPresenter: BasePaymentPresenter<*>
        get() {
            return presenter
        }

    /**
     * This is null only while no binding is held. The same holds for accountItem below.
     */
    override val replenishmentView: ReplenishmentView?
        get() {
            return (this.binding as FragmentSbpBinding?)?.replenishmentView
        }

    override val accountItem: AccountItem?
        get() {
            return (this.binding as FragmentSbpBinding?)?.accountItem
        }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentSbpBinding.inflate(inflater, container, false)
    }

    /**
     * Empties the amount text field, which is nested two bindings deep inside the replenishment
     * view.
     */
    override fun clearAmount() {
        replenishmentView?.let {
            it.binding.amountInput.binding.input.setText("")
        }
    }

    /**
     * With a non-empty pam, the name line shows the pam and the phone line shows the formatted
     * number. With a null or empty pam, the name line shows the formatted number and the phone
     * line is hidden. If phoneNumber is also null, the name text is set to null.
     */
    override fun initRecipientName(recipientPam: String?, phoneNumber: String?) {
        val binding = this.binding as FragmentSbpBinding? ?: return
        val recipientName = binding.recipientName
        val recipientPhone = binding.recipientPhone
        if (!recipientPam.isNullOrEmpty()) {
            recipientPhone.visibility = View.VISIBLE
            recipientName.text = recipientPam
            recipientPhone.text = phoneNumber?.let { formatPhoneNumber(it) }
            return
        }
        recipientName.text = phoneNumber?.let { formatPhoneNumber(it) }
        recipientPhone.gone()
    }

    override fun setCommissionLimits(commission: Double, minAmount: Double?, maxAmount: Double?) {
        replenishmentView?.commission = commission
        // A missing minimum falls back to 0.01, but a missing maximum is passed on as null.
        replenishmentView?.minimalAmount = minAmount ?: 0.01
        replenishmentView?.maximumAmount = maxAmount
    }

    /**
     * Switches between the form (visible = true) and the bank list (visible = false).
     * onAnimationEnd is the presenter's hook for clearing its isSending flag.
     */
    override fun setContentState(
        visible: Boolean,
        iconSrc: String?,
        animated: Boolean,
        onAnimationEnd: () -> Unit
    ) {
        if (visible) {
            val binding = this.binding as FragmentSbpBinding?
            if (binding != null) {
                val accountItem = binding.accountItem
                val replenishmentView = binding.replenishmentView
                val bankLogo = binding.bankLogo
                binding.toolbar.setOnNavClickListener { onBackPressed() }
                binding.recipientPhone.typeface = ResourcesCompat.getFont(requireContext(), 2131296271)
                // The form fades in only when asked to animate and the logo is not already
                // visible. Otherwise the views switch at once and the callback runs straight away.
                if (animated && bankLogo.visibility != View.VISIBLE) {
                    // Shows the payment form in place of the recipient list
                    crossFade(
                        listOf(bankLogo, replenishmentView, accountItem),
                        listOf(binding.listTitle, binding.contactsList, binding.listIcon)
                    ) {
                        // The group is hidden only after the fade ends, so it stays on screen
                        // during the animation.
                        binding.group.gone()
                        onAnimationEnd()
                    }
                } else {
                    binding.group.gone()
                    accountItem.visibility = View.VISIBLE
                    replenishmentView.visibility = View.VISIBLE
                    bankLogo.visibility = View.VISIBLE
                    onAnimationEnd()
                }
                // The bank logo is loaded and cropped to a circle in both branches. iconSrc may be
                // null.
                ImageLoader.load(bankLogo, iconSrc, imageTransformation = CircleCrop())
                binding.recipientName.setTextColor(requireContext().getColorStateList(2131100861))
                // Moves focus to the amount input so the user can type the sum at once.
                replenishmentView.focusAmount()
                return
            }
        } else {
            val binding = this.binding as FragmentSbpBinding?
            if (binding != null) {
                val replenishmentView = binding.replenishmentView
                val listTitle = binding.listTitle
                binding.recipientPhone.typeface = ResourcesCompat.getFont(requireContext(), 2131296271)
                // The list fades back in only when its title is not already visible, so a repeated
                // call changes nothing.
                if (listTitle.visibility != View.VISIBLE) {
                    val formViews = listOf(binding.bankLogo, replenishmentView, binding.accountItem)
                    // Shows the recipient list in place of the payment form
                    crossFade(listOf(listTitle, binding.contactsList, binding.listIcon), formViews) {
                        binding.group.visibility = View.VISIBLE
                        onAnimationEnd()
                    }
                    binding.recipientName.setTextColor(requireContext().getColor(2131099692))
                    val input = replenishmentView.binding.amountInput.binding.input
                    // Clears focus and hides the keyboard that focusAmount opened for the form.
                    input.clearFocus()
                    input.hideKeyboard()
                }
            }
        }
    }

    /**
     * Navigates only when the operation has a phone number, passing it together with value.
     */
    override fun openConfirmation(value: String) {
        val phoneNumber = args.operation.phoneNumber
        if (phoneNumber != null) {
            navigateActionFinallyIfExists(SbpConfirmDirections(phoneNumber, value))
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        (this.binding as FragmentSbpBinding?)?.continueButton?.isEnabled = true
    }

    override fun showAccountSelection() {
        postStartDestinationCommand(R.id.cardOpenAccount)
    }

    /**
     * Back from the form returns to the bank list only when no bank was preset in args. With a
     * preset bank the presenter never filled the list, so the screen is simply left.
     */
    override fun onBackPressed() {
        val binding = this.binding as FragmentSbpBinding?
        if (binding != null && binding.accountItem.visibility == View.VISIBLE && args.bankDetails == null) {
            // After returning to the list, the toolbar's back leaves the screen. The next
            // setContentState(true) points it at onBackPressed again.
            presenter.processPayment(false)
            (this.binding as FragmentSbpBinding?)
                ?.toolbar
                ?.setOnNavClickListener { navigateUp() }
            return
        }
        navigateUp()
    }

    /**
     * Progress is shown by fading the overlay in or out. setLoading below routes here.
     */
    override fun showProgress(show: Boolean) {
        (this.binding as FragmentSbpBinding?)?.fadeOverlay?.setFadeVisible(show)
    }

    override fun openBankSearch() {
        // A missing phone number or unselected account is passed as an empty string.
        navigateActionFinallyIfExists(ToSearchBankDirections(args.operation.phoneNumber.orEmpty(), presenter.selectedAccount?.accNumber.orEmpty()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so the "search_bank" result is received when the user comes back
        // from the search screen.
        setFragmentResultListener("search_bank") { _, result ->
            // The bank picked there (its "select_bank") becomes the transfer's bank.
            result.getParcelable<Detail>("select_bank")?.let { detail ->
                presenter.selectedDetail = detail
                presenter.updateRecipientView()
                // Passing false as silent makes the switch to the form instant rather than
                // cross-faded.
                presenter.processPayment(true, false, detail.bankDetails?.bankIcon)
            }
            // Runs even when the result holds no bank, so the button state and commission are
            // refreshed either way.
            presenter.updateSelectionState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding as FragmentSbpBinding?
        if (binding != null) {
            val replenishmentView = binding.replenishmentView

            binding.rootLayout.setPressLift()
            replenishmentView.setRippleWithAlpha()

            // Each amount change asks the presenter for a commission, passing false as the second
            // argument.
            replenishmentView.onCalcCommission = {
                presenter.calcCommission(it, false)
            }
            replenishmentView.onReplenishment = { onReplenishment(binding, it) }
            (this.binding as FragmentSbpBinding?)
                ?.contactsList
                ?.adapter = BankAdapter { detail ->
                    presenter.selectedDetail = detail
                    presenter.updateRecipientView()
                    presenter.processPayment(true, comment = detail.bankDetails?.bankIcon)
                }
            // A tap on the overlay re-checks the selection and, if an account is chosen, requests
            // the commission again.
            binding.fadeOverlay.setOnClickListener { presenter.updateSelectionState() }
            binding.toolbar.setOnNavClickListener { onBackPressed() }
            binding.continueButton.setOnClickListener {
                // Disabled to block repeat taps until hideLoading enables it again.
                binding.continueButton.isEnabled = false
                openBankSearch()
            }
        }
    }

    /** The pay button with the amount typed: this version has no confirmation step, so the payment is sent. */
    private fun onReplenishment(binding: FragmentSbpBinding, amount: Double) = StartPaymentJob(presenter, amount).invoke()

    override fun closeForm() {
        navigateUp()
    }

    override fun showDetails(title: String, message: String) {
        showInfoDialog(title = title, messageText = message)
    }

    /**
     * Shows no dialog: onConfirm runs at once, and the other parameters are not read.
     */
    override fun showConfirmation(
        transactionType: Boolean,
        templateName: String,
        templatesAvailable: Boolean,
        onConfirm: () -> Unit,
    ) {
        onConfirm()
    }

    override fun showError(error: String?) {
        // A null error is ignored. Any other error is shown as a dark-themed snackbar.
        error?.let { showSnack(it, ThemeMode.DARK) }
    }

    override fun setLoading(load: Boolean) {
        showProgress(load)
    }

    /**
     * Hiding the loading state also re-enables the continue button.
     */
    override fun onPaymentRestricted() {
        hideLoading()
    }

    override fun showRecipients(recipients: List<Detail>) {
        // Ignored when the view is gone or the adapter is not a BankAdapter.
        val adapter = (this.binding as FragmentSbpBinding?)?.contactsList?.adapter
        (adapter as? BankAdapter)?.submitList(recipients)
    }
}
