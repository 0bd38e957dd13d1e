/*
 * Runs a sign-in screen built around a single text input, a toolbar and a two-button bar, with a
 * Moxy-injected LoginPresenter making the decisions. inflateBinding builds the views and checks
 * the required children. onViewCreated then wires them so that typing updates the clear icon, the
 * second button's enabled state and the error state, and the second button sends the text to
 * presenter.onLoginClicked. The presenter answers through the LoginView callbacks below, which
 * open dialogs, toggle button-bar progress, re-enable controls or navigate away. Callbacks that
 * touch views read binding as a nullable LoginBinding, so they do nothing when there is no view.
 */
package com.qualeto.android.ui.fragment.auth.login

import actions.LoginDialogClickListener
import actions.LoginFragmentArgs
import actions.ToLockScreenAction
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qualeto.android.R
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.presentation.presenter.auth.login.LoginPresenter
import com.qualeto.android.presentation.view.auth.login.LoginView
import com.qualeto.core.data.entity.ui.enums.CodeLoginType
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import databinding.LoginBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.helpers.ErrorClearingWatcher
import app.ui.helpers.ViewHelper
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.showDialog
import app.ui.helpers.showSheet
import moxy.presenter.InjectPresenter
import androidx.navigation.NavArgsLazy
import androidx.navigation.ActionOnlyNavDirections
import app.ui.screen.BaseFragment
import androidx.viewbinding.ViewBinding
import app.paging.ViewFinder

class LoginFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), LoginView {

