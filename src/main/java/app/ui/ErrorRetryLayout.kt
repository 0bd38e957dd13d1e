/*
 * Base for a layout that shows an error title, a retry button and a progress view, which
 * subclasses supply. Callers switch between the error content and the progress view, and the
 * switches fade rather than jump. applyAttributes must run once those views exist: it wires the
 * button and applies styled attributes.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.marginTop
import androidx.core.view.updateLayoutParams
import app.ui.helpers.ViewHelper
import styles.AttachmentStyles

abstract class ErrorRetryLayout
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, 0, 0) {
        abstract val tvErrorTitle: TextView
        abstract val groupError: Group
        abstract val btnTryAgain: View
        abstract val viewProgressTryAgain: View
        var onRetryListener: () -> Unit = {}

        // The button's click lambda reads onRetryListener when clicked, so a listener set after
        // applyAttributes still takes effect.
        fun getOnClickListener(): () -> Unit = onRetryListener

        fun setOnClickListener(listener: () -> Unit) {
            onRetryListener = listener
        }

        abstract fun setButtonText(text: String)

        fun setFadeVisible(state: Boolean) {
            when (state) {
                true -> showContent()
                false -> hideContent()
            }
        }

        // Passing true cancels running animations first, so a pending fade-out cannot hide the
        // layout again. The error group stays invisible and keeps its space. Passing false fades
        // the whole layout out.
        fun setVisibleProgressBar(state: Boolean) {
            if (state) {
                ViewHelper.cancelAnimations(this)
                isVisible = true
                groupError.isInvisible = true
                ViewHelper.fadeInDefault(viewProgressTryAgain)
            } else {
                hideContent()
            }
        }

        // Reads attributes by index: 4 is the title, 0 the button text, and 3 and 2 the title and
        // button top margins. For the margins, the current margin is the default.
        fun applyAttributes(attrs: AttributeSet?) {
            btnTryAgain.setOnClickListener { onRetryListener() }
            context.theme.obtainStyledAttributes(attrs, AttachmentStyles.errorRetryLayout, 0, 0).apply {
                getString(4)?.let {
                    tvErrorTitle.text = it
                }
                getString(0)?.let {
                    setButtonText(it)
                }
                tvErrorTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = getDimensionPixelSize(3, tvErrorTitle.marginTop)
                }
                btnTryAgain.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = getDimensionPixelSize(2, btnTryAgain.marginTop)
                }

                // Index 1 makes the layout start with the progress view showing in place of the
                // error group.
                if (getBoolean(1, false)) {
                    viewProgressTryAgain.isVisible = true
                    groupError.isInvisible = true
                }

                // A value of 1 at index 5 anchors the progress view's bottom to the button's top.
                if (getInt(5, 0) == 1) {
                    viewProgressTryAgain.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        bottomToTop = btnTryAgain.id
                    }
                }

                // The typed array must be recycled after its last read.
                recycle()
            }
        }

        fun showContent() {
            ViewHelper.fadeInDefault(this)
            ViewHelper.animateGroupIn(groupError)
            // The progress view is hidden only when its fade ends, so it stays visible during the
            // fade.
            ViewHelper.fadeOut(viewProgressTryAgain, onEnd = { viewProgressTryAgain.isVisible = false })
        }

        fun hideContent() {
            ViewHelper.fadeOut(this)
        }
    }
