/*
 * Shows a preview of a signed payment and moves it through amount calculation, sending, error and
 * retry, and OTP confirmation. The fragment inflates its layout by hand, fills the fixed fields
 * from the navigation args in onViewCreated, and forwards toolbar and button clicks to
 * NewPaymentPreviewPresenter. The generated binder injects that presenter. The presenter drives
 * the screen by calling the view methods, which update the status text and button states. Each of
 * those methods casts binding to NewPaymentPreviewBinding and does nothing while it is null.
 * Confirmation hands an OtpPayment, built from the args and the presenter's signature, to the OTP
 * screen.
 */
package com.qualeto.android.ui.fragment.payment.new_payment_preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.flow.NewPaymentPreviewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.payment.OtpPayment
import com.qualeto.android.presentation.presenter.payment.new_payment_preview.NewPaymentPreviewPresenter
import com.qualeto.android.presentation.view.payment.new_payment_preview.NewPaymentPreviewView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.SecondaryButton
import app.format.AppHelper
import app.ui.helpers.applyInputMask
import app.ui.helpers.gone
import app.ui.helpers.loadImage
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.popBackStack
import app.ui.helpers.setPressLift
import app.ui.helpers.setRipple
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.showDialog
import moxy.presenter.InjectPresenter
import app.payment.navigation.NewPaymentPreviewFragmentArgs
import app.payment.navigation.ToRequestOtpDirections
import app.ui.screen.BaseFragment

class NewPaymentPreviewFragment : BaseFragment<ViewBinding>(), NewPaymentPreviewView {

    /**
     * Carries signPayment, bank, barcodeId and recipientSource. The binder also passes these args
     * to the presenter's constructor.
     */
    val args: NewPaymentPreviewFragmentArgs by navArgs()

