/*
 * Reapplies one fixed tint to a Lottie icon; posted after deselection.
 */
package com.qualeto.core.ui.widget

import app.ui.helpers.applyTint
import com.airbnb.lottie.LottieAnimationView

class TintRunnable(private val animationView: LottieAnimationView) : Runnable {

    override fun run() {
        animationView.applyTint(2131100853)
    }
}
