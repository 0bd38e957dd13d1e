/*
 * Implements the OTP view contract on top of abstract view accessors, so a subclass only maps its
 * layout to the countdown, resend and phone labels, PIN view, button bar, form container and
 * success animation. Presenter calls drive three pieces of shared state: the single
 * OtpCountDownTimer, the timerRunning flag, and whether the button bar is shown. While the bar is
 * visible, updateTimerVisibility only records the requested state, and setInputsEnabled hides the
 * bar and then replays it. The PIN feedback methods post the pin view's animations to the main
 * looper after adjusting the inputs.
 */
package com.qualeto.android.feature.common.otp.ui.fragment

import com.qualeto.android.R
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HicePinView
import com.qualeto.core.ui.widget.HiceToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.helpers.TextHelpers
import app.ui.helpers.ViewHelper
import app.ui.helpers.postStartDestinationCommand
import app.ui.screen.BaseFragment
import java.util.concurrent.TimeUnit

/**
 * Base OTP screen: PIN input, resend countdown, success animation and the confirm button bar.
 * Concrete screens supply the views through the abstract accessors.
 */
abstract class BaseOtpFragment<T : ViewBinding> : BaseFragment<T>(), OtpView {

    /**
     * Last visibility requested for the countdown. It is kept even while the button bar blocks the
     * change, so it can be restored later.
     */
    var timerRunning = true
    /**
     * At most one timer is kept: startResendTimer cancels the previous one and onDestroy cancels
     * the current one, which holds a reference to this fragment.
     */
    var timer: OtpCountDownTimer? = null

    abstract val container: ConstraintLayout?
    abstract val pinView: HicePinView?
    abstract val toolbar: HiceToolbar?

    abstract fun cancelButton(): ButtonBar?

