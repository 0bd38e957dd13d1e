/*
 * Shows a pay-by-request screen and serves as the CardMe2MeView that its presenter drives.
 * onViewCreated fills the bank icon and amount from the navigation args and routes toolbar, button
 * and row clicks to the presenter or to navigation. After that, the presenter's callbacks update
 * the hint, the amount texts and the button states, or open dialogs whose positive buttons call
 * back into the presenter. Every view update goes through the nullable binding, so a callback that
 * arrives while no view exists does nothing. Most hint callbacks end in resetPaymentState, which
 * disables the payment button; only showLimit and enableSubmit enable it again.
 */
package com.qualeto.android.ui.fragment.card_payment.me2me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.presentation.presenter.card_payment.me2me.PelleLiaOnRequestPresenter
import com.qualeto.android.presentation.view.card_payment.me2me.CardMe2MeView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.SecondaryButton
import com.qualeto.core.ui.widget.item.ItemSelectorView
import databinding.FpsPaymentOnRequestBinding
import app.format.AppHelper
import app.navigation2.ToCardAccountPaymentsFpsMe2meAutomationAction
import moxy.presenter.InjectPresenter
import fps.payment.request.PelleLiaOnRequestFragmentArgs
import app.ui.helpers.hide
import app.ui.helpers.loadImage
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.TextViewHelpers.showText
/**
 * Fragment that displays the FPS Payment On Request.
 *
 * @see CardMe2MeView Associated view interface.
 * @see PelleLiaOnRequestPresenter Associated presenter class.
 */
class PelleLiaOnRequestFragment : BaseFragment<FpsPaymentOnRequestBinding>(), CardMe2MeView {

    /**
     * The generated presenter binder sets this field through its bind method before the presenter
     * is used, so every call goes through ?. and is dropped while the field is null.
     */
    @InjectPresenter
    @JvmField
    var presenter: PelleLiaOnRequestPresenter? = null

    /**
     * This is read lazily from the fragment's arguments, both here and by the presenter binder
     * when it builds the presenter; navArgs throws if the fragment has no arguments.
     */
    val args by navArgs<PelleLiaOnRequestFragmentArgs>()