    // Inflates the layout and binds the required views; the id of the view checked last is reported if missing
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_new_payment_preview, container, false)
        // id is updated before each lookup. When the run block exits early it still holds the id
        // that failed, so the exception below can name that view.
        var id = R.id.secondaryButton
        // Each return@run leaves only this block and falls through to the throw. The binding is
        // returned only when every lookup succeeds.
        run {
            val secondaryButton = ViewBindings.findChildViewById<SecondaryButton>(view, id) ?: return@run
            id = R.id.primaryButton
            val primaryButton = ViewBindings.findChildViewById<PrimaryButton>(view, id) ?: return@run
            id = R.id.contentLayout
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.guidelineBegin
            // Views looked up without keeping the result must still exist, even though the binding
            // does not hold them.
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.guidelineEnd
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.guidelineMiddle
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.group
            val group = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id) ?: return@run
            id = R.id.bankIcon
            val bankIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: return@run
            id = R.id.amountLayout
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.bankLayout
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.recipientLayout
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.progressAnimation
            val progressAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@run
            // The inflated root is cast to ConstraintLayout, and a different root type throws
            // here. The same root object fills two constructor slots of the binding.
            val root = view as ConstraintLayout
            id = R.id.scrollView
            ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: return@run
            id = R.id.amountText
            val amountText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.amountTitleText
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.bankNameText
            val bankNameText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.bankTitleText
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.bicText
            val bicText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.bicTitleText
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.accountText
            val accountText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.statusText
            val statusText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.purposeText
            val purposeText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.nameText
            val nameText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.divider
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            return NewPaymentPreviewBinding(
                root, secondaryButton, primaryButton, contentLayout, group, toolbar, bankIcon,
                progressAnimation, root, amountText, bankNameText, bicText, accountText, statusText,
                purposeText, nameText
            )
        }
        // Converts the numeric id into its resource name. For example, a missing toolbar reports
        // the name of R.id.toolbar.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Assigned by NewPaymentPreviewFragment$$PresentersBinder, not by this class. Reading it
     * before Moxy binds it throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: NewPaymentPreviewPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as NewPaymentPreviewBinding?)?.run {
            // Back goes to onBackClick. The option button, whose enabled state setConfirmEnabled
            // controls, goes to onConfirmClick.
            toolbar.apply {
                setOnNavClickListener { presenter.onBackClick() }
                setOnOptionClickListener { presenter.onConfirmClick() }
            }

            container.setPressLift()

            // A null amount leaves the text null. Otherwise the amount is formatted with the
            // payment's currency code.
            amountText.text = args.signPayment.amount?.let { AppHelper.formatWithCodes(it, args.signPayment.currency, null, 0, 62) }
            nameText.text = args.signPayment.dstName
            bicText.text = args.signPayment.dstBic
            purposeText.text = args.signPayment.purpose
            // A null account leaves the field empty. Otherwise the number is shown through the
            // account mask string.
            accountText.text = args.signPayment.dstAccount?.applyInputMask(getString(R.string.text_ccy_account_mask))

            contentLayout.setRipple()

            // Retry hides its own button and clears the status before asking the presenter, which
            // undoes what showError set.
            secondaryButton.setOnClickListener {
                secondaryButton.isVisible = false
                statusText.text = ""
                presenter.onRetryClick()
            }

            primaryButton.setOnClickListener {
                presenter.onSendClick()
            }

            bankNameText.text = args.bank.bankName
            bankIcon.loadImage(args.bank.bankIcon)
        }
    }

    /**
     * The primary button is shown but disabled until showAmount enables it. The retry button is
     * hidden but keeps its space.
     */
    override fun showRecipient(recipient: String) {
        (binding as NewPaymentPreviewBinding?)?.run {
            statusText.text = recipient
            primaryButton.isVisible = true
            primaryButton.isEnabled = false
            secondaryButton.isInvisible = true
        }
    }

    override fun hidePreview() {
        (binding as NewPaymentPreviewBinding?)?.run {
            statusText.text = getString(R.string.text_ccy_payment_sending)
            primaryButton.isEnabled = false
        }
    }

    /**
     * Every path enables the primary button. A total of exactly 0.0 shows the progress text. Any
     * other total, for example 150.0 with its currency code, is formatted into the "active to pay"
     * string.
     */
    override fun showAmount(totalAmountFrom: Double, currency: String) {
        (binding as NewPaymentPreviewBinding?)?.run {
            primaryButton.isEnabled = true
            statusText.text = if(totalAmountFrom == 0.0) {
                primaryButton.isEnabled = true
                getText(R.string.text_status_progress)
            } else {
                primaryButton.isEnabled = true
                getString(R.string.text_ccy_active_to_pay, AppHelper.formatWithCodes(totalAmountFrom, currency, null, 0, 62))
            }
        }
    }

    /**
     * This flag is the only gate on the toolbar option that triggers onConfirmClick.
     */
    override fun setConfirmEnabled(isAmountReady: Boolean) {
        (binding as NewPaymentPreviewBinding?)?.toolbar?.setOnOptionEnabled(isAmountReady)
    }

    /**
     * Only changes the toolbar's navigation icon to the given type; no navigation happens here.
     */
    override fun navigateTo(type: NavType) {
        (binding as NewPaymentPreviewBinding?)?.toolbar?.setNavIcon(type)
    }

    /**
     * Confirming the dialog calls goBack, so the user leaves this screen.
     */
    override fun openOtp() {
        showDialog(
            R.string.dialog_ccy_sms_confirmation_title,
            R.string.dialog_ccy_sms_confirmation_message,
            R.string.common_ok,
            onConfirmListener = { goBack() },
        )
    }


    /**
     * The primary button is made invisible, not gone, so its space stays reserved while the retry
     * button shows. Retry reverses this.
     */
    override fun showError() {
        (binding as NewPaymentPreviewBinding?)?.run {
            statusText.text = getText(R.string.error_ccy_common)
            primaryButton.isInvisible = true
            secondaryButton.isVisible = true
        }
    }

    override fun goBack() {
        // Pops back to the destination with that id. Because inclusive is false, that destination
        // stays on the stack.
        popBackStack(R.id.id_7f0a069a, false)
    }

    override fun setButtonsState(isAmountReady: Boolean, isLoading: Boolean, isFinalViewState: Boolean) {
        (binding as NewPaymentPreviewBinding?)?.run {
            // Hidden while loading or once the amount is ready, unless the state is final.
            // Ready=true, loading=false, final=false hides it, and final=true shows it again.
            primaryButton.isInvisible = (isLoading || isAmountReady) && !isFinalViewState
            // The group is shown only when the amount is ready.
            group.setVisibleOrGone(isAmountReady)
        }
    }

    override fun showConfirmation(
        confirmationData: ConfirmationData,
        confirmPhone: String
    ) {
        // confirmationData and confirmPhone are passed straight on. The recipient source comes
        // from the args, not from the presenter.
        val recipientSource = args.recipientSource
        // Pairs the presenter's current paymentSignature with the original signed payment and
        // barcode id.
        val payment = OtpPayment(
            presenter.paymentSignature,
            args.signPayment,
            barcodeId = args.barcodeId
        )
        navigateWithSlide(ToRequestOtpDirections(confirmationData, confirmPhone, payment, recipientSource))
    }

    /**
     * gone removes both views from the layout, unlike the invisible states set by the other
     * methods.
     */
    override fun hideProgress() {
        (binding as NewPaymentPreviewBinding?)?.run {
            primaryButton.gone()
            progressAnimation.gone()
        }
    }

}
