/*
 * Runs the one-time-code check for choosing the main bank in SBP settings. requestNewCode asks
 * otpApi for an SMS code and saves the returned stan in device preferences. onConfirm sends the
 * entered code with that stan to verifyCode. A stan is present only after an earlier successful
 * request; otherwise null is sent. Each Result subtype and error type maps to a set of view
 * commands, some of which return to the SBP settings screen. Network calls run in scope, and view
 * updates wrapped in withContext(Main) switch to the main dispatcher.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank

import analytics.DeviceTag
import analytics.ProfileAnalytics
import com.qualeto.android.R
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.core.data.entity.network.base.Error
import app.sbp.facade.SbpSettingsFacade
import device.identity.InstallIdStore
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import ralsatro.BankOtpArgs
import app.crypto.result.Result

@InjectViewState
class MainBankOtpPresenter(
    arguments: BankOtpArgs,
    private val otpApi: SbpSettingsFacade,
    private val preferencesProvider: InstallIdStore,
    private val router: ProfileAnalytics
) : BaseOtpPresenter<MainBankOtpView>() {

    override val scenario = OtpScenario.SBP
    /**
     * phoneNumber and confirmationData come from the navigation arguments and stay fixed;
     * phoneNumber is passed to onCodeSent again whenever a new code arrives.
     */
    override val phoneNumber = arguments.phoneNumber
    override val confirmationData = arguments.data

    /**
     * Makes no request and always yields null.
     */
    override suspend fun fetchConfirmation(): Result<ConfirmationData>? = null

    /**
     * Back from the pin view's error or loading state returns to the SBP settings screen.
     */
    fun onBackClicked() {
        viewState?.popBackStackTo(R.id.sbpSettingsFragment)
    }

    override fun requestNewCode() {
        // The progress shown here is hidden as soon as selectDelivery returns, before the result
        // is examined, so it clears on every outcome.
        viewState?.showResendProgress()
        scope.launch {
            val result = otpApi.selectDelivery(DeliveryOption.SMS)
            withContext(Main) { viewState?.hideResendProgress() }
            when (result) {
                is Result.Success -> {
                    // The stored code is replaced by this response's value; a missing one clears it.
                    preferencesProvider.getDevicePreferences()
                        .edit()
                        .putString(OTP_STAN, result.data.stan)
                        .apply()

                    // Without confirmation data the stan is still written, but smsId and the
                    // view's timer stay unchanged.
                    result.data.confirmationData?.let {
                        // smsId is kept on the presenter as text, while the view gets the raw
                        // value together with the timer length in milliseconds.
                        smsId = it.smsId.toString()
                        withContext(Main) { viewState?.onCodeSent(it.smsId, phoneNumber, it.timerInMillis) }
                    }
                }
                is Result.Failure -> {
                    // A request-limit or NSPK error shows a dialog and then leaves for the
                    // settings screen. An invalid phone only posts its description, and every
                    // other failure goes to the shared handler.
                    when (val error = result.error) {
                        is Error.PhoneInvalid -> sendMessage(error.description)
                        is Error.RequestLimitExceeded -> {
                            viewState?.showInfoDialog(
                                R.string.otp_request_limit_title,
                                R.string.otp_request_limit_message,
                                R.string.common_understood
                            )
                            viewState?.popBackStackTo(R.id.sbpSettingsFragment)
                        }
                        is Error.NspkError -> {
                            viewState?.showInfoDialog(
                                R.string.sbp_nspk_error_title,
                                R.string.sbp_nspk_error_message,
                                R.string.common_understood
                            )
                            viewState?.popBackStackTo(R.id.sbpSettingsFragment)
                        }
                        else -> handleServerError(result, null)
                    }
                }
                else -> handleServerError(result, null)
            }
        }
    }

    override fun onConfirm(otpMessageText: String) {
        viewState?.showConfirmationProgress()
        scope.launch {
            // The stan saved by the last successful code request. It is null if none was saved or
            // if a successful confirmation already removed it.
            val stan = preferencesProvider.getDevicePreferences().getString(OTP_STAN, null)
            when (val result = otpApi.verifyCode(otpMessageText, stan)) {
                is Result.Success -> {
                    // Removed only on success, so a failed attempt can be retried with the same
                    // stan.
                    preferencesProvider.getDevicePreferences().edit().remove(OTP_STAN).apply()
                    onCodeConfirmed()
                    withContext(Main) { viewState.showLoading2() }
                    // Success is reported through router only after the view has switched to
                    // loading.
                    router.tracker.trackEvent(DeviceTag("Profile.sbp.default_bank.success"))
                }
                is Result.Failure -> {
                    // A wrong or unrequested code only marks the input. Expiry and too many
                    // attempts also show a generic snack, and an NSPK error leaves the flow.
                    when (result.error) {
                        is Error.WrongCode, is Error.CodeNotRequested -> withContext(Main) { viewState?.showCodeError() }
                        is Error.CodeExpired -> {
                            withContext(Main) { viewState?.showCodeExpired() }
                            showSnack(R.string.error_something_went_wrong)
                        }
                        is Error.WrongCodeExceeded -> {
                            withContext(Main) { viewState?.showAttemptsExceeded() }
                            showSnack(R.string.error_something_went_wrong)
                        }
                        is Error.NspkError -> withContext(Main) {
                            viewState?.showInfoDialog(
                                R.string.sbp_nspk_error_title,
                                R.string.sbp_nspk_error_message,
                                R.string.common_understood
                            )
                            viewState?.popBackStackTo(R.id.sbpSettingsFragment)
                        }
                        else -> {
                            handleError(result)
                            withContext(Main) { viewState?.showMessage(result.error.resultCode.value) }
                        }
                    }
                    // Runs after every failure branch, including the NSPK one: input is enabled
                    // again and cleared for another try.
                    withContext(Main) {
                        viewState?.setInputEnabled(true)
                        viewState?.resetCodeInput()
                    }
                    // All three non-success outcomes log the same default-bank error event.
                    router.logSbpDefaultBankError()
                }
                is Result.InternetConnectionError -> {
                    handleServerError(result, null)
                    withContext(Main) {
                        // The code is shown as wrong and cleared, but input is not re-enabled
                        // here, unlike the failure branch.
                        viewState?.showCodeError()
                        viewState?.resetCodeInput()
                    }
                    router.logSbpDefaultBankError()
                }
                is Result.Exclusion -> {
                    withContext(Main) {
                        // Input is re-enabled without clearing the typed code, so the user can
                        // resend it as is.
                        viewState?.showMessage(result.exception.message)
                        viewState?.setInputEnabled(true)
                    }
                    router.logSbpDefaultBankError()
                }
            }
        }
    }

    private companion object {
        // Preference key for the stan returned together with a newly requested code
        const val OTP_STAN = "main_bank_stan"
    }
}