    /**
     * Sets up the toolbar and buttons, their listeners, and shows the requested bank icon and amount.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and initial values are set only while a binding exists; with a null binding
        // the whole block is skipped.
        binding?.run {

            // These local aliases name the two buttons: btnAddContact is the secondary button and
            // btnSendPayLater is the payment button.
            val secondaryButton = btnAddContact
            val button = btnSendPayLater

            toolbar.setPressLift()

            button.setRippleWithAlpha(2131166154)
            toolbar.setOnNavClickListener {
                // Tapping the toolbar's navigation icon leaves the screen through navigateBack.
                onCanceled()
            }

            secondaryButton.setRippleWithAlpha(2131166154)
            toolbar.setOnOptionClickListener {
                // The toolbar option does not open a picker: showContactPicker only puts the
                // secondary button into its progress state.
                showContactPicker()
            }

            button.setOnClickListener {
                // The payment button is the only trigger for the transfer; resetPaymentState
                // disables it until showLimit or enableSubmit enables it again.
                presenter?.performTransfer()
            }

            secondaryButton.setOnClickListener {
                presenter?.onOutOfLayoutClick()
            }

            // The bank's row (clicked once the transfer went through) opens the automatic
            // transfers from that bank.
            optionRecipient.setOnClickListener {
                // The bank id is read from the presenter's current request, so it becomes null if
                // the presenter or any link in the chain is null, and the action is still built
                // with it.
                navigateActionFinallyIfExists(ToCardAccountPaymentsFpsMe2meAutomationAction(presenter?.pullRequest?.details?.recipient?.bankId))
            }

            // These are initial values from the args; showPullRequest later overwrites the icon
            // and amount with the presenter's request.
            ivContactIcon.loadImage(args.request?.details?.recipient?.bankIcon)
            // If the args carry no amount, the let yields null and the amount text is cleared.
            tvAmount.text = args.request?.details?.amount?.let {
                AppHelper.formatWithCodes(it, args.request?.details?.currency, null, 0, 62)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FpsPaymentOnRequestBinding {
        // The layout is inflated without attaching it to the container, and its root must be a
        // ConstraintLayout because of the cast below.
        val view = inflater.inflate(2131558665, container, false)
        // Id of the first required view that the layout lacks
        var missingId = 2131361990
        // Each lookup first stores its id in missingId and then searches. A failed lookup leaves
        // the block through return@run with missingId still naming that view; for example, a
        // missing toolbar leaves the toolbar's id for the error below.
        run {
            val btnAddContact = ViewBindings.findChildViewById<SecondaryButton>(view, missingId) ?: return@run
            missingId = 2131362112
            val btnSendPayLater = ViewBindings.findChildViewById<PrimaryButton>(view, missingId) ?: return@run
            missingId = 2131362559
            // Some views are only checked for presence and are not passed to the binding.
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = 2131362983
            val optionRecipient = ViewBindings.findChildViewById<ItemSelectorView>(view, missingId) ?: return@run
            missingId = 2131363003
            val ivContactIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: return@run
            missingId = 2131363098
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = 2131363579
            ViewBindings.findChildViewById<ScrollView>(view, missingId) ?: return@run
            missingId = 2131363709
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, missingId) ?: return@run
            missingId = 2131364188
            val dividerFee = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131364191
            val tvAmountTransfer = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131364298
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131364299
            val tvContact = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131364369
            val tvHint = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131364448
            val tvTitle = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131364522
            val tvAmount = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            // run is inline, so this return exits createBinding itself; the code after the block
            // runs only when a lookup failed.
            return FpsPaymentOnRequestBinding(
                view as ConstraintLayout,
                btnAddContact,
                btnSendPayLater,
                optionRecipient,
                ivContactIcon,
                toolbar,
                dividerFee,
                tvAmountTransfer,
                tvContact,
                tvHint,
                tvTitle,
                tvAmount
            )
        }
        // The id is turned into its resource name so that the exception names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Shows the transfer amount text.
     */
    override fun showTransferAmount(amount: Double?, currency: String?) {
        binding?.run {
            // The amount is formatted before it is inserted into the string; a null amount passes
            // null as the format argument.
            tvHint.showText(
                context?.getString(
                    2132018638,
                    amount?.let { AppHelper.formatWithCodes(it, currency, null, 0, 62) }
                )
            )
        }
        // Resetting here keeps the payment button disabled after the hint changes.
        resetPaymentState()
    }

    /**
     * Hides the secondary button's progress and sets the toolbar option text.
     */
    override fun onCommissionLoaded() = showEmptyState()

    /**
     * Completion checks report through the same hint as showAmountHint, which also disables the
     * payment button.
     */
    override fun validateCompletion(balance: Double, currency: String) = showAmountHint(balance, currency)

    /**
     * A failed amount check does not show an error on this screen; it navigates to the
     * confirmation destination instead.
     */
    override fun validateShowAmount() = showAmountError()

    override fun showEmptyState() {
        binding?.run {
            // The secondary button is touched only while it is visible, which is true only after
            // showPayLater; this reverses what showContactPicker does.
            if (btnAddContact.isVisible) {
                btnAddContact.binding.progress.hide()
                btnAddContact.isClickable = true
            }
            // The toolbar option text is set whether or not the button is visible.
            toolbar.setOptionText(getString(2132019462))
        }
    }

    /**
     * Displays the recipient's label.
     */
    override fun showRecipientLabel(label: String?) {
        binding?.tvHint?.showText(label)
        // This hint update also disables the payment button.
        resetPaymentState()
    }

    /**
     * Shows the secondary button's progress and blocks its clicks.
     */
    override fun showContactPicker() {
        binding?.run {
            // The progress is shown and clicks are blocked only on a visible secondary button;
            // showEmptyState undoes both.
            if (btnAddContact.isVisible) {
                btnAddContact.binding.progress.isVisible = true
                btnAddContact.isClickable = false
            }
        }
    }

