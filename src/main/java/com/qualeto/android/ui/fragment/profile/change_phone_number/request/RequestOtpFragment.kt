/*
 * Lets the user enter a new phone number and request a one-time code for the change. createBinding
 * inflates the layout and checks the required views. onViewCreated wires back navigation and the
 * request button. The presenter drives the rest through view callbacks. The first showPhone
 * installs the input mask and later calls fill the field. Each mask change updates
 * presenter.phoneNumber and toggles the request button and keyboard action. A finished request
 * either shows a dialog or moves on to the confirmation step.
 */
package com.qualeto.android.ui.fragment.profile.change_phone_number.request

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.presenter.profile.change_phone_number.request.RequestOtpPresenter
import com.qualeto.android.presentation.view.profile.change_phone_number.request.PhoneChangeRequestView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.MaskTextInputLayout
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import databinding.RequestOtpBinding
import otp.navigation.ToConfirmationAction
import app.ui.helpers.CursorEndAccessibilityDelegate
import app.ui.helpers.EditorActionListener
import app.ui.helpers.PrefixTextWatcher
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.observeImeVisibility
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
import app.ui.helpers.showDialog
import mask.MaskTextWatcher
import moxy.presenter.InjectPresenter

class RequestOtpFragment : BaseFragment<RequestOtpBinding>(), PhoneChangeRequestView {

    @InjectPresenter
    lateinit var presenter: RequestOtpPresenter

    /**
     * Looks up each required child in turn; id always holds the view being checked, so a missing
     * one is reported by its resource name.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RequestOtpBinding {
        val view = inflater.inflate(R.layout.fragment_request_otp, container, false)
        var id = R.id.button_bar
        val buttonBar = ViewBindings.findChildViewById<ButtonBar>(view, id)
        if (buttonBar != null) {
            id = R.id.text
            val text = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id)
            if (text != null) {
                id = R.id.layout
                val layout = ViewBindings.findChildViewById<MaskTextInputLayout>(view, id)
                if (layout != null) {
                    // Assumes the layout root is a ConstraintLayout; any other root throws
                    // ClassCastException.
                    val root = view as ConstraintLayout
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
                    if (toolbar != null) {
                        id = R.id.title
                        // The title must exist, but it is not kept in the binding.
                        if (ViewBindings.findChildViewById<MaterialTextView>(view, id) != null) {
                            return RequestOtpBinding(root, buttonBar, text, layout, toolbar)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            with(buttonBar) {
                toolbar.setPressLift()
                // Back on the toolbar pops this screen off the navigation back stack.
                toolbar.setOnNavClickListener { findNavController().popBackStack() }
                setRippleWithListener()
                // The second button and the keyboard's editor action both call
                // presenter.requestOtp.
                setOnSecondClickListener { presenter.requestOtp() }
            }
            // When the callback reports true, the field takes focus; false does nothing.
            binding?.text?.observeImeVisibility {
                if (it) binding?.text?.requestFocus()
            }
        }
    }

    /**
     * Set on the first showPhone and never reset in this instance.
     */
    private var maskAttached = false

    /**
     * Example: after the mask is attached, showPhone("79991234567") sets the field to
     * "9991234567"; removePrefix drops only one leading 7.
     */
    override fun showPhone(phone: String) {
        // The presenter's first call brings the mask (R.string.phone_number); its later ones the
        // client's current number, which goes into the masked field (without the country digit).
        if (maskAttached) return binding?.layout?.editText?.setText(phone.removePrefix("7")) ?: Unit
        maskAttached = true
        binding?.apply {
            with(layout) {
                editText?.apply {
                    // The string from the first showPhone is used as the mask format itself.
                    val maskTextWatcher = MaskTextWatcher(
                        phone,
                        emptyList(),
                        emptyList(),
                        AffinityCalculationStrategy.WHOLE_STRING,
                        false,
                        this,
                        object : MaskTextWatcher.MaskWatcherListener {
                            override fun onMaskedValueChanged(
                                maskFormattedText: String,
                                maskExtractedText: String,
                                maskTextComplete: Boolean
                            ) {
                                // The mask holds the number without the leading country digit.
                                presenter.phoneNumber = "7$maskExtractedText"
                                // Enabled only for a complete mask whose number differs from
                                // presenter.otpCode; e.g. extracted "9991234567" gives phoneNumber
                                // "79991234567".
                                presenter.viewState?.setResendEnabled(
                                    maskTextComplete && presenter.phoneNumber != presenter.otpCode
                                )
                            }
                        }
                    )
                    addTextChangedListener(maskTextWatcher)
                    // The same watcher also receives the field's focus changes.
                    onFocusChangeListener = maskTextWatcher
                    // The accessibility delegate and the prefix watcher get the same resource
                    // string, so both work with one prefix.
                    val prefix = context.getString(R.string.phone_prefix)
                    accessibilityDelegate = CursorEndAccessibilityDelegate(this, prefix)
                    addTextChangedListener(PrefixTextWatcher(this, prefix))
                    // The keyboard's editor action requests the code just like the second button.
                    setOnEditorActionListener(EditorActionListener(0, { presenter.requestOtp() }))
                }
            }
        }
    }

    override fun showPhoneError(phoneError: String) {
        // The error text is shown on the input layout; the entered number stays in the field.
        binding?.layout?.error = phoneError
    }

    override fun setProgressVisible(visible: Boolean) {
        // Progress is shown inside the button bar.
        binding?.buttonBar?.setVisibleProgress(visible)
    }

    /**
     * Switches both the keyboard action and the second button. The IME options are rewritten only
     * when they differ, so the input restart does not run on every mask change.
     */
    override fun setResendEnabled(enabled: Boolean) {
        binding?.apply {
            val imeAction = if (enabled) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NONE
            if (layout.editText?.imeOptions != imeAction) {
                layout.editText?.imeOptions = imeAction
                layout.editText?.let {
                    // The keyboard only picks up new IME options after its input is restarted.
                    (it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .restartInput(it)
                }
            }
        }
        binding?.buttonBar?.setSecondButtonEnabled(enabled)
    }

    /**
     * Unlike setResendEnabled, this leaves the keyboard action unchanged.
     */
    override fun setSendEnabled(enabled: Boolean) {
        binding?.buttonBar?.setSecondButtonEnabled(enabled)
    }

    override fun showRequestSent() {
        // Informational dialog with only an OK button; the screen stays open.
        showDialog(
            R.string.request_otp_hint_send_ok_title,
            R.string.request_otp_hint_send_ok_description,
            positiveButtonId = R.string.ok
        )
    }

    override fun showRequestConfirmation(requestData: ConfirmationData, hintPhone: String) {
        // Hands the confirmation data and phone hint to the confirmation destination.
        navigateActionFinallyIfExists(ToConfirmationAction(requestData, hintPhone))
    }
}