    abstract val successAnimationView: LottieAnimationView?
    abstract val timerTextView: MaterialTextView?
    abstract val resendTextView: MaterialTextView?
    abstract val phoneTextView: MaterialTextView?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cancelButton()?.let { ViewHelper.applyBottomInsets(it) }
    }

    override fun onResume() {
        super.onResume()
        pinView?.let {
            // The focus refresh is posted on the PIN view's own queue, 200 ms after resume.
            it.postDelayed({ it.refreshFocus() }, 200L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun showPhoneTitle(countryCode: Int, phone: String?) {
        toolbar?.setTitle(getString(
            R.string.otp_enter_phone_hint,
            countryCode,
            phone?.let { TextHelpers.applyInputMask(it, "+7 [000] [000]-[00]-[00]") },
        ))
    }

    override fun showCodeSent(countryCode: Int, phone: String?, timeout: Long) {
        pinView?.setFieldsEnabled(true)
        pinView?.refreshFocus()

        showPhoneTitle(countryCode, phone)

        // The placeholder text stays for 3000 ms before the countdown replaces it. The lifecycle
        // check skips starting a timer if the fragment has been destroyed in the meantime.
        timerTextView?.apply {
            text = getString(R.string.otp_timer_not)
            postDelayed({
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    startResendTimer(timeout)
                }
            }, 3000L)
        }
    }

    override fun showErrorMessage(message: Int) {
        postStartDestinationCommand(message)
    }

    override fun startResendTimer(timeout: Long) {
        updateTimerVisibility(true)

        // Cancelling first keeps two timers from writing to the same label when a code is resent.
        timer?.cancel()
        timer = OtpCountDownTimer(timeout, this)
        timer?.start()
    }

    override fun onCodeExpired() {
        timer?.cancel()
        // updateTimerVisibility(false) shows the resend label and the next line hides it again, so
        // neither label stays visible. The inputs are disabled only once the PIN view is idle.
        updateTimerVisibility(false)
        resendTextView?.isInvisible = true

        pinView?.completeWhenIdle {
            setInputsEnabled(activeInputs = false)
        }
    }

    override fun setPinLength(length: Int) {
        pinView?.setLength(length)
    }

    override fun setPinText(text: String?) {
        // A null text leaves the PIN view, button bar and container unchanged.
        if (text == null) return

        pinView?.setText(text)
        // Once the bar is shown, later timer visibility changes are only recorded until
        // setInputsEnabled hides it.
        setButtonBarVisible(visible = true)
        container?.let { ViewHelper.fadeOut(it) }
    }

    override fun setPinInputType(inputType: Int) {
        pinView?.let {
            // Every EditText inside the PIN view's container gets the same input type.
            ViewHelper.findEditTexts(it.binding.container).forEach { editText ->
                editText.inputType = inputType
            }
        }
    }

    override fun showPinInput() {
        setInputsEnabled(activeInputs = false)
        container?.let { ViewHelper.fadeOut(it) }
    }

    override fun hideForm() {
        container?.let { ViewHelper.fadeInDefault(it) }
    }

    /** Hook for subclasses; no-op by default. */
    open fun showLoading() {
    }

    override fun setConfirmEnabled(show: Boolean) {
        cancelButton()?.setSecondButtonEnabled(show)
    }

    override fun setButtonBarVisible(visible: Boolean) {
        cancelButton()?.isVisible = visible
    }

    override fun hideTimer() {
        updateTimerVisibility(false)
    }

    override fun showSuccessAnimation() {
        // Order matters: updateTimerVisibility(true) hides the resend label, then the countdown is
        // hidden too, so only the animation stays visible. While the button bar is shown, the
        // first step only records the state.
        updateTimerVisibility(true)
        timerTextView?.isInvisible = true
        successAnimationView?.isVisible = true
    }

    override fun hideSuccessAnimation() {
        successAnimationView?.let(ViewHelper::setGone)
        updateTimerVisibility(true)
    }

    override fun shakePin() {
        // Hides the button bar and enables the labels first. The fields are disabled right away,
        // while the error feedback is posted and so runs after that.
        setInputsEnabled(activeInputs = true)
        pinView?.let {
            it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            Handler(Looper.getMainLooper()).post {
                flashPinAndResetFields(it, successful = false)
            }
            it.setFieldsEnabled(enabled = false)
        }
    }

    override fun flashPinSuccess() {
        // Unlike the error paths, the fields stay enabled here; the success animation resets the
        // PIN when it ends.
        setInputsEnabled(activeInputs = true)
        pinView?.let {
            it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            Handler(Looper.getMainLooper()).post {
                flashPinAndResetFields(it, successful = true)
            }
        }
    }

    override fun shakePinError() {
        setInputsEnabled(activeInputs = true)
        pinView?.let {
            it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            Handler(Looper.getMainLooper()).post {
                flashPinAndResetFields(it, successful = false)
            }
            it.setFieldsEnabled(enabled = false)
        }
    }

    /** Disables the confirm button and hands the code to [onSubmit] through the PIN view. */
    fun submitCode(code: String, onSubmit: (String) -> Unit) {
        // The button is switched off before the deferred callback, so it stays off while the code
        // waits for the PIN view to go idle.
        setConfirmEnabled(false)
        pinView?.completeWhenIdle { onSubmit(code) }
    }

    fun showCancelDialog() {
        val dialogBuilder = MaterialAlertDialogBuilder(requireActivity(), R.style.OtpAlertDialog)
        dialogBuilder.setTitle(getString(R.string.msg_warning))
        dialogBuilder.setMessage(getString(R.string.otp_exit_warning_message))
        dialogBuilder.setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
        // Only the positive answer leaves the screen; the negative one just dismisses the dialog.
        dialogBuilder.setPositiveButton(getString(R.string.yes)) { _, _ ->
            navigateUp()
        }
        dialogBuilder.show()
    }

    /** Plays the PIN view's success or error feedback, then clears the fields for a new code. */
    private fun flashPinAndResetFields(pin: HicePinView, successful: Boolean) {
        if (successful) {
            // On success the fields are reset after the completion animation. On failure showError
            // is called with true, and no reset is made here.
            pin.showCompleteAnimation { HicePinView.resetPin(pin, false) }
        } else {
            HicePinView.showError(pin, true)
        }
    }

    fun setInputsEnabled(activeInputs: Boolean) {
        // A visible button bar is hidden again and the last timer state restored.
        cancelButton()?.let {
            // The bar must be hidden before updateTimerVisibility is called, because that method
            // returns early while the bar is visible. timerRunning then restores whichever label
            // was last requested.
            if (it.isVisible) {
                setButtonBarVisible(visible = false)
                updateTimerVisibility(timerRunning)
            }
        }

        // Only the three labels change here; the PIN fields are handled by the callers.
        timerTextView?.isEnabled = activeInputs
        resendTextView?.isEnabled = activeInputs
        phoneTextView?.isEnabled = activeInputs
    }

    fun updateTimerVisibility(visible: Boolean) {
        // Stored before the early return, so the request is not lost while the bar is shown.
        timerRunning = visible

        if (cancelButton()?.isVisible == true) return

        if (visible) {
            timerTextView?.isVisible = true
            // isInvisible keeps the hidden label's space, so switching between the countdown and
            // resend labels does not move the surrounding views.
            resendTextView?.isInvisible = true
        } else {
            timerTextView?.isInvisible = true
            resendTextView?.isVisible = true
        }
    }

    /**
     * Ticks once per second over millisLeft ms and writes the remaining time into the fragment's
     * countdown label. When it finishes, it swaps the countdown for the resend label.
     */
    class OtpCountDownTimer(millisLeft: Long, private val fragment: BaseOtpFragment<*>) :
        CountDownTimer(millisLeft, 1000L) {

        override fun onFinish() {
            fragment.updateTimerVisibility(visible = false)
        }

        override fun onTick(left: Long) {
            fragment.timerTextView?.apply {
                val context = fragment.requireContext()

                // Splits left into units by subtracting each whole unit. For example, 3,725,000 ms
                // gives 0 days and 1 hour, leaving 125,000 ms. That gives 2 minutes, leaving 5,000
                // ms, which gives 5 seconds.
                val days = TimeUnit.MILLISECONDS.toDays(left)
                val exceedingDays = left - TimeUnit.DAYS.toMillis(days)

                val hours = TimeUnit.MILLISECONDS.toHours(exceedingDays)
                val exceedingHours = exceedingDays - TimeUnit.HOURS.toMillis(hours)

                val minutes = TimeUnit.MILLISECONDS.toMinutes(exceedingHours)
                val exceedingMinutes = exceedingHours - TimeUnit.MINUTES.toMillis(minutes)

                val seconds = TimeUnit.MILLISECONDS.toSeconds(exceedingMinutes)

                val timeToExpire = StringBuilder()

                // Zero units are skipped, so 60,000 ms shows only the minutes part, ending with a
                // trailing space.
                if (days > 0) {
                    timeToExpire.append(days).append(" ").append(context.getString(R.string.day))
                        .append(" ")
                }

                if (hours > 0) {
                    timeToExpire.append(hours).append(" ").append(context.getString(R.string.hour))
                        .append(" ")
                }

                if (minutes > 0) {
                    timeToExpire.append(minutes).append(" ")
                        .append(context.getString(R.string.minute)).append(" ")
                }

                if (seconds > 0) {
                    timeToExpire.append(seconds).append(" ")
                        .append(context.getString(R.string.second))
                }

                val displayedTime = timeToExpire.toString()

                // Below one second every unit is zero, the string is empty and false is passed.
                // The text is formatted with the view's own context, while the unit names come
                // from the fragment's requireContext().
                ViewHelper.setVisibleOrGone(this, displayedTime.isNotEmpty())
                text = this.context.getString(R.string.otp_code_expires, displayedTime)
            }
        }
    }
}
