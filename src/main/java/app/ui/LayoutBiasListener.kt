package app.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

class LayoutBiasListener(
    val watchedView: View,
    val targetView: View,
    val host: OnEndLayout,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val binding = host.binding
        // Waits for a nonzero measured size. The listener is removed first so the bias is applied
        // only once.
        if (watchedView.measuredWidth > 0 && watchedView.measuredHeight > 0) {
            watchedView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Bias the target vertically by the first view's offset within the second view
            (targetView.layoutParams as ConstraintLayout.LayoutParams).apply {
                // A first.y of 300 with a second height of 1200 gives a bias of 0.25.
                verticalBias = binding.first.y / binding.second.height
                targetView.layoutParams = this
            }
            // onEnd is read when the delayed call runs, so it can still be replaced during the 500
            // ms.
            targetView.postDelayed({ host.onEnd() }, 500)
        }
    }
}
