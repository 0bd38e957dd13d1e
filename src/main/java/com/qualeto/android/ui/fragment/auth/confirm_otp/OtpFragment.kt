/*
 * Runs the one-time code screen on top of BaseOtpFragment. It inflates PinLayoutBinding, hands its
 * views to the base class through the overridden properties, and forwards taps and the entered
 * code to OtpPresenter. The presenter answers through the OtpView callbacks, and five of the six
 * leave the screen by a navigation action. Every view property reads the current binding, so each
 * one returns null while no view exists.
 */
package com.qualeto.android.ui.fragment.auth.confirm_otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import app.nav.auth.OtpFragmentArgs
import app.nav.auth.ToLoginAction
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.auth.AuthMode
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpFragment
import com.qualeto.android.presentation.presenter.auth.otp.OtpPresenter
import com.qualeto.android.presentation.view.auth.otp.OtpView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HicePinView
import com.qualeto.core.ui.widget.HiceToolbar
import app.binding.PinLayoutBinding
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.navigateUp
import app.ui.helpers.setPressLift
import moxy.presenter.InjectPresenter
import androidx.navigation.ActionOnlyNavDirections

class OtpFragment : BaseOtpFragment<androidx.viewbinding.ViewBinding>(), OtpView {
	@InjectPresenter
	lateinit var otpPresenter: OtpPresenter

	/**
	 * promoCode from these arguments is passed on to the login action, and OtpPresenter receives
	 * the whole args object.
	 */
	val args: OtpFragmentArgs by navArgs()

	override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup) =
		PinLayoutBinding.inflate(inflater, container)

	override val container: ConstraintLayout? get() = (binding as PinLayoutBinding?)?.rootView

	override fun cancelButton(): ButtonBar? = null

	override val pinView: HicePinView? get() = (binding as PinLayoutBinding?)?.pinView

	override val successAnimationView: LottieAnimationView? get() = (binding as PinLayoutBinding?)?.lottieView

	override val toolbar: HiceToolbar? get() = (binding as PinLayoutBinding?)?.toolbar

	override val phoneTextView: MaterialTextView? get() = (binding as PinLayoutBinding?)?.titleView

	override val resendTextView: MaterialTextView? get() = (binding as PinLayoutBinding?)?.subtitleView

	override val timerTextView: MaterialTextView? get() = (binding as PinLayoutBinding?)?.messageView

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		(binding as PinLayoutBinding?)?.apply {
			toolbar.setOnNavClickListener { navigateUp() }
			toolbar.setPressLift()
			// The title and subtitle are the same views as phoneTextView and resendTextView, so
			// those views double as the hint and resend buttons.
			titleView.setOnClickListener { otpPresenter.onHintClick() }
			subtitleView.setOnClickListener { otpPresenter.resend() }
			// A completed pin is only stored in the presenter's otp property here.
			pinView.onCompleteListener = { otp ->
				otpPresenter.otp = otp
			}
			// The back listener is attached only after a short delay
			pinView.postDelayed(
				{
					pinView.setOnBackListener {
						navigateUp()
					}
				},
				1000L
			)
		}
	}

	/**
	 * showLoading, hideLoading13, showResend and showRetry each navigate by a fixed action id with
	 * no arguments, through navigateActionFinallyIfExists.
	 */
	override fun showLoading() {
		navigateActionFinallyIfExists(ActionOnlyNavDirections(2131364010))
	}

	override fun hideLoading13() {
		navigateActionFinallyIfExists(ActionOnlyNavDirections(2131364028))
	}

	/**
	 * The mode reaches onAuthModeShown only from the block given to pinView.completeWhenIdle,
	 * after input has been disabled and the texts hidden.
	 */
	override fun showAuthMode(mode: AuthMode) {
		setInputsEnabled(false)
		(binding as PinLayoutBinding?)?.run {
			// INVISIBLE keeps the views' space, so the layout does not shift.
			messageView.visibility = View.INVISIBLE
			titleView.visibility = View.INVISIBLE
			pinView.completeWhenIdle {
				otpPresenter.onAuthModeShown(mode)
			}
		}
	}

	override fun showResend() {
		navigateActionFinallyIfExists(ActionOnlyNavDirections(2131363268))
	}

	override fun showRetry() {
		navigateActionFinallyIfExists(ActionOnlyNavDirections(2131363925))
	}

	/**
	 * Goes to login with true and the promo code from this screen's arguments.
	 */
	override fun showOtpInput() {
		navigateActionFinallyIfExists(ToLoginAction(true, args.promoCode))
	}
}
