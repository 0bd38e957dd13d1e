/*
 * Confirms an account closing through the shared one-time-password base fragment. That base
 * fragment works through otpPresenter, which here returns the presenter Moxy injects into the
 * presenter field. Navigation arguments are read lazily. Once the presenter reports that the
 * account is closed, the fragment navigates on, and it hides the keyboard every time it stops.
 */
package com.qualeto.android.ui.fragment.business_account.management.closing.confirmation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgsLazy
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.presenter.business_account.management.closing.confirmation.ClosingConfirmationPresenter
import com.qualeto.android.presentation.presenter.business_account.management.closing.confirmation.ClosingConfirmationView
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateWithSlideTop
import moxy.presenter.InjectPresenter
import navargs.ClosingConfirmationArgs

class ClosingConfirmationFragment :
    BaseOtpBindingFragment(),
    ClosingConfirmationView {

    /**
     * The field is nullable because Moxy assigns it after construction through the presenters
     * binder. Reading otpPresenter before that assignment throws NullPointerException from the
     * `!!`.
     */
    @InjectPresenter
    var presenter: ClosingConfirmationPresenter? = null

    /**
     * The arguments are parsed on the first read of `args.value`. If the fragment has no
     * arguments, that read throws IllegalStateException.
     */
    val args = NavArgsLazy(ClosingConfirmationArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onAccountClosed() {
        navigateWithSlideTop(ActionOnlyNavDirections(2131363860))
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    override val otpPresenter: BaseOtpPresenter<*>
        get() = presenter!!
}
