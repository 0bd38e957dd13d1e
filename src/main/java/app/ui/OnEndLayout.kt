/*
 * Builds a splash layout by inflating it into itself and checking that the loader and splash
 * container exist. It wraps them in a binding and offsets the loader by a dimension inset. It then
 * waits for the container's first non-empty layout, which sets a vertical bias and calls onEnd 500
 * ms later.
 */
package app.ui

import com.qualeto.android.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.item.DividerBinding
import app.ui.helpers.ViewHelper

class OnEndLayout(
    context: Context,
) :
    FrameLayout(context, null, 0, 0) {
        val binding: DividerBinding
        var onEnd: () -> Unit = {}

        init {
            val layout =
                LayoutInflater.from(context).inflate(
                    R.layout.splash,
                    this,
                    false,
                )
            // Inflation ran with attachToRoot false, so the layout is added here.
            addView(layout)
            val ivLoader = ViewBindings.findChildViewById<View>(layout, R.id.ivLoader)
            // The container is looked up only once the loader is found, so a missing loader is
            // reported first.
            val splash = ivLoader?.let { ViewBindings.findChildViewById<View>(layout, R.id.splashContainer) }
            if (ivLoader == null || splash == null) {
                val name = layout.resources.getResourceName(if (ivLoader == null) R.id.ivLoader else R.id.splashContainer)
                throw NullPointerException("Missing required view with ID: $name")
            }
            binding =
                DividerBinding(
                    layout as ConstraintLayout,
                    ivLoader,
                    splash,
                    1,
                )
            ViewHelper.applyDimenInsetsOffset(ivLoader, 2131166234)
            // The same view is both watched and biased, and the listener removes itself after the
            // first layout with nonzero size.
            splash.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutBiasListener(splash, splash, this),
            )
        }
    }
