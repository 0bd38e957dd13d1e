/*
 * Inflates a layout holding one Lottie view into this frame and wraps it in an AnimationBinding
 * during construction. On playAnimation it loads the success animation into that view and hands
 * the view to LottieUtils.playAndThen along with the caller's callback.
 */
package com.qualeto.core.ui.widget.pin

import com.qualeto.android.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.item.AnimationBinding
import com.airbnb.lottie.LottieAnimationView
import app.ui.helpers.LottieUtils

class PinCodeIndicator @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
) : FrameLayout(context!!, attrs, 0, 0) {
    val binding: AnimationBinding
    var state: Int = DEFAULT_STATE

    init {
        // Inflated without attaching and then added by hand; the root must be a ConstraintLayout,
        // or the cast below throws.
        val layout: View = LayoutInflater.from(context).inflate(R.layout.view_pin_code_indicator, this, false)
        addView(layout)
        val animation = ViewBindings.findChildViewById<LottieAnimationView>(layout, R.id.animation)
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(R.id.animation)
            )
        binding = AnimationBinding(layout as ConstraintLayout, animation)
    }

    fun playAnimation(callback: () -> Unit) {
        with(binding.animation) {
            setAnimation(R.raw.success)
            // Range and speed are set on every call, so the whole animation runs forward at normal
            // speed whatever was set on this view before.
            setMinAndMaxProgress(0f, 1f)
            speed = 1f

            LottieUtils.playAndThen(this, action = {
                callback.invoke()
            })
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