    /**
     * The arguments are read lazily into LoginFragmentArgs, and reading the value with no
     * arguments set throws IllegalStateException. The presenter binder reads navArgs.value when it
     * creates the presenter, so the arguments must be present by then.
     */
    @JvmField
    val navArgs = NavArgsLazy(LoginFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as LoginBinding?)?.apply {
            toolbar.apply {
                ViewHelper.setPressLift(this)
                ViewHelper.setRippleWithListener(buttonBar)
                setOnNavClickListener { navigateUp() }
                setTitle(getString(R.string.label_phone_sign_in))
            }
            with(input) {
                ViewHelper.requestFocusAndShow(this, this, 1)

                buttonBar.setOnFirstOnClickListener { showForgotPassword() }

                // The end icon starts cleared, and the watcher below sets it again only while the
                // field holds text.
                inputLayout.endIconDrawable = null
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // afterTextChanged can still fire while the fragment is detached or its
                        // activity is finishing, and requireContext would throw when the fragment
                        // is not added.
                        if (isAdded) {
                            val currentActivity = activity
                            if (currentActivity != null && !currentActivity.isFinishing) {
                                // This parses as (s?.length ?: 0) > 0, so a null Editable counts
                                // as empty.
                                val hasText = s?.length ?: 0 > 0
                                inputLayout.endIconDrawable = if (hasText) {
                                    requireContext().getDrawable(R.drawable.ic_close)
                                } else {
                                    null
                                }
                                // The second button is enabled only from 8 entered characters on
                                buttonBar.setSecondButtonEnabled(s.toString().length >= 8)
                                // The binding is read again here because the outer receiver was
                                // captured when the listener was created.
                                val current = binding as LoginBinding?
                                if (current != null) {
                                    val layout = current.inputLayout
                                    layout.error = ""
                                    // The previous watcher is removed before a new one is added,
                                    // so each edit leaves only one watcher from this path attached
                                    // to the field.
                                    errorWatcher?.let { layout.editText?.removeTextChangedListener(it) }
                                    errorWatcher = ErrorClearingWatcher(layout).also { layout.editText?.addTextChangedListener(it) }
                                }
                            }
                        }
                    }
                })
                // The input's back listener hands closing the screen to the presenter rather than
                // navigating directly.
                setOnBackListener { presenter.closeScreen() }
                // The button sends whatever text is current, and the watcher above keeps it
                // disabled while fewer than 8 characters are entered.
                buttonBar.setOnSecondClickListener { presenter.onLoginClicked(input.text.toString()) }
            }
        }
    }

    /**
     * The layout is inflated without attaching it to the container. Three Guideline children are
     * required to exist but are not kept in the binding, and a missing child ends in a
     * NullPointerException instead of a binding.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558636, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = 2131362160
        val buttonBar = ViewFinder.findChild(view, 2131362160) as ButtonBar?
        if (buttonBar != null) {
            id = 2131362539
            val input = ViewFinder.findChild(view, 2131362539) as HiceTextInputEditText?
            if (input != null) {
                id = 2131362559
                if ((ViewFinder.findChild(view, 2131362559) as Guideline?) != null) {
                    id = 2131362694
                    if ((ViewFinder.findChild(view, 2131362694) as Guideline?) != null) {
                        id = 2131362903
                        val inputLayout = ViewFinder.findChild(view, 2131362903) as HiceTextInputLayout?
                        if (inputLayout != null) {
                            id = 2131363709
                            if ((ViewFinder.findChild(view, 2131363709) as Guideline?) != null) {
                                id = 2131364081
                                val toolbar = ViewFinder.findChild(view, 2131364081) as HiceToolbar?
                                if (toolbar != null) {
                                    return LoginBinding(view as ConstraintLayout, buttonBar, input, inputLayout, toolbar)
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the value set just before the failed lookup, so the message names the
        // child that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The message is formatted into the error text. Confirming retries the login with the field's
     * current text, and cancelling does nothing.
     */
    override fun showLoginError(message: String) {
        val text = getString(R.string.msg_login_error, message)
        showDialog(
            titleId = R.string.title_error,
            messageId = null,
            messageString = text,
            positiveButtonId = 2132018322,
            onConfirmListener = {
                (binding as LoginBinding?)?.let { presenter.onLoginClicked(it.input.text.toString()) }
            },
            negativeButtonId = R.string.label_cancel,
            onCancelListener = { }
        )
    }

    /**
     * Controls are re-enabled first so the user can correct the entry. Haptic feedback runs only
     * when the error string is non-empty.
     */
    override fun showPasswordField() {
        setControlsEnabled(true)
        val error = getString(R.string.error_password)
        val current = binding as LoginBinding?
        if (current != null) {
            val layout = current.inputLayout
            layout.error = error
            // This watcher is not stored in errorWatcher, so the text watcher's swap does not
            // remove it.
            layout.editText?.addTextChangedListener(ErrorClearingWatcher(layout))
            if (error.length > 0) {
                layout.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
        }
    }

    override fun showLogin(login: String) {
        // The login is formatted into the sheet's message, and the button bar is passed in so the
        // sheet can work with it.
        val message = getString(2132018325, login)
        showSheet(
            message = message,
            buttonBar = (binding as LoginBinding?)?.buttonBar
        )
    }

    override fun showSignUp() {
        // Confirming navigates up out of this screen, and cancel is a no-op.
        showDialog(
            titleId = R.string.title_error,
            messageId = R.string.error_login_error_new,
            positiveButtonId = R.string.label_go_try,
            onConfirmListener = {
                navigateUp()
            },
            negativeButtonId = R.string.label_cancel,
            onCancelListener = { }
        )
    }

    /**
     * All four parameters are ignored, and progress is shown only on the button bar, which
     * hideLoading turns off again.
     */
    override fun showProgress(resources: Int, message: Int, cancelable: Boolean, indeterminate: Boolean) {
        (binding as LoginBinding?)?.buttonBar?.setVisibleProgress(true)
    }

    override fun hideLoading() {
        (binding as LoginBinding?)?.buttonBar?.setVisibleProgress(false)
    }

    /**
     * The keyboard is hidden and the controls re-enabled before the slide navigation leaves this
     * screen.
     */
    override fun showLoading() {
        hideKeyboard()
        setControlsEnabled(true)
        navigateWithSlide(ActionOnlyNavDirections(2131363924))
    }

    override fun hideLoading12() {
        navigateActionFinallyIfExists(ActionOnlyNavDirections(2131364010))
    }

    override fun closeScreen5() {
        // Because the dialog is not cancelable, it closes only through its single button, whose
        // clicks go to LoginDialogClickListener with this fragment.
        MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme).apply {
            setTitle(getString(R.string.error_login_request_failed))
            setMessage(getString(R.string.error_login_request_description))
            setPositiveButton(getString(R.string.label_no), LoginDialogClickListener(this@LoginFragment))
            setCancelable(false)
        }.show()
    }

    override fun showForgotPassword() {
        showDialog(
            titleId = R.string.title_error,
            messageId = 2132018327,
            positiveButtonId = 2132018326,
            onConfirmListener = {
                navigateUp()
            },
            negativeButtonId = R.string.label_cancel,
            onCancelListener = { }
        )
    }

    /**
     * Before the lock-screen action is built with the NEW_CODE type and the given status, the
     * keyboard is hidden and the controls re-enabled.
     */
    override fun showClientStatus(status: ClientDetails.Status) {
        hideKeyboard()
        setControlsEnabled(true)
        val type = CodeLoginType.NEW_CODE
        navigateWithSlide(ToLockScreenAction(type, status))
    }

    override fun setLoginEnabled(enabled: Boolean) = setControlsEnabled(enabled)

    @InjectPresenter
    lateinit var presenter: LoginPresenter

    /**
     * This holds the watcher most recently attached by the text watcher so it can be detached
     * before the next one is added. It stays null until the first edit.
     */
    private var errorWatcher: ErrorClearingWatcher? = null

    /**
     * When enabling, focus goes to the input, otherwise to the root, and focus is requested both
     * before and after the enabled state changes. Only the first button is toggled here, because
     * the second follows the text length.
     */
    fun setControlsEnabled(enabled: Boolean) {
        (binding as LoginBinding?)?.apply {
            when (enabled) {
                true -> input.requestFocus()
                else -> root.requestFocus()
            }
            input.isEnabled = enabled
            buttonBar.setFirstButtonEnabled(enabled)
            when (enabled) {
                true -> input.requestFocus()
                else -> root.requestFocus()
            }
        }
    }
}
