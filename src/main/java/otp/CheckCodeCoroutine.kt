/*
 * Verifies an entered one-time code by passing the presenter's contact value, the code and the
 * auth mode to sign-in, then turns the outcome into view updates. Success marks the code
 * confirmed, logs the verification and picks a screen from the returned eligibility flags. Every
 * failure goes through handleFailure and is then followed by hideForm. Any other result goes to
 * server-error handling with a pin shake.
 */
package otp

import analytics.AnalyticsEvent
import analytics.ProviderSets
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.core.analytics.AlreadyClientScenario
import com.qualeto.android.domain.entity.auth.AuthMode
import com.qualeto.android.presentation.presenter.auth.otp.OtpPresenter
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result
import java.util.Collections

/**
 * Checks the entered OTP code and routes the outcome to the presenter's view.
 */
internal class CheckCodeCoroutine(
    private val presenter: OtpPresenter,
    private val code: String,
) {
    /**
     * Must be called from a coroutine; the result is matched as Success, then Failure, then any
     * other Result subtype.
     */
    suspend fun checkCode() {
        when (val result = presenter.confirmationRepository.signIn(
            presenter.contactValue,
            code,
            presenter.args.authMode,
        )) {
            is Result.Success -> {
                presenter.onCodeConfirmed()
                // The flag passed is true only when the auth mode is DEFAULT.
                presenter.dependencies.logPhoneVerify(presenter.args.authMode == AuthMode.DEFAULT)
                AppUtils.withMainContext {
                    val jwt = result.data
                    // Email eligibility is checked before password eligibility, so data with both
                    // flags true only shows retry; a null flag counts as false because of the ==
                    // true checks.
                    when {
                        jwt.emailChangeEligible == true -> presenter.viewState.showRetry()
                        jwt.passwordChangeEligible == true -> presenter.viewState?.hideLoading13()
                        else -> presenter.viewState?.showAuthMode(presenter.args.authMode)
                    }
                }
            }
            is Result.Failure -> AppUtils.withMainContext { handleFailure(result) }.also { AppUtils.withMainContext { presenter.viewState?.hideForm() } }
            else -> presenter.handleServerError(result, null).also { AppUtils.withMainContext { presenter.viewState.shakePin() } }
        }
    }

    /**
     * Runs inside withMainContext from checkCode, so its view calls run there too.
     */
    private suspend fun handleFailure(result: Result.Failure) {
        when (val error = result.error) {
            is Error.AlreadyClient -> {
                presenter.onCodeConfirmed()
                when {
                    error.emailChangeEligible == true -> presenter.viewState?.showRetry()
                    error.passwordChangeEligible == true -> presenter.viewState?.hideLoading13()
                    else -> {
                        // Only the already-client case with neither flag true is logged, with the
                        // Ors scenario.
                        presenter.dependencies.logAlreadyClient(
                            presenter.contactValue,
                            AlreadyClientScenario.Ors,
                        )
                        presenter.viewState?.showOtpInput()
                    }
                }
            }
            is Error.WrongCode, is Error.CodeNotRequested -> presenter.viewState?.shakePin()

            is Error.CodeExpired -> presenter.apply {
                viewState?.onCodeExpired()
                showSnack(R.string.error_otp_expired)
            }
            is Error.NewClient -> {
                AnalyticsEvent.OnboardingEvents.OnboardingEvent6("Auth.not_client_yet").apply {
                    providers = ProviderSets.MIX_PANEL_ONLY

                    // A contact value of 123 is sent as the attribute +123.
                    attributes = Collections.singletonMap(
                        "phone", "+${presenter.contactValue}",
                    )
                }.also { event ->
                    presenter.tracker2.tracker.trackEvent(event)
                }

                presenter.apply {
                    onCodeConfirmed()
                    // Unlike the success path, this logs false whatever the auth mode is.
                    dependencies.logPhoneVerify(false)
                    viewState?.showResend()
                }
            }
            is Error.WrongCodeExceeded -> presenter.apply {
                viewState?.shakePinError()
                showSnack(R.string.error_otp_expired)
            }
            is Error.ResetPassword -> presenter.apply {
                onCodeConfirmed()
                viewState?.showLoading()
            }
            else -> presenter.handleServerError(result, null).also {
                AppUtils.withMainContext { presenter.viewState.shakePin() }
            }
        }
    }
}
