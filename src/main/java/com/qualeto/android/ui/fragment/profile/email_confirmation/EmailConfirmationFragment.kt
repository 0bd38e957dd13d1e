/*
 * Lets the user enter an email address and submit it, and shows either a pair of buttons or a
 * button bar depending on the inProgress flag. createBinding inflates the layout and checks it.
 * onViewCreated wires the toolbar and buttons, plus a TextWatcher that pushes the trimmed input
 * into the presenter and shows length messages. initState and updateButtonsVisibility recompute
 * button state from the text, inProgress, and the presenter's email, emailVerified and
 * showVerifiedMessage values. submitEmail launches two tasks on the presenter's scope, and the
 * presenter answers through the view methods such as showSent, showResendTimer and showEmail.
 */
package com.qualeto.android.ui.fragment.profile.email_confirmation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import buttons.BaseButtonFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.profile.email_confirmation.EmailConfirmationPresenter
import com.qualeto.android.presentation.view.profile.email_confirmation.EmailConfirmationView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.SecondaryButton
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import app.flow.EmailConfirmationBinding
import emailconfirmation.SetNewEmailTask
import emailconfirmation.UpdateClientTask
import emailconfirmation.VerificationLinkTask
import app.ui.helpers.ContextUtils
import app.ui.helpers.TextHelpers
import app.ui.helpers.ViewHelper
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.helpers.trimmedText
import moxy.presenter.InjectPresenter
import navargs.EmailConfirmationFragmentArgs
import kotlinx.coroutines.launch
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBindings

