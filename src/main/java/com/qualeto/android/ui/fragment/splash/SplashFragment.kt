/*
 * Runs the splash screen as a Moxy view. It inflates a layout that must contain a guideline and a
 * Lottie animation, wraps both in an AnimationBinding, and lets SplashPresenter drive the screen
 * through the SplashView callbacks. The error, retry and update callbacks only change how the
 * animation plays, while openNext and showStatus leave the screen through
 * navigateActionFinallyIfExists. The animation callbacks read the binding through a nullable cast,
 * so a call that arrives with no binding does nothing.
 */
package com.qualeto.android.ui.fragment.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.presentation.presenter.splash.SplashPresenter
import com.qualeto.android.presentation.view.splash.SplashView
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.setPressLift
import app.flow.AnimationBinding
import app.navigation.lockscreen.ToLockScreen
import moxy.presenter.InjectPresenter
import androidx.navigation.ActionOnlyNavDirections
import app.ui.screen.BaseFragment
import app.paging.ViewFinder

class SplashFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), SplashView {
    @InjectPresenter
    lateinit var presenter: SplashPresenter

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Inflated without attaching to the container; the required views are checked before a
        // binding is returned.
        val view = inflater.inflate(2131558735, container, false)
        // Id of the first required view that is missing
        var missingId = 2131362751
        // The checks run in order: if the guideline is absent, missingId keeps its first id; if
        // only the animation is absent, missingId has already moved to the second id.
        if ((ViewFinder.find(view, 2131362751) as Guideline?) != null) {
            missingId = 2131363158
            val animation = ViewFinder.find(view, 2131363158) as LottieAnimationView?
            if (animation != null) {
                return AnimationBinding(view as ConstraintLayout, animation)
            }
        }
        // Reached only when a required view is absent; the id is turned into its resource name so
        // the exception message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The super call comes first, then the press-lift effect is applied to the animation view,
        // but only when a binding exists.
        super.onViewCreated(view, savedInstanceState)
        (binding as AnimationBinding?)?.animation?.setPressLift()
    }

    override fun showStartError() {
        (binding as AnimationBinding?)?.animation?.apply {
            // Limits playback to the frames between the markers named Start and End and loops that
            // range without end.
            setMinAndMaxFrame("Start", "End", false)
            setRepeatCount(LottieDrawable.INFINITE)
            playAnimation()
        }
    }

    /**
     * Continues from the current frame instead of restarting, so the range set by showStartError
     * stays in force.
     */
    override fun showRetry() {
        (binding as AnimationBinding?)?.animation?.resumeAnimation()
    }

    /**
     * Freezes the animation on its current frame; showRetry can continue it from there.
     */
    override fun showUpdate() {
        (binding as AnimationBinding?)?.animation?.pauseAnimation()
    }

    override fun openNext() {
        navigateActionFinallyIfExists(ActionOnlyNavDirections(2131363812))
    }

    override fun showStatus(status: ClientDetails.Status) {
        // The status becomes the argument of the lock-screen directions.
        navigateActionFinallyIfExists(ToLockScreen(status))
    }
}
