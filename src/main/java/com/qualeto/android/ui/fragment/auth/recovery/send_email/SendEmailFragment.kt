/*
 * Runs the recovery step where the user enters an email address and asks for a recovery message.
 * inflateBinding checks the layout for every required view and builds a SendEmailBinding.
 * onViewCreated adds touch effects, a keyboard listener that keeps the email field in view, and
 * the text, click and send handlers. Each edit passes the trimmed address to the presenter, and
 * onSend hands it over inside the presenter's coroutine scope. The presenter answers through
 * setSendEnabled, showTimer, onSuccess and the navigation methods, and all of them reach views
 * only through the binding, doing nothing when it is null.
 */
package com.qualeto.android.ui.fragment.auth.recovery.send_email

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.auth.recovery.send_email.SendEmailPresenter
import com.qualeto.android.presentation.view.auth.recovery.send_email.SendEmailView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.SecondaryButton
import com.qualeto.core.ui.widget.TextButton
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.ui.helpers.KeyboardVisibilityListener
import app.ui.helpers.ViewHelper
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.navigateUp
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.setTouchBlocker
import app.ui.helpers.showDialog
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.helpers.trimmedText
import layouts.SendEmailBinding
import moxy.presenter.InjectPresenter
import androidx.navigation.ActionOnlyNavDirections
import app.ui.screen.BaseFragment
import app.paging.ViewFinder

class SendEmailFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), SendEmailView {

    @InjectPresenter
    lateinit var presenter: SendEmailPresenter

    /**
     * Holds the listener created in onViewCreated so the same instance can later be passed to
     * removeOnGlobalLayoutListener, which removes by reference; a different instance would leave
     * the original registered.
     */
    var layoutListener: KeyboardVisibilityListener? = null

    var firstLayoutDone: Boolean? = false

    /**
     * Before each lookup, missingId is set to the id about to be checked, so a failed check
     * reports the right view. For example, if the button, button bar, content layout and email
     * input exist but guideline_bottom does not, the chain stops with missingId equal to
     * R.id.guideline_bottom and the message names that resource. The content layout, the four
     * guidelines and the title are only checked for presence and are not kept in the binding.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_send_email, null, false)
        // Id of the view that was looked up last, reported when it is missing
        var missingId = R.id.button
        val secondaryButton = ViewFinder.findChildViewById<SecondaryButton>(view, R.id.button)
        if (secondaryButton != null) {
            missingId = R.id.button_bar
            val buttonBar = ViewFinder.findChildViewById<ButtonBar>(view, R.id.button_bar)
            if (buttonBar != null) {
                missingId = R.id.content_layout
                if (ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.content_layout) != null) {
                    missingId = R.id.email_input
                    val emailInput = ViewFinder.findChildViewById<HiceTextInputEditText>(view, R.id.email_input)
                    if (emailInput != null) {
                        missingId = R.id.guideline_bottom
                        if (ViewFinder.findChildViewById<Guideline>(view, R.id.guideline_bottom) != null) {
                            missingId = R.id.guideline_end
                            if (ViewFinder.findChildViewById<Guideline>(view, R.id.guideline_end) != null) {
                                missingId = R.id.guideline_start
                                if (ViewFinder.findChildViewById<Guideline>(view, R.id.guideline_start) != null) {
                                    missingId = R.id.guideline_top
                                    if (ViewFinder.findChildViewById<Guideline>(view, R.id.guideline_top) != null) {
                                        missingId = R.id.input_layout
                                        val emailLayout =
                                            ViewFinder.findChildViewById<HiceTextInputLayout>(view, R.id.input_layout)
                                        if (emailLayout != null) {
                                            // The cast requires the root of fragment_send_email to
                                            // be a ConstraintLayout; another root type throws
                                            // ClassCastException instead of the missing-view
                                            // error.
                                            val rootLayoutContainer = view as ConstraintLayout
                                            missingId = R.id.scroll_view
                                            val scrollView =
                                                ViewFinder.findChildViewById<NestedScrollView>(view, R.id.scroll_view)
                                            if (scrollView != null) {
                                                missingId = R.id.toolbar
                                                val toolbar = ViewFinder.findChildViewById<HiceToolbar>(view, R.id.toolbar)
                                                if (toolbar != null) {
                                                    missingId = R.id.tv_title
                                                    if (ViewFinder.findChildViewById<MaterialTextView>(view, R.id.tv_title) != null) {
                                                        missingId = R.id.txt_button
                                                        val textButton =
                                                            ViewFinder.findChildViewById<TextButton>(view, R.id.txt_button)
                                                        if (textButton != null) {
                                                            return SendEmailBinding(
                                                                rootLayoutContainer,
                                                                secondaryButton,
                                                                buttonBar,
                                                                emailInput,
                                                                emailLayout,
                                                                rootLayoutContainer,
                                                                scrollView,
                                                                toolbar,
                                                                textButton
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as SendEmailBinding?)?.apply {
            rootLayoutContainer.setPressLift()
            textButton.setRippleWithAlpha()
            buttonBar.setRippleWithAlpha()
            scrollView.setTouchBlocker()

            toolbar.setOnNavClickListener { navigateUp() }

            (binding as SendEmailBinding?)?.let { viewBinding ->
                requireContext()
                // The first callback scrolls the scroll view so the input layout's top edge is at
                // its top, and the second clears focus from the email field;
                // KeyboardVisibilityListener decides when each one runs. Each new view gets a
                // fresh listener, which replaces the field's previous value.
                layoutListener = KeyboardVisibilityListener(
                    viewBinding.rootLayoutContainer,
                    { viewBinding.scrollView.smoothScrollTo(0, viewBinding.emailLayout.top) },
                    { viewBinding.emailInput.clearFocus() }
                )
            }

            // Registration must come after the assignment above, since layoutListener is read
            // here, and the same field value is what the removal calls below pass.
            rootLayoutContainer
                .viewTreeObserver
                .addOnGlobalLayoutListener(layoutListener)

            // Drop the layout listener right away when detached, otherwise once the container leaves the window
            if (!rootLayoutContainer.isAttachedToWindow) {
                rootLayoutContainer
                    .viewTreeObserver
                    .removeOnGlobalLayoutListener(layoutListener)
            } else {
                // On detach the listener removes itself as well as the layout listener, so its
                // cleanup runs once and it does not stay registered on the container.
                rootLayoutContainer.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}

                    override fun onViewDetachedFromWindow(v: View) {
                        rootLayoutContainer.removeOnAttachStateChangeListener(this)
                        rootLayoutContainer
                            .viewTreeObserver
                            .removeOnGlobalLayoutListener(layoutListener)
                    }
                })
            }

            emailInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Every edit replaces any helper text, including the confirmation set by
                    // onSuccess, with a single space.
                    emailLayout.helperText = " "
                    // A TextWatcher also fires on text set by code, so the presenter hears of
                    // every change, not only of typing or sending.
                    presenter.onEmailChanged(emailInput.trimmedText())
                }
            })

            // The text button skips sending and navigates straight to enter_otp_fragment with an
            // action-only direction.
            textButton.setOnClickListener { navigateActionFinallyIfExists(ActionOnlyNavDirections(R.id.enter_otp_fragment)) }

            // The secondary button only navigates up; it sends nothing.
            secondaryButton.setOnClickListener { navigateUp() }

            // The bar's second button triggers the send; the method reference is bound to this
            // fragment instance.
            buttonBar.setOnSecondClickListener(this@SendEmailFragment::onSend)
        }
    }

    /**
     * The button bar and the secondary button are switched together; the text button is left as it
     * is, so it stays usable while sending is disabled.
     */
    override fun setSendEnabled(enabled: Boolean) {
        (binding as SendEmailBinding?)?.apply {
            buttonBar.isEnabled = enabled
            secondaryButton.isEnabled = enabled
        }
    }

