package app.ui.helpers

import H2.c_2
import android.animation.Animator
import android.graphics.ColorFilter
import androidx.annotation.ColorRes
import com.airbnb.lottie.I_2
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.O_2
import z2.d_2

// Plays the animation and invokes the action when it ends
fun LottieAnimationView.playAndThen(onEnd: () -> Unit) {
    e.b.addListener(object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // Clears every listener on e.b, including ones added elsewhere, so onEnd runs at most
            // once.
            e.b.removeAllListeners()
            onEnd()
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    })
    e()
}

// Plays the animation
fun LottieAnimationView.playAnimation() {
    playAndThen {}
}

// Plays all given Lottie animations and
// invokes the action after the last one has finished
fun playAllAndThen(onEnd: () -> Unit, animations: List<LottieAnimationView?>) {
    // Counts ended animations against animations.size, which includes null entries.
    var currentFinished = 0

    animations.forEach {
        it?.let { anim ->
            anim.e.b.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    anim.e.b.removeAllListeners()
                    currentFinished += 1
                    // Nulls get no listener but count in size, so onEnd needs every entry
                    // non-null; an empty list never calls it.
                    if (currentFinished == animations.size) onEnd()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }

        it?.e()
    }
}

// Tints all layers of the animation with the given color
fun LottieAnimationView.applyTint(@ColorRes color: Int?) {
    // A null color uses c_2 without a color filter.
    val colorInt = if (color != null) context.getColor(color) else null
    val defaultProvider = c_2<ColorFilter>()
    val customProvider =
        if (colorInt != null) c_2<ColorFilter>(O_2(colorInt)) else defaultProvider
    // The "**" key path matches every layer, so all of them are tinted.
    e.a(
        d_2("**"),
        I_2.F,
        customProvider
    )
}
