/*
 * Drives the PIN code screen used for login, password change and new-code creation, acting as the
 * view of a Moxy presenter. The presenter calls the LoginByCodeView overrides, which turn input
 * state into Lottie animation ranges on the indicator, hint text and panel button visibility. The
 * fragment sends digit, delete, help, back and biometry taps back to the presenter. Every view
 * method reaches the layout through viewBinding cast to PinCodeBinding, and does nothing while
 * that binding is null. The navigation argument type decides which controls and biometric prompts
 * onViewCreated sets up.
 */
package com.qualeto.android.ui.fragment.auth.lock_screen

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.item.PanelBinding
import app.ui.biometry.BiometricAuthFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.presentation.presenter.auth.login_by_code.PinCodePresenter
import com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeView
import com.qualeto.core.data.entity.ui.enums.CodeLoginType
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.pin.PinCodeIndicator
import common.FragmentManagerUtils
import databinding.PinCodeBinding
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import navigation.args2.PinCodeFragmentArgs
import navigation.args2.ToAuthAction
import app.crypto.sheet.UriInfoSheet
import app.ui.helpers.applyNavigationBarColor
import app.ui.helpers.hideAllDialogs
import app.ui.helpers.playAndThen
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.LottieUtils
import app.ui.helpers.ViewHelper

/**
 * Declared open so subclasses can replace startPinVerification, while most view callbacks are
 * final.
 */
