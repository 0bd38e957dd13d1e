/*
 * Inflates a floating action button with a Lottie animation view, keeps both in a binding, and
 * forwards button clicks to the replaceable onClickListener. A layout listener enables the button
 * once it first has a non-zero size.
 */
package com.qualeto.core.ui.widget.chat

import app.binding.item.ScrollButtonBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ScrollButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * The click handler reads this property at click time, so it can be replaced after
     * construction; by default it does nothing.
     */
    var onClickListener: () -> Unit = NO_VALUE_FUNCTION

    var binding: ScrollButtonBinding

    init {
        val view = LayoutInflater.from(context).inflate(2131559034, this, false)
        addView(view)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing child throws a NullPointerException naming its resource.
        val button = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362674)
            ?: throw missingView(2131362674)
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131363168)
            ?: throw missingView(2131363168)

        binding = ScrollButtonBinding(view as ConstraintLayout, button, animationView)

        button.viewTreeObserver.addOnGlobalLayoutListener(
            ButtonLayoutListener(
                button = button,
                binding = binding
            )
        )
        button.setOnClickListener {
            onClickListener.invoke()
        }
    }

    // Enables the button once it has been measured
    private inner class ButtonLayoutListener(
        private val button: FloatingActionButton,
        private val binding: ScrollButtonBinding
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Passes with zero width or height leave the listener registered; the first measured pass
         * removes it, so enabling happens once.
         */
        override fun onGlobalLayout() {
            if (button.measuredWidth > NO_VALUE && button.measuredHeight > NO_VALUE) {
                button.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.button.isEnabled = true
            }
        }
    }

    companion object {
        private const val NO_VALUE = 0
        /**
         * Shared no-op used as the default click action.
         */
        private val NO_VALUE_FUNCTION = {  }
    }
}
