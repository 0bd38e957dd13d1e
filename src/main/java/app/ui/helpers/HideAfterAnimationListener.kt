/*
 * When a view animation ends, hides the Lottie view while keeping its layout space, clears its
 * expand_animation_end_tag and then calls onFinished; start and repeat do nothing.
 */
package app.ui.helpers

import com.qualeto.android.R
import android.view.View
import android.view.animation.Animation
import androidx.core.view.isInvisible
import com.airbnb.lottie.LottieAnimationView

class HideAfterAnimationListener(
    private val lottieView: LottieAnimationView,
    private val onFinished: () -> Any?
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        lottieView.isInvisible = true
        lottieView.setTag(R.id.expand_animation_end_tag, null)
        onFinished.invoke()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