    /**
     * Displays the payment request details.
     */
    override fun showPullRequest(request: Event.Me2MePullRequest) {
        binding?.run {
            // A null bank name is passed to the format strings as null.
            tvTitle.text = getString(2132018106, request.details?.recipient?.bankName)
            optionRecipient.setTitle(getString(2132018107, request.details?.recipient?.bankName))
            ivContactIcon.loadImage(request.details?.recipient?.bankIcon)
            tvAmount.text = request.details?.amount?.let { AppHelper.formatWithCodes(it, args.request?.details?.currency, null, 0, 62) }
            // The contact line shows the recipient's pam value directly, or nothing when it is
            // null.
            tvContact.text = request.details?.recipient?.pam
        }
    }

    /**
     * Navigates to the confirmation screen.
     */
    override fun showAmountError() {
        navigateActionFinallyIfExists(ActionOnlyNavDirections(R.id.showConfirmationAction))
    }

    /**
     * Displays the success message.
     */
    override fun showSuccessMessage() {
        binding?.tvHint?.showText(getString(2132017306))
        resetPaymentState()
    }

    /**
     * Hides the retry state of the payment button.
     */
    override fun hideKeyboard() {
        // Only the payment button's progress is hidden.
        binding?.btnSendPayLater?.hideProgress()
    }

    override fun showTransferStatus(@StringRes error: Int, errorDetail: String?) {
        // The detail is used as a format argument only when it is non-empty; for example, an
        // errorDetail of "" selects the plain getString(error).
        val message = if (!errorDetail.isNullOrEmpty()) {
            getString(
                error,
                errorDetail
            )
        } else {
            getString(
                error
            )
        }
        // The dialog has only a positive button and no action, so it just closes.
        showDialog(
            titleRes = 2132018596,
            positiveButtonRes = 2132019461,
            message = message
        )
    }

    /**
     * Shows the toolbar loader.
     */
    override fun showRecipientList() {
        binding?.toolbar?.setVisibleLoader(true)
    }

    /**
     * Hides the toolbar loader.
     */
    override fun showLoadingIndicator() {
        binding?.toolbar?.setVisibleLoader(false)
    }

    /**
     * Displays the retry button.
     */
    override fun showRetryButton() {
        // When the button's animation finishes, it clicks the recipient row, which runs that row's
        // navigation listener.
        binding?.btnSendPayLater?.runAnimation(true) { binding?.optionRecipient?.performClick() }
    }

    /**
     * Shows me to me error messages.
     */
    override fun showMe2MeError(title: String?, message: String?) {
        // The title comes as text, not as a resource, and the dialog has no positive action.
        showDialog(
            positiveButtonRes = 2132019461,
            title = title,
            message = message
        )
    }

    /**
     * Shows the confirmation dialog.
     */
    override fun showConfirmation(amount: Double?, currency: String?) {
        val message = getString(
            2132018102,
            amount?.let { AppHelper.formatWithCodes(it, currency, null, 0, 62) }
        )
        // Only the positive button goes on to the payment through payConfirmation; the negative
        // button just closes the dialog.
        showDialog(
            titleRes = 2132018101,
            positiveButtonRes = 2132018103,
            negativeButtonRes = 2132017401,
            message = message,
            onPositiveClick = { presenter?.payConfirmation() }
        )
    }

    /**
     * Shows the secondary button instead of the payment button.
     */
    override fun showPayLater() {
        binding?.run {
            // The label changes and the secondary button replaces the payment button, which is
            // hidden.
            tvAmountTransfer.text = getString(2132018092)
            btnAddContact.isVisible = true
            btnSendPayLater.hide()
        }
    }

    /**
     * This is shared by the hint callbacks: it disables payment and makes the hint visible again
     * after showLimit made it invisible.
     */
    fun resetPaymentState() {
        binding?.run {
            btnSendPayLater.isEnabled = false
            tvHint.isVisible = true
        }
    }

    fun showTotal(amount: Double?, currency: String?) {
        // The when compares the amount by value. For 0.0 it shows a fixed string, for null it
        // clears the text, and for 12.5 it shows the amount formatted with its currency.
        binding?.tvAmountTransfer?.text = when (amount) {
            0.0 -> {
                getString(2132019525)
            }
            null -> {
                null
            }
            else -> {
                AppHelper.formatWithCodes(amount, currency, null, 0, 62)
            }
        }
    }

