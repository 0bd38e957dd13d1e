package com.qualeto.android.ui.fragment.card_account.activation.pin_code

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * The row of four dots of the card PIN screens (PinBinding.pin): a dot is filled for every digit
 * typed. The animations of the finished code (clear, reset, complete, success) end at once here;
 * each runs its end action after the dots are updated.
 */
class PinDotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val dots = List(LENGTH) { View(context) }
    private var inputEnabled = true
    var code: String = ""
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val size = (16 * resources.displayMetrics.density).toInt()
        dots.forEach { dot ->
            addView(dot, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        render()
    }

    /** Shows [code] as filled dots, then runs [onSet]. */
    fun setCode(code: String, onSet: () -> Unit) {
        this.code = code
        render()
        onSet()
    }

    fun setInputEnabled(enabled: Boolean) {
        inputEnabled = enabled
        isEnabled = enabled
    }

    fun animateClear(end: () -> Unit) = finish(end)

    fun animateReset(end: () -> Unit) = finish(end)

    fun animateComplete(end: () -> Unit) = finish(end)

    fun animateSuccess(end: () -> Unit) {
        end()
    }

    private fun finish(end: () -> Unit) {
        code = ""
        render()
        end()
    }

    private fun render() {
        dots.forEachIndexed { index, dot ->
            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (index < code.length) FILLED else EMPTY)
            }
        }
    }

    private companion object {
        const val LENGTH = 4
        const val FILLED = 0xFF1F1F1F.toInt()
        const val EMPTY = 0x331F1F1F
    }
}
