/*
 * Base screen for choosing a password, with a password field and a confirmation field. Edits reach
 * PasswordTextWatcher and the confirm watcher, which call back into updateSubmitButton,
 * updateClearIcon and updateButtonBarVisibility. Those methods recompute which save control shows,
 * whether it is enabled and whether the mismatch hint appears, and they log a matching analytics
 * event. A password passed to showMessage fills both fields with the watchers detached and is
 * flagged as generated. Subclasses supply the presenter and applyPassword; every method returns
 * early while binding is null.
 */
package com.qualeto.android.ui.fragment.auth.create_password

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.SetPasswordButtonState
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.presentation.presenter.auth.create_password.BasePasswordPresenter
import com.qualeto.android.presentation.presenter.auth.create_password.CreatePasswordView
import app.dispatch.RequisitesTextWatcher
import app.ui.helpers.nonEmptyText
import app.ui.helpers.observeImeVisibility
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.setTouchBlocker
import app.ui.helpers.textOf
import app.ui.screen.BaseFragment
import app.flow.CreatePasswordBinding
import analytics.AnalyticsEvent

abstract class BaseCreatePasswordFragment : BaseFragment<CreatePasswordBinding>(),
    CreatePasswordView {

    abstract val basePresenter: BasePasswordPresenter<*>

    /**
     * When true, PasswordTextWatcher skips tracking for the next password edit, leaves
     * passwordGenerated and hasChanges alone, and then clears the flag.
     */
    var skipNextChange = false
    var skipConfirmChange = false
    /**
     * False hides the button bar in updateButtonBarVisibility, so the plain submit button shows
     * instead.
     */
    var validationEnabled = true

    /**
     * The watchers are kept so showMessage can detach and reattach them; both stay null until
     * onViewCreated.
     */
    private var passwordWatcher: PasswordTextWatcher? = null
    private var confirmWatcher: RequisitesTextWatcher? = null

    abstract fun applyPassword(password: String)

    /**
     * Returns Unit when the view is gone, making the call a no-op.
     */
    override fun navigateTo(type: NavType) = binding?.toolbar?.setNavIcon(type) ?: Unit

    override fun showMessage(message: String) {
        val binding = binding ?: return
        // Fill both inputs with the given password without triggering the watchers
        skipNextChange = false
        binding.passwordInput.editText.apply {
            removeTextChangedListener(passwordWatcher)
            setText(message)
            addTextChangedListener(passwordWatcher)
        }
        skipConfirmChange = false
        binding.confirmInput.apply {
            removeTextChangedListener(confirmWatcher)
            setText(message)
            addTextChangedListener(confirmWatcher)
        }
        togglePasswordVisibility(visible = true)
        // Set before updateSubmitButton so that a tracked matching event reports
        // password_generated as true.
        basePresenter.passwordGenerated = true
        updateSubmitButton(track = true)
    }

    /**
     * Empty string while the view is destroyed.
     */
    fun getPasswordText(): String = binding?.passwordInput?.text ?: ""

    // ─── UI setup after bind ──────────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        binding.toolbar.setPressLift()
        binding.toolbar.setOnNavClickListener { basePresenter.onClickBackButton() }
        binding.textButton.setRippleWithAlpha()
        binding.buttonBar.setRippleWithAlpha()
        binding.fieldsLayout.setPressLift()
        binding.scrollView.setTouchBlocker()

        // Keyboard visibility changes
        binding.contentLayout.observeImeVisibility({ updateButtonBarVisibility() })

        // Password input — focus + typed listeners
        binding.passwordInput.editText.apply {
            // The watcher holds this binding, so it is recreated with each new view.
            passwordWatcher = PasswordTextWatcher(this@BaseCreatePasswordFragment, binding)
            addTextChangedListener(passwordWatcher)
        }
        binding.passwordInput.editText.setOnFocusChangeListener { _, _ -> updateButtonBarVisibility() }

        // Confirm input — focus + typed listeners
        binding.confirmInput.apply {
            confirmWatcher = RequisitesTextWatcher(1, this@BaseCreatePasswordFragment, binding)
            addTextChangedListener(confirmWatcher)
        }
        binding.confirmInput.setOnFocusChangeListener { _, _ -> updateButtonBarVisibility() }

        // Both save controls apply the current password; updateButtonBarVisibility decides which
        // one is visible.
        binding.buttonBar.setOnSecondClickListener { applyPassword(getPasswordText()) }
        binding.submitButton.setOnClickListener { applyPassword(getPasswordText()) }
        binding.textButton.setOnClickListener { basePresenter.onGeneratePasswordClick() }
    }

    // ─── Update methods ───────────────────────────────────────────────────────────

    // Updates the submit buttons and, when requested, tracks the password matching event
    fun updateSubmitButton(track: Boolean) {
        val binding = binding ?: return
        val confirmInput = binding.confirmInput
        val passwordValid = binding.passwordInput.checkPassword(getPasswordText())
        val matches = confirmInput.textOf() == getPasswordText()
        // An invalid password makes confirmText null, which alone keeps active false.
        val confirmText = if (passwordValid) confirmInput.nonEmptyText() else null
        // While confirm is focused, active waits for equal lengths: with a valid password
        // Abc12345, typing Abc1 keeps the hint hidden and the buttons off, while Abc12346 turns
        // the hint on; once confirm loses focus, Abc1 shows the hint too.
        val active = passwordValid && !confirmText.isNullOrEmpty() && getPasswordText().isNotEmpty() &&
                (!confirmInput.isFocused || confirmInput.textOf().length == getPasswordText().length)
        binding.buttonBar.setSecondButtonEnabled(matches && active)
        binding.submitButton.isEnabled = matches && active

        binding.hintText.setVisibleOrGone(active && !matches)
        // Tracking needs only equal non-empty texts and track, not validity, so a matching but
        // invalid pair still logs with an inactive button.
        if (confirmInput.textOf() == getPasswordText() && getPasswordText().isNotEmpty() && track) {
            // Missing conditions are reported as an empty list.
            val rules = binding.passwordInput.conditions ?: emptyList()
            // Read after the buttons were set above, so button_state reflects matches and active.
            val buttonEnabled = binding.buttonBar.binding.secondButton.isEnabled
            if (basePresenter.shouldTrackAnalytics()) {
                // mapConditions is taken from the presenter's companion scope.
                val passwordConditions = with(BasePasswordPresenter) { rules.mapConditions() }
                val state = basePresenter.newPasswordState()
                val generated = basePresenter.passwordGenerated
                val data = basePresenter.orsAnalytics
                val scenario = data.data
                val event = AnalyticsEvent.OrsEvents.OrsEvent3("ORS.set_password.matching")
                event.attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "condition" to passwordConditions.map { it.value },
                    "button_state" to if (buttonEnabled) {
                        SetPasswordButtonState.ACTIVE.value
                    } else {
                        SetPasswordButtonState.INACTIVE.value
                    },
                    "state" to state?.value,
                    "counter" to scenario.counter,
                    "scenario" to scenario.startScenario?.value,
                    "password_generated" to generated,
                )
                data.analytics.trackEvent(event)
            }
        }
    }

    /**
     * Progress shows on both save controls, whichever one is visible.
     */
    override fun setLoading(loading: Boolean) {
        binding?.buttonBar?.setVisibleProgress(loading)
        binding?.submitButton?.setVisibleProgress(loading)
    }

    override fun showLoadingIndicator(visible: Boolean) {
        super.showLoadingIndicator(visible)
        // Focus moves to the content layout only when loading ends, not when it starts.
        if (!visible) binding?.contentLayout?.requestFocus()
    }

    /**
     * Inflated without attaching to the parent.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): CreatePasswordBinding =
        CreatePasswordBinding.inflate(inflater, parent, false)

    /**
     * Called from PasswordTextWatcher with the password field's layout; the clear icon appears
     * only while that field has text.
     */
    fun updateClearIcon(hasText: Boolean, layout: TextInputLayout) {
        val binding = binding ?: return
        layout.endIconDrawable = if (hasText) {
            requireContext().getDrawable(2131231498)
        } else null

        if (hasText) {
            // Clearing both fields runs their attached watchers, which recompute the save
            // controls.
            layout.setEndIconOnClickListener {
                // Clear both inputs
                binding.passwordInput.editText.setText("")
                binding.confirmInput.setText("")
            }
        } else {
            // Removing the listener keeps an empty field's end icon inert.
            layout.setEndIconOnClickListener(null)
        }
    }

    /**
     * The bar shows only with validation on and either confirm focused with a non-empty password,
     * or password focused with non-empty confirm text. For example, with password focused and
     * confirm empty, the bar is gone and the submit button shows. Returns Unit without a view.
     */
    fun updateButtonBarVisibility() = binding?.let { b ->
        b.buttonBar.setVisibleOrGone(
            when {
                !validationEnabled -> false
                b.confirmInput.isFocused && b.passwordInput.text.isNotEmpty() -> true
                b.passwordInput.editText.isFocused -> !b.confirmLayout.editText?.nonEmptyText().isNullOrEmpty()
                else -> false
            }
        )
        // While the bar shows, it stands for the form's Save, so Save shows once.
        b.submitButton.setVisibleOrGone(b.buttonBar.visibility != View.VISIBLE)
    } ?: Unit

    /**
     * visible true clears the transformation so the text reads plain, and false masks it; both
     * fields then put the cursor at the end of their text.
     */
    fun togglePasswordVisibility(visible: Boolean) {
        val binding = binding ?: return
        val transform = if (visible) null
        else PasswordTransformationMethod.getInstance()
        binding.passwordInput.editText.apply {
            transformationMethod = transform
            setSelection(text?.length ?: 0)
        }
        binding.confirmLayout.editText?.apply {
            transformationMethod = transform
            setSelection(text?.length ?: 0)
        }
    }

}