open class PinCodeFragment :
    BiometricAuthFragment<ViewBinding>(),
    LoginByCodeView {

    /**
     * Assigned by the generated presenter binder before the view callbacks run, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: PinCodePresenter

    /**
     * Parses the arguments bundle once, on first access, and throws IllegalStateException when the
     * fragment was created without arguments.
     */
    val argsLazy = NavArgsLazy(PinCodeFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment ${this@PinCodeFragment} has null arguments")
    }

    /**
     * Read repeatedly by the UI methods and passed to the presenter's constructor by the binder,
     * so arguments must be present before the presenter is created.
     */
    val args: PinCodeFragmentArgs
        get() = argsLazy.value

    /**
     * Plays the full shake and then re-enables upSticker, which showResendCode disables, before
     * refreshing the panel buttons.
     */
    final override fun hideProgress3() {
        (viewBinding as PinCodeBinding?)?.run {
            indicator.playErrorAnimation {
                privacyPanel.upSticker.isEnabled = true
                updateButtonsForCodeType()
            }
        }
    }

    final override fun navigateTo(type: NavType) {
    }

    /**
     * Syncs the biometry key with canSkipCode first, so the key exists only when skipping the code
     * is allowed. It then plays the success animation and calls forceShowContent when it ends.
     */
    override fun showContent() {
        if (presenter.canSkipCode()) {
            createBiometryKey()
        } else {
            deleteBiometryKey()
        }

        (viewBinding as PinCodeBinding?)?.run {
            val onEnd: () -> Unit = { presenter.forceShowContent() }
            val animationView = indicator.binding.animation
            animationView.setAnimation(R.raw.pin_code_success)
            // The full 0..1 range must be reset because showMessage and showRetry narrow the range
            // on this same animation view.
            animationView.setMinAndMaxProgress(0f, 1f)
            animationView.speed = 1f
            LottieUtils.playAnimation(animationView, onEnd)
        }
    }

    /**
     * Resets the hint to the input prompt, then shakes and re-enables the keypad just as showError
     * does.
     */
    final override fun clearInput() {
        (viewBinding as PinCodeBinding?)?.run {
            setHintText(getString(R.string.code_input_hint), true)
            indicator.playErrorAnimation {
                privacyPanel.upSticker.isEnabled = true
                updateButtonsForCodeType()
            }
        }
    }

    /**
     * Binds the layout by hand, checking each required child in a fixed order. missingId is
     * updated before each lookup so the exception names the first view that is absent. For
     * example, if the guideline and indicator exist but the toolbar does not, the message names
     * toolbar. The guideline is only checked, never stored.
     */
    final override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.login_by_code_fragment, parent, false)
        var missingId = R.id.guideline
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) != null) {
            missingId = R.id.indicator
            val indicator = ViewBindings.findChildViewById<PinCodeIndicator>(view, R.id.indicator)
            if (indicator != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.hint_text
                    val hintText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.hint_text)
                    if (hintText != null) {
                        missingId = R.id.privacy_panel
                        val panelView = ViewBindings.findChildViewById<View>(view, R.id.privacy_panel)
                        if (panelView != null) {
                            val panel = PanelBinding.bind(panelView)
                            // The root view must be a ConstraintLayout, otherwise this cast throws
                            // ClassCastException.
                            return PinCodeBinding(view as ConstraintLayout, indicator, toolbar, hintText, panel)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Resets the indicator for a fresh attempt. With state set to -1, the next showMessage always
     * treats input as added. For example, typing "1" compares -1 > 1, which is false, so the range
     * 0..0.25 plays forward.
     */
    final override fun showRetry() {
        (viewBinding as PinCodeBinding?)?.run {
            val panel = privacyPanel
            indicator.state = -1
            val animationView = indicator.binding.animation
            animationView.cancelAnimation()
            animationView.setAnimation(R.raw.pin_code_shake)
            // A zero-width range parks the shake animation on its first frame instead of playing
            // it.
            animationView.setMinAndMaxProgress(0f, 0f)
            presenter.isDisabled = false
            ViewHelper.setVisibleOrGone(panel.action, presenter.hasInput())
            ViewHelper.setVisibleOrGone(panel.icon, presenter.canSkipCode())
            setHintText(getString(R.string.pin_code_retry_hint), true)
        }
    }

    final override fun getBiometryButton(): AppCompatImageView? {
        return (viewBinding as PinCodeBinding?)?.privacyPanel?.icon
    }

    /**
     * Records the success, then launches initGIBSession and onSuccess on ioScope around
     * onNavigateToHome. Neither job is awaited, so their completion order relative to the
     * navigation is not fixed.
     */
    open fun startPinVerification() {
        presenter.trackAuthSuccess(true)
        with(presenter) {
            ioScope.launch { initGIBSession() }
            onNavigateToHome()
            ioScope.launch { onSuccess() }
        }
    }

    /**
     * LOGIN and CHANGE_PASSWORD also show the biometry icon when canSkipCode is true. Every other
     * type only toggles the delete action, which is shown only while there is input.
     */
    fun updateButtonsForCodeType() {
        (viewBinding as PinCodeBinding?)?.run {
            val panel = privacyPanel
            when (args.type) {
                CodeLoginType.LOGIN,
                CodeLoginType.CHANGE_PASSWORD -> {
                    ViewHelper.setVisibleOrGone(panel.icon, presenter.canSkipCode())
                    ViewHelper.setVisibleOrGone(panel.action, presenter.hasInput())
                }

                else -> {
                    ViewHelper.setVisibleOrGone(panel.action, presenter.hasInput())
                }
            }
        }
    }

    final override fun showError() {
        (viewBinding as PinCodeBinding?)?.run {
            setHintText(getString(R.string.pin_code_error_hint), true)
            indicator.playErrorAnimation {
                privacyPanel.upSticker.isEnabled = true
                updateButtonsForCodeType()
            }
        }
    }

    // The hint is only ever shown while a new code is being created
    fun setHintText(hint: String, visible: Boolean) {
        (viewBinding as PinCodeBinding?)?.run {
            val hintTextView = hintText
            // The text is assigned even when the view is hidden, so the last hint stays in place
            // for the next time it is shown.
            ViewHelper.setVisibleOrGone(hintTextView, visible && args.type == CodeLoginType.NEW_CODE)
            hintTextView.text = hint
        }
    }

    final override fun showMessage(code: String) {
        (viewBinding as PinCodeBinding?)?.run {
            updateButtonsForCodeType()
            val onInputAnimationEnd: () -> Unit = { presenter.onInputAnimationEnd() }
            val length = code.length
            // Compares the previously shown count with the new length to tell a deletion from an
            // addition. For example, state 3 and code "12" means removing, and state 1 and code
            // "12" means adding.
            val isRemoving = indicator.state > code.length
            indicator.state = length
            val animationView = indicator.binding.animation
            // Each digit owns a quarter of the animation; removing a digit plays its quarter backwards
            if (isRemoving) {
                // When a digit is removed, the quarter that digit occupied is replayed. For length
                // 2 the range is 0.5..0.75, which the negative speed below plays from 0.75 back
                // down to 0.5.
                when (length) {
                    0 -> animationView.setMinAndMaxProgress(0.0f, 0.25f)
                    1 -> animationView.setMinAndMaxProgress(0.25f, 0.5f)
                    2 -> animationView.setMinAndMaxProgress(0.5f, 0.75f)
                    3 -> animationView.setMinAndMaxProgress(0.75f, 1.0f)
                }
            } else {
                // When a digit is added, the quarter ending at the new count is played. A length
                // outside 1..4 keeps whatever range was set before.
                when (length) {
                    1 -> animationView.setMinAndMaxProgress(0.0f, 0.25f)
                    2 -> animationView.setMinAndMaxProgress(0.25f, 0.5f)
                    3 -> animationView.setMinAndMaxProgress(0.5f, 0.75f)
                    4 -> animationView.setMinAndMaxProgress(0.75f, 1.0f)
                }
            }
            // The post defers the presenter callback to a later main-thread message instead of
            // running it inside the animation's end callback.
            val onAnimationEnd: () -> Unit = { indicator.post { onInputAnimationEnd() } }
            if (isRemoving) {
                animationView.speed = -2.5f
                LottieUtils.playAnimation(animationView, onAnimationEnd)
            } else {
                animationView.speed = 2.5f
                LottieUtils.playAnimation(animationView, onAnimationEnd)
            }
            // The hint is chosen in priority order: the retry hint while an error is set, then the
            // new-code hint for empty input, otherwise hidden. Outside NEW_CODE, setHintText hides
            // the view in every case.
            if (presenter.hasError) {
                setHintText(getString(R.string.pin_code_retry_hint), true)
                return
            }
            if (code.isEmpty()) {
                setHintText(getString(R.string.new_code_hint), true)
                return
            }
            setHintText("", false)
        }
    }

    final override fun showCodeInput() {
        // The auth action receives true if either argument flag asks for it.
        val isNeedShowBiometricPrompt = args.isNeedShowBiometricPrompt || args.isNeedRedirectToRequestOtp
        navigateActionFinallyIfExists(ToAuthAction(isNeedShowBiometricPrompt))
    }

    /**
     * isCancelable controls both whether the Cancel button appears and whether back or outside
     * taps dismiss the dialog. OK always calls onWarningDialogConfirmed.
     */
    final override fun setCodeEnabled(isCancelable: Boolean) {
        val builder = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
        builder.setTitle(getString(R.string.pin_code_dialog_title))
        builder.setMessage(getString(R.string.pin_code_dialog_message))
        if (isCancelable) {
            builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
        }
        builder.setPositiveButton(getString(R.string.ok)) { _, _ -> presenter.onWarningDialogConfirmed() }
        builder.setCancelable(isCancelable)
        builder.show()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hostActivity = activity
        if (hostActivity != null) {
            val window = hostActivity.window
            if (window != null) {
                // These flags let the content lay out under the navigation bar.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                // getIdentifier returns 0 when the system resource does not exist, and the > 0
                // check below prevents getInteger from throwing in that case.
                val identifier = hostActivity.resources
                    .getIdentifier("config_navBarInteractionMode", "integer", "android")
                // Mode 2 is gesture navigation; other modes get a transparent navigation bar
                if (identifier > 0 && hostActivity.resources.getInteger(identifier) != 2) {
                    window.navigationBarColor = Color.TRANSPARENT
                }
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Paired with the navigation bar changes made in onCreate.
        applyNavigationBarColor()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet is looked up by its simple class name tag. Only when the sheet is absent are
        // dialogs in both the child and activity fragment managers hidden and their pending change
        // requests cancelled, so an open sheet is left showing.
        val uriInfoSheet = activity?.supportFragmentManager
            ?.findFragmentByTag(UriInfoSheet::class.java.simpleName) as? UriInfoSheet
        if (uriInfoSheet == null) {
            childFragmentManager.hideAllDialogs()
            FragmentManagerUtils.cancelPrevChangeRequests(childFragmentManager)
            activity?.supportFragmentManager.hideAllDialogs()
            FragmentManagerUtils.cancelPrevChangeRequests(activity?.supportFragmentManager)
        }
        (viewBinding as PinCodeBinding?)?.run {
            val panel = privacyPanel
            val actionButton = panel.action
            val panelContent = panel.content

            ViewHelper.setPressLift(toolbar)
            toolbar.setOnNavClickListener { presenter.onBackClick() }

            ViewHelper.setRipple(panelContent)

            // Each view referenced by upSticker acts as a digit key, and its text is passed as the
            // digit. These views must be TextViews or the cast throws.
            val ids = panel.upSticker.referencedIds
            for (id in ids) {
                panelContent.findViewById<View?>(id)?.setOnClickListener {
                    presenter.onDigitClick((it as TextView).text.toString())
                }
            }

            actionButton.setOnClickListener { presenter.onDeleteClick() }
            // The delete button starts hidden until updateButtonsForCodeType or showRetry finds
            // input.
            ViewHelper.setGone(actionButton)

            panel.title.setOnClickListener { presenter.onHelpClick() }

            panel.icon.setOnClickListener { authenticateWithBiometry() }
        }

        val type = args.type
        (viewBinding as PinCodeBinding?)?.run {
            val panel = privacyPanel

            val biometry = panel.icon
            val hint = panel.title

            when (type) {
                CodeLoginType.LOGIN -> {
                    hint.visibility = View.VISIBLE
                    ViewHelper.setVisibleOrGone(biometry, presenter.canSkipCode())
                    toolbar.setNavIconVisibility(false)

                    val uriSheet = activity?.supportFragmentManager
                        ?.findFragmentByTag(UriInfoSheet::class.java.simpleName) as? UriInfoSheet
                    val dnaDialog = uriSheet?.dialog

                    // If the sheet's dialog exists, the biometric prompt waits until it is
                    // dismissed. Setting a dismiss listener replaces any earlier one, so the
                    // sheet's own onDismiss is forwarded first.
                    if (dnaDialog != null) {
                        dnaDialog.setOnDismissListener {
                            uriSheet?.onDismiss(it)
                            // A missing BIOMETRY_ENABLED preference counts as enabled.
                            val isBiometryEnabled = presenter.loginRepository.preferences.value
                                .getBoolean("BIOMETRY_ENABLED", true)
                            if (isBiometryEnabled && args.isNeedShowBiometricPrompt) {
                                authenticateWithBiometry()
                            }
                        }
                    } else {
                        val isBiometryEnabled = presenter.loginRepository.preferences.value
                            .getBoolean("BIOMETRY_ENABLED", true)
                        if (isBiometryEnabled && args.isNeedShowBiometricPrompt) {
                            authenticateWithBiometry()
                        }
                    }
                }

                CodeLoginType.CHANGE_PASSWORD -> {
                    ViewHelper.setGone(hint)
                    ViewHelper.setVisibleOrGone(biometry, presenter.canSkipCode())
                    toolbar.setNavIconVisibility(true)

                    // Unlike LOGIN, this prompt ignores isNeedShowBiometricPrompt and appears
                    // whenever biometry is enabled.
                    if (presenter.loginRepository.preferences.value.getBoolean("BIOMETRY_ENABLED", true)) {
                        authenticateWithBiometry()
                    }
                }

                CodeLoginType.NEW_CODE -> {
                    ViewHelper.setGone(hint)
                    ViewHelper.setGone(biometry)

                    toolbar.setNavIconVisibility(true)
                    setHintText(getString(R.string.new_code_hint), true)
                    updateButtonsForCodeType()
                }
            }
        }
    }

    /**
     * Blocks further entry by disabling upSticker and hiding delete. The playErrorAnimation
     * callbacks are what re-enable upSticker.
     */
    final override fun showResendCode() {
        (viewBinding as PinCodeBinding?)?.run {
            privacyPanel.upSticker.isEnabled = false
        }

        (viewBinding as PinCodeBinding?)?.run {
            ViewHelper.setGone(privacyPanel.action)
        }
    }

    final override fun navigateBack() {
        (viewBinding as PinCodeBinding?)?.run {
            // INVISIBLE keeps the hint's layout space, unlike the GONE used by setHintText.
            hintText.visibility = View.INVISIBLE
        }
    }

    final override fun showCodeError(needShow: Boolean) {
        (viewBinding as PinCodeBinding?)?.run {
            // Only toggles whether the panel title, which is wired to onHelpClick, can be tapped.
            privacyPanel.title.isEnabled = needShow
        }
    }

    companion object {
        const val ZERO_VALUE: Int = 0
    }
}

/** Plays the indicator's shake once, from start to end, then runs [onEnd]. */
private fun PinCodeIndicator.playErrorAnimation(onEnd: () -> Unit) {
    with(binding.animation) {
        setAnimation(R.raw.pin_code_shake)
        setMinAndMaxProgress(0f, 1f)
        speed = 1f
        playAndThen(onEnd)
    }
}