class EmailConfirmationFragment : BaseButtonFragment<androidx.viewbinding.ViewBinding>(),
    EmailConfirmationView {

    /**
     * The presenters binder writes to this exact property name, so renaming it means changing the
     * binder too.
     */
    @InjectPresenter
    lateinit var newPasswordPresenter: EmailConfirmationPresenter

    /**
     * Set by the observeImeVisibility callback in onViewCreated. While it is true,
     * updateButtonsVisibility shows only the button bar and initState keeps the cancel button
     * gone.
     */
    var inProgress: Boolean = false

    /**
     * Parses the arguments on first access; a null arguments bundle throws IllegalStateException
     * at that point.
     */
    val navArgs = NavArgsLazy(EmailConfirmationFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.fragment_email_confirmation, container, false)
        // Id of the first required view that is missing, reported in the exception below
        var missingId = 2131362109
        // Each lookup runs only after the previous view was found, so missingId ends on the first
        // absent view. The inner ConstraintLayout, both Guidelines and the MaterialTextView are
        // checked but not kept in the binding.
        val primaryButton = ViewBindings.findChildViewById<View>(view, 2131362109) as PrimaryButton?
        if (primaryButton != null) {
            missingId = 2131362110
            val secondaryButton = ViewBindings.findChildViewById<View>(view, 2131362110) as SecondaryButton?
            if (secondaryButton != null) {
                missingId = 2131362158
                val buttonBar = ViewBindings.findChildViewById<View>(view, 2131362158) as ButtonBar?
                if (buttonBar != null) {
                    missingId = 2131362438
                    if ((ViewBindings.findChildViewById<View>(view, 2131362438) as ConstraintLayout?) != null) {
                        missingId = 2131362538
                        val emailInput = ViewBindings.findChildViewById<View>(view, 2131362538) as HiceTextInputEditText?
                        if (emailInput != null) {
                            missingId = 2131362752
                            if ((ViewBindings.findChildViewById<View>(view, 2131362752) as Guideline?) != null) {
                                missingId = 2131362755
                                if ((ViewBindings.findChildViewById<View>(view, 2131362755) as Guideline?) != null) {
                                    missingId = 2131362902
                                    val inputLayout = ViewBindings.findChildViewById<View>(view, 2131362902) as HiceTextInputLayout?
                                    if (inputLayout != null) {
                                        missingId = 2131363572
                                        val scrollView = ViewBindings.findChildViewById<View>(view, 2131363572) as ScrollView?
                                        if (scrollView != null) {
                                            missingId = 2131364081
                                            val toolbar = ViewBindings.findChildViewById<View>(view, 2131364081) as HiceToolbar?
                                            if (toolbar != null) {
                                                missingId = 2131364369
                                                if ((ViewBindings.findChildViewById<View>(view, 2131364369) as MaterialTextView?) != null) {
                                                    // The root is cast to ConstraintLayout; a layout
                                                    // with a different root type fails here.
                                                    return EmailConfirmationBinding(
                                                        view as ConstraintLayout,
                                                        primaryButton,
                                                        secondaryButton,
                                                        buttonBar,
                                                        emailInput,
                                                        inputLayout,
                                                        scrollView,
                                                        toolbar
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
        // Reached only when a lookup returned null; the resource name identifies the missing view
        // in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * These two overrides give BaseButtonFragment the primary button and the button bar; both
     * return null while binding is null.
     */
    override fun getPrimaryButton(): PrimaryButton? {
        return (binding as EmailConfirmationBinding?)?.primaryButton
    }

    override fun getButtonBar(): ButtonBar? {
        return (binding as EmailConfirmationBinding?)?.buttonBar
    }

    /**
     * initState calls this with whether the typed email can be submitted. The same value goes to
     * super and to the cancel button's enabled state.
     */
    override fun setLoading(isLoading: Boolean) {
        super.setLoading(isLoading)
        (binding as EmailConfirmationBinding?)
            ?.secondaryButton
            ?.setEnabled(isLoading)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as EmailConfirmationBinding?)?.let { binding ->
            val buttonBar = binding.buttonBar
            val cancelButton = binding.secondaryButton
            val applyButton = binding.primaryButton

            binding.toolbar.also { toolbar ->
                ViewHelper.setPressLift(toolbar)
                toolbar.setOnNavClickListener { navigateUp() }
            }

            ViewHelper.setDefaultBackground(applyButton)
            ViewHelper.setDefaultBackground(cancelButton)

            ViewHelper.setRippleWithAlpha(buttonBar, 0, 15)

            // The primary button and the button bar's second action both submit; cancel and the
            // toolbar arrow both navigate up.
            applyButton.setOnClickListener { submitEmail() }
            cancelButton.setOnClickListener { navigateUp() }

            ViewHelper.setTouchBlocker(binding.scrollView)

            buttonBar.setOnSecondClickListener { submitEmail() }

            binding.emailInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Runs on every edit. initState first recomputes the button state from the current
                // text, and the trimmed text is then stored in the presenter's
                // clientInfoProvider() value before the length check picks a message.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    initState()
                    val newEmail = s.toString().trim()
                    newPasswordPresenter.clientInfoProvider().value = newEmail

                    when {
                        // With limit 254, a 260-character address sets the counter string (260,
                        // 254) as second error text and a plural message for 6 excess characters
                        // as the error. 240 characters falls into the next band, and 233 or fewer
                        // clears every message.
                        newEmail.isNotEmpty() && newEmail.length > 254 -> {
                            binding.inputLayout.setErrorSecondText(getString(R.string.email_characters_counter_msg, newEmail.length, 254))
                            // With no context, the error becomes null and only the second error
                            // text remains.
                            binding.inputLayout.error = context?.let {
                                ContextUtils.localizedResources(it)
                                    .getQuantityString(R.plurals.symbolsExcessQuantityRu, newEmail.length - 254, newEmail.length - 254)
                            }
                        }
                        // 254 minus 20 is 234, so lengths 234 to 254 show only the counter as
                        // helper text and clear any error.
                        newEmail.isNotEmpty() && newEmail.length >= 254.minus(20) -> {
                            binding.inputLayout.apply {
                                error = null
                                setErrorSecondText(null)
                                setHelperSecondText(getString(R.string.email_characters_counter_msg, newEmail.length, 254))
                            }
                        }
                        else -> {
                            binding.inputLayout.apply {
                                error = null
                                setErrorSecondText(null)
                                setHelperSecondText(null)
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // The callback value is copied into inProgress and the buttons are laid out again
            // straight away.
            ViewHelper.observeImeVisibility(binding.root) { inProgress = it; updateButtonsVisibility() }
        }
    }

    /**
     * Hides the keyboard, recomputes the buttons, sets the auto-close helper text through
     * updateHelperText(true) and shows the link-sent snackbar anchored to the toolbar at the top.
     */
    override fun showSent() {
        hideKeyboard()

        initState()
        updateHelperText(true)
        showSnackbarWithDefaults(
            R.string.message_link_sent,
            null,
            R.drawable.ic_24_alert,
            (binding as EmailConfirmationBinding?)?.toolbar,
            Gravity.TOP,
            0,
            false
        )
    }

    /**
     * Clears the helper text and hides the primary button, the cancel button and the button bar.
     * They stay hidden until updateButtonsVisibility or initState runs again, for example after a
     * text change or an inProgress update.
     */
    override fun showResendTimer() {
        hideKeyboard()
        (binding as EmailConfirmationBinding?)?.inputLayout?.setHelperText(null)
        (binding as EmailConfirmationBinding?)?.primaryButton?.let { ViewHelper.setGone(it) }
        (binding as EmailConfirmationBinding?)?.secondaryButton?.let { ViewHelper.setGone(it) }
        (binding as EmailConfirmationBinding?)?.buttonBar?.let { ViewHelper.setGone(it) }
        showSnackbarWithDefaults(
            R.string.email_confirmation_timer_message_paragraph,
            null,
            R.drawable.ic_24_alert,
            (binding as EmailConfirmationBinding?)?.toolbar,
            Gravity.TOP,
            0,
            false
        )
    }

    /**
     * A null or empty email first focuses the input through requestFocusAndShow. setText then
     * fires the TextWatcher, which runs initState and the length checks before updateHelperText
     * runs.
     */
    override fun showEmail(email: String?) {
        (binding as EmailConfirmationBinding?)?.emailInput?.let { emailInput ->
            if (email.isNullOrEmpty()) {
                ViewHelper.requestFocusAndShow(emailInput, emailInput, 3)
            }
            emailInput.setText(email)
        }
        updateHelperText()
    }

    /**
     * Performs the same steps as showSent; no navigation happens here.
     */
    override fun closeScreen() {
        hideKeyboard()

        initState()
        updateHelperText(true)
        showSnackbarWithDefaults(
            R.string.message_link_sent,
            null,
            R.drawable.ic_24_alert,
            (binding as EmailConfirmationBinding?)?.toolbar,
            Gravity.TOP,
            0,
            false
        )
    }

    /**
     * The flag goes to the button bar's setVisibleProgress; submitEmail passes true through the
     * presenter's viewState before starting its tasks.
     */
    override fun setSubmitEnabled(isEnable: Boolean) {
        getButtonBar()?.setVisibleProgress(isEnable)
    }

    /**
     * Works in three steps. It sets the cancel button's enabled state from the email check, lays
     * out button visibility, and then applies the cancel-button and second-button-text rule that
     * depends on isEmailChangeAllowed.
     */
    override fun initState() {
        (binding as EmailConfirmationBinding?)?.run {
            // The email is trimmed here. It must be valid and no longer than 254 characters, the
            // same limit above which the TextWatcher shows an error.
            val email = emailInput.text.toString().trim()

            // Examples: with presenter email null, emailVerified false and a valid typed address,
            // the first case gives true. With emailVerified true and the typed address equal to
            // the presenter email, the result is true only if showVerifiedMessage is true. A null
            // emailVerified fails both checks and gives false. An invalid address or one over 254
            // characters always gives false.
            val isEmailButtonVisible =
                if (TextHelpers.isValidEmail(email) && email.length <= 254) {
                    when {
                        newPasswordPresenter.email == null && email.isNotEmpty() &&
                                newPasswordPresenter.emailVerified == false -> true

                        email.isNotEmpty() &&
                                (email != newPasswordPresenter.email || newPasswordPresenter.showVerifiedMessage == true) &&
                                newPasswordPresenter.emailVerified == true -> true

                        else -> newPasswordPresenter.email != null && newPasswordPresenter.emailVerified == false
                    }
                } else {
                    false
                }

            setLoading(isEmailButtonVisible)
        }

        // Runs before the block below, so that block's cancel-button visibility is the one finally
        // applied.
        updateButtonsVisibility()

        (binding as EmailConfirmationBinding?)?.apply {
            val buttonBar = buttonBar
            val cancelButton = secondaryButton
            // When the change is allowed, the cancel button shows unless inProgress is true. When
            // it is not allowed, the cancel button is hidden and the second button text becomes
            // info_edit.
            if (newPasswordPresenter.isEmailChangeAllowed()) {
                cancelButton.setVisibility(if (inProgress) View.GONE else View.VISIBLE)
                buttonBar.setSecondButtonText(getString(R.string.email_confirmation_cancel_message_paragraph))
            } else {
                cancelButton.setVisibility(View.GONE)
                buttonBar.setSecondButtonText(getString(R.string.info_edit))
            }
        }
    }

    /**
     * isSubmitting, or emailVerified false together with a non-null clientName, shows the
     * auto-close message. Every other case, including a null emailVerified, sets an empty string.
     */
    fun updateHelperText(
        isSubmitting: Boolean = false
    ) {
        (binding as EmailConfirmationBinding?)?.inputLayout?.setHelperText(
            when {
                isSubmitting -> getString(R.string.email_confirmation_auto_close_message_paragraph)

                newPasswordPresenter.emailVerified == false && newPasswordPresenter.clientName != null ->
                    getString(R.string.email_confirmation_auto_close_message_paragraph)

                else -> ""
            }
        )
    }

    /**
     * Outside inProgress the button bar is hidden, and both buttons share one visibility. They
     * show when emailVerified is false, or when the text is a valid email that differs from the
     * presenter email or showVerifiedMessage is true.
     */
    fun updateButtonsVisibility() {
        val binding = binding as EmailConfirmationBinding?
        if (binding != null) {
            if (inProgress) {
                binding.buttonBar.setVisibility(View.VISIBLE)
                binding.primaryButton.setVisibility(View.GONE)
                binding.secondaryButton.setVisibility(View.GONE)
                return
            }

            // This uses the untrimmed text, while initState checks the trimmed text.
            val email = binding.emailInput.text.toString()
            val visibility =
                newPasswordPresenter.emailVerified == false || (TextHelpers.isValidEmail(email) &&
                        !binding.emailInput.text.isNullOrEmpty() &&
                        ((email != newPasswordPresenter.email) || newPasswordPresenter.showVerifiedMessage == true))
            val primaryButtonVisibility = if (visibility) View.VISIBLE else View.GONE

            binding.buttonBar.setVisibility(View.GONE)
            binding.secondaryButton.setVisibility(primaryButtonVisibility)
            binding.primaryButton.setVisibility(if (visibility.not()) View.GONE else View.VISIBLE)
        }
    }

    /**
     * Both branches trim the input, turn on progress and launch SetNewEmailTask. The second task
     * is UpdateClientTask when emailVerified is true, and VerificationLinkTask when it is false or
     * null. The two launches are separate coroutines, and this code does not order their
     * completion.
     */
    fun submitEmail() {
        (binding as EmailConfirmationBinding?)?.let {
            val emailInput: HiceTextInputEditText = it.emailInput
            if (newPasswordPresenter.emailVerified == true) {
                val presenter = newPasswordPresenter
                val email = emailInput.trimmedText()
                val scope = presenter.scope
                // Going through viewState lets Moxy deliver the call to the attached view, which
                // here ends in setSubmitEnabled above.
                presenter.viewState.setSubmitEnabled(true)
                scope.launch(block = SetNewEmailTask(presenter, email, null))
                scope.launch(block = UpdateClientTask(presenter, email, null))
            } else {
                val presenter = newPasswordPresenter
                val email = emailInput.trimmedText()
                val scope = presenter.scope
                presenter.viewState.setSubmitEnabled(true)
                scope.launch(block = SetNewEmailTask(presenter, email, null))
                scope.launch(block = VerificationLinkTask(presenter, email, null))
            }
            // The helper text is enabled after either branch, so updateHelperText's later messages
            // become visible.
            it.inputLayout.isHelperTextEnabled = true
        }
    }
}