    override fun onCanceled() {
        navigateBack()
    }

    /** After a failed commission load the payment button is usable again, so the user can retry. */
    override fun enableSubmit() {
        binding?.btnSendPayLater?.isEnabled = true
    }

    /** The request stays on screen and the user is told the refusal did not go through. */
    override fun onCancelFailed() {
        // The toast uses a generic error string with no extra argument.
        showToastMessage(R.string.error_something_went_wrong, null)
    }

    override fun showLimit(amount: Double?, currency: String?) {
        // This is one of only two places that enable the payment button. INVISIBLE hides the hint
        // but keeps its space in the layout.
        showTotal(amount, currency)
        binding?.run {
            btnSendPayLater.isEnabled = true
            tvHint.visibility = View.INVISIBLE
        }
    }

    /**
     * Hides the fee and transfer amount texts.
     */
    override fun showCommissionInfo() {
        binding?.run {
            // Both the fee label and the total text are hidden; showTotal can still set the text
            // while the view is hidden.
            dividerFee.hide()
            tvAmountTransfer.hide()
        }
    }

    override fun showBalanceChange(amount: Double?, currency: String?) {
        // The fixed balance message is shown, the total is updated and payment is disabled, in
        // that order.
        binding?.tvHint?.showText(context?.getString(2132018100))
        showTotal(amount, currency)
        resetPaymentState()
    }

    override fun showAmountHint(amount: Double?, currency: String?) {
        binding?.tvHint?.showText(
            if (amount != null && amount > 0) {
                context?.getString(2132017329, AppHelper.formatWithCodes(amount, currency, null, 0, 62))
            } else {
                context?.getString(2132018649)
            }
        )

        resetPaymentState()
    }

    override fun showAmountRange(amount: Double?, limit: Double?, currency: String?) {

        binding?.tvHint?.showText(
            if ((amount ?: 0.0) == 0.0) {
                context?.getString(2132018082, limit?.let { AppHelper.formatWithCodes(it, currency, null, 0, 62) })
            } else {
                context?.getString(2132018080, amount?.let { AppHelper.formatWithCodes(it, currency, null, 0, 62) })
            }
        )

        resetPaymentState()
    }

    override fun showFee(amount: Double?, currency: String?) {

        // The fee is formatted with its currency; a null fee passes null into the string.
        binding?.tvHint?.showText(context?.getString(2132018637, amount?.let { AppHelper.formatWithCodes(it, currency, null, 0, 62) }))

        resetPaymentState()
    }

    /**
     * Alert with a message and an OK-style button, optionally a title, a cancel button and an
     * action for the positive button. Shown through showInfoDialog.
     */
    private fun showDialog(
        titleRes: Int? = null,
        title: String? = null,
        message: String?,
        positiveButtonRes: Int,
        negativeButtonRes: Int? = null,
        onPositiveClick: (() -> Unit)? = null,
    ) = (this as com.qualeto.core.ui.common.presentation.BaseMvpView).showInfoDialog(
        titleRes = titleRes,
        title = title,
        messageText = message,
        positiveButtonText = positiveButtonRes,
        negativeButtonText = negativeButtonRes,
        positiveButtonAction = onPositiveClick,
    )

    override fun showExchangeRate(amount: Double?, exchangeRate: Double?) {
        // A null amount is treated like 0.0. That case selects the message built on the exchange
        // rate; any other amount selects the message built on the amount, and neither is formatted
        // with a currency.
        val isNoLimit = (amount ?: 0.0) == 0.0

        showDialog(
            titleRes = 2132018085,
            positiveButtonRes = 2132018083,
            negativeButtonRes = 2132017401,
            message = when {
                isNoLimit -> {
                    getString(
                        2132018084,
                        exchangeRate?.let { AppHelper.formatWithCodes(it, null, null, 0, 62) })
                }
                else -> {
                    getString(
                        2132018081,
                        amount?.let { AppHelper.formatWithCodes(it, null, null, 0, 62) })
                }
            },
            onPositiveClick = { presenter?.onExchangeRateConfirmed() }
        )
    }
}
