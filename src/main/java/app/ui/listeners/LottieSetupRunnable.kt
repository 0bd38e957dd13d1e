/*
 * Resets a Lottie view to its first frame at normal speed and applies the tint helper with null,
 * then either plays it and records the target index as the navigation view's expansion, or jumps
 * to its final frame.
 */
package app.ui.listeners

import com.airbnb.lottie.LottieAnimationView
import com.qualeto.core.ui.widget.HiceBottomNavigationView
import app.ui.helpers.LottieUtils

class LottieSetupRunnable(
    private val animationView: LottieAnimationView,
    private val animate: Boolean,
    private val targetIndex: Int,
    private val navigationView: HiceBottomNavigationView
) : Runnable {
    override fun run() {
        animationView.cancelAnimation()
        animationView.setProgress(0f)
        animationView.setSpeed(1f)
        LottieUtils.applyTint(animationView, null)
        // Play only when animating towards a different item; otherwise jump to the end frame.
        if (animate && targetIndex != navigationView.expansion) {
            // Storing the index before playing means a later run with the same index skips
            // straight to the end frame instead of replaying.
            navigationView.expansion = targetIndex
            animationView.playAnimation()
            return
        }
        animationView.setProgress(1f)
    }
}
