/*
 * Resets and refills a bank card input each time a MotionLayout transition completes, choosing the
 * content by the end constraint set. Only onTransitionCompleted does anything. It passes the
 * reached set id to a, which detaches the view's current mask watcher and clears the field. It
 * then either installs a shortened masked display or restores the full number through
 * setCardNumber.
 */
package com.qualeto.core.ui.widget.input

import com.qualeto.android.R
import android.text.method.PasswordTransformationMethod

import androidx.constraintlayout.motion.widget.MotionLayout


class BankCardTransitionListener(
    val bankCardInputView: BankCardInputView,
) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) = a(currentId)

    fun a(endSetId: Int) {
        with(bankCardInputView) {
            // The old watcher and its listener are detached before the text is cleared, so the
            // empty text is neither reformatted nor reported as a new value.
            maskWatcher?.changeListener = null
            views.apply {
                field.onFocusChangeListener = null
                field.removeTextChangedListener(maskWatcher)
                field.setText("")
                if (endSetId == R.id.show_full_card) {
                    installMask(
                        "[0000]{\u2022\u2022}[0000]",
                        emptyList(),
                        null,
                    )
                    fieldLayout.placeholderText = maskWatcher?.let { watcher ->
                        watcher.lastMask?.let { CachedMask.placeholder(it.firstState, "") }
                            ?: CachedMask.placeholder(CachedMask.getOrCreate(watcher.maskPattern, watcher.placeholderSet).firstState, "")
                    }
                    // The first four and last four digits are shown around two bullets, so
                    // 1234567812345678 becomes 1234••5678, which matches the mask installed above.
                    field.setText(
                        cardNumberWithoutSpaces
                            ?.slice(0..3) +
                            "\u2022\u2022" +
                            cardNumberWithoutSpaces
                                ?.slice(
                                    ((cardNumberWithoutSpaces?.length ?: 0) - 4) until
                                        (cardNumberWithoutSpaces?.length ?: 0),
                                ),
                    )
                    maskedBankCardInputNumber.transformationMethod =
                        PasswordTransformationMethod()
                } else {
                    setCardNumber("$cardNumberWithoutSpaces", true)
                }
            }
        }
    }
}
