package com.qualeto.android.presentation.presenter.auth.otp

import analytics.AnalyticsDependencies
import analytics.OrsAnalytics
import app.auth.api.AuthApi
import app.nav.auth.OtpFragmentArgs
import app.nav.auth.ToLoginAction
import app.nav.auth.ToSetPasswordAction
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.auth.AuthMode
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.view.auth.otp.OtpView
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import otp.CheckCodeCoroutine

@InjectViewState
class OtpPresenter(
    val args: OtpFragmentArgs,
    val confirmationRepository: AuthApi,
    val dependencies: OrsAnalytics,
    val tracker2: AnalyticsDependencies
) : BaseOtpPresenter<OtpView>() {

    override val confirmationData = args.data
    /**
     * Only AuthMode.DEFAULT maps to AUTH; every other mode, including any added later, falls into
     * ORS.
     */
    override val scenario =
        when (args.authMode) {
            AuthMode.DEFAULT -> OtpScenario.AUTH
            else -> OtpScenario.ORS
        }
    val contactValue = args.phoneNumber

    override val phoneNumber get() = contactValue

    /** Set by the screen when the PIN view is complete: the code is checked at once. */
    var otp: String = ""
        set(value) {
            field = value
            onConfirm(value)
        }

    override fun onConfirm(code: String) {
        presenterScope.launch { CheckCodeCoroutine(this@OtpPresenter, code).checkCode() }
    }

    /** The hint under the code: back to the phone step. */
    fun onHintClick() = changePhone()

    /** The resend label: a new code by SMS. */
    fun resend() = requestNewCode()

    /**
     * The code was accepted and the success animation has played: an existing client goes on to
     * the password, a new one (RKO) to setting a password.
     */
    fun onAuthModeShown(mode: AuthMode) {
        when (mode) {
            AuthMode.DEFAULT -> mainStore.navigateDirect(ToLoginAction(false, args.promoCode))
            AuthMode.RKO -> mainStore.navigateDirect(ToSetPasswordAction(args.promoCode))
        }
    }

    /**
     * The code is always requested by SMS to the phone number from the args, using the same auth
     * mode that chose the scenario.
     */
    override suspend fun fetchConfirmation() =
        confirmationRepository.sendCode(
            target = contactValue,
            channel = DeliveryOption.SMS,
            authMode = args.authMode
        )
}
