package app.ui.helpers

import com.airbnb.lottie.value.LottieValueCallback
import android.animation.Animator
import android.graphics.ColorFilter
import androidx.annotation.ColorRes
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath

// Plays the animation and invokes the action when it ends
fun LottieAnimationView.playAndThen(onEnd: () -> Unit) {
    addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // Clears every animator listener, including ones added elsewhere, so onEnd runs at
            // most once.
            removeAllAnimatorListeners()
            onEnd()
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    })
    playAnimation()
}

// Plays the animation
fun LottieAnimationView.playAnimation() {
    playAndThen {}
}

// Plays all given Lottie animations and
// invokes the action after the last one has finished
fun playAllAndThen(onEnd: () -> Unit, animations: List<LottieAnimationView?>) {
    // Counts ended animations against the number of non-null entries.
    var currentFinished = 0
    val total = animations.count { it != null }
    if (total == 0) {
        onEnd()
        return
    }

    animations.forEach {
        it?.let { anim ->
            anim.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    anim.removeAllAnimatorListeners()
                    currentFinished += 1
                    // Nulls get no listener and are not counted, so onEnd runs once every
                    // non-null animation has ended.
                    if (currentFinished == total) onEnd()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }

        it?.playAnimation()
    }
}

// Tints all layers of the animation with the given color
fun LottieAnimationView.applyTint(@ColorRes color: Int?) {
    // A null color uses a LottieValueCallback without a color filter.
    val colorInt = if (color != null) context.getColor(color) else null
    val defaultProvider = LottieValueCallback<ColorFilter>()
    val customProvider =
        if (colorInt != null) LottieValueCallback<ColorFilter>(SimpleColorFilter(colorInt)) else defaultProvider
    // The "**" key path matches every layer, so all of them are tinted.
    addValueCallback(
        KeyPath("**"),
        LottieProperty.COLOR_FILTER,
        customProvider
    )
}

/**
 * The same helpers in call form, LottieUtils.x(view, ...).
 */
object LottieUtils {

    @JvmStatic
    fun playAndThen(view: LottieAnimationView, action: () -> Unit) = view.playAndThen(action)

    @JvmStatic
    fun playWithEndAction(view: LottieAnimationView, action: () -> Unit) = view.playAndThen(action)

    @JvmStatic
    @JvmOverloads
    fun play(view: LottieAnimationView, onEnd: () -> Unit = {}) = view.playAndThen(onEnd)

    @JvmStatic
    @JvmOverloads
    fun playAnimation(view: LottieAnimationView, onEnd: () -> Unit = {}) = view.playAndThen(onEnd)

    @JvmStatic
    fun applyTint(view: LottieAnimationView, @ColorRes color: Int?) = view.applyTint(color)

    /**
     * Fades the animation view out, then runs onEnd.
     */
    @JvmStatic
    fun fadeOut(view: LottieAnimationView, onEnd: () -> Unit) = ViewHelper.fadeOut(view, 200L, onEnd)
}