    /**
     * Only navigates with to_next_step; no loading indicator is touched here.
     */
    override fun hideLoading15() {
        navigateActionFinallyIfExists(ActionOnlyNavDirections(R.id.to_next_step))
    }

    /**
     * Confirming finishes the whole activity, not just this screen.
     */
    override fun closeScreen7() {
        showDialog(
            titleId = R.string.dialog_title_warning,
            messageId = R.string.dialog_message_warning,
            positiveButtonId = R.string.dialog_button_close,
            onConfirmListener = { requireActivity().finish() }
        )
    }

    /**
     * One string resource labels both buttons. The secondary button gets the CharSequence from
     * getText, which keeps any styling, while the bar receives the resource id.
     */
    override fun showTimer(resId: Int) {
        (binding as SendEmailBinding?)?.apply {
            val newText = getText(resId)
            secondaryButton.text = newText
            buttonBar.setSecondButtonText(resId)
        }
    }

    /**
     * Only navigates up; nothing on this screen is reset first.
     */
    override fun showResend() {
        navigateUp()
    }

    /**
     * Besides serving as the bar's click handler, this method is public. The keyboard is hidden
     * first, and the text is read before the launch, so the value sent is the one present at the
     * tap even if the field changes while the coroutine waits. Nothing here blocks repeated taps.
     */
    fun onSend() {
        (binding as SendEmailBinding?)?.apply {
            ViewHelper.hideKeyboard(3, emailInput, false)
            val email = emailInput.trimmedText()
            presenter.presenterScope.launch {
                presenter.onSendClick(email)
            }
        }
    }

    /**
     * Confirms in two places: the email layout's helper text, which the next edit overwrites with
     * a space, and a snackbar anchored to the toolbar. When the binding is null the helper text is
     * skipped and the snackbar gets a null anchor.
     */
    override fun onSuccess() {
        (binding as SendEmailBinding?)?.emailLayout?.helperText =
            getString(R.string.text_last_email_sent_to_template)
        showSnackbarWithDefaults(
            messageRes = R.string.text_last_email_sent,
            iconRes = R.drawable.ic_check_24,
            anchorView = (binding as SendEmailBinding?)?.toolbar
        )
    }

}
