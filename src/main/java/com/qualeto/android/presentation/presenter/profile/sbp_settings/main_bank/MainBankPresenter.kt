/*
 * Drives the default-bank settings screen. On first attach it runs saveMainBank, then either
 * tracks the bank's status or maps request-limit and NSPK errors to dialogs. Submitting launches
 * RequestOtpCoroutine, onConfirmed navigates to the code screen, and both reload and a confirmed
 * code rerun the attach flow to read the state again.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank

import analytics.ProfileAnalytics
import app.crypto.result.Result
import app.sbp.facade.SbpSettingsFacade
import bank.repository.ClientRepository
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.core.analytics.ProfileSbpStatus
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import device.identity.InstallIdStore
import analytics.ScreenTag
import kotlinx.coroutines.launch
import ralsatro.ToMainBankOtpAction
import androidx.navigation.NavOptions
import com.qualeto.android.domain.entity.otp.ConfirmationData
import moxy.InjectViewState

@InjectViewState
class MainBankPresenter(
    val mainUseCase: SbpSettingsFacade,
    val bankRepository: ClientRepository,
    val settingsStorage: InstallIdStore,
    val analytics: ProfileAnalytics
) : BaseMvpPresenter<MainBankView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Work runs in the presenter scope, and every view call inside is wrapped in
        // AppUtils.withMainContext.
        scope.launch {
            val result = mainUseCase.saveMainBank()

            AppUtils.withMainContext {
                when (result) {
                    is Result.Success -> {
                        // On success the submit button is disabled. The Boolean result.data both
                        // sets the progress state and picks the tracked status: true gives
                        // DEFAULT, false gives NOT_DEFAULT.
                        viewState?.setSubmitEnabled(false)
                        viewState?.showProgress(result.data)

                        // The event tag is fixed; only the status attribute varies.
                        analytics.tracker.trackEvent(
                            ScreenTag("Profile.sbp.default_bank.open").apply {
                                attributes = mapOf("status" to if (result.data) ProfileSbpStatus.DEFAULT else ProfileSbpStatus.NOT_DEFAULT)
                            }
                        )
                    }

                    is Result.Failure -> {
                        // Limit and NSPK errors get their own dialogs and hide progress but leave
                        // the submit button as it was. Other errors go to handleError and
                        // re-enable submit.
                        when {
                            result.error is Error.RequestLimitExceeded -> {
                                viewState?.let {
                                    it.showInfoDialog(
                                        R.string.alert_limit_requests_error,
                                        R.string.alert_limit_button_correct,
                                        positiveButtonText = 2132019461,
                                    )
                                }

                                viewState?.hideProgress()
                            }
                            result.error is Error.NspkError -> {
                                viewState?.let {
                                    it.showInfoDialog(
                                        R.string.alert_limit_requests_error_second,
                                        R.string.alert_limit_button_correct_second,
                                        positiveButtonText = 2132019461,
                                    )
                                }

                                viewState?.hideProgress()
                            }
                            else -> {
                                handleError(result)
                                viewState?.setSubmitEnabled(true)
                            }
                        }
                    }

                    else -> {
                        // Any other Result is treated as a generic error, and the button becomes
                        // pressable again.
                        handleError(result)
                        viewState?.setSubmitEnabled(true)
                    }
                }
            }
        }
    }

    fun back() {
        viewState?.closeScreen()
    }

    /** Asks for the SMS code that makes this bank the default one. */
    fun onSubmitClick() {
        scope.launch { RequestOtpCoroutine(this@MainBankPresenter).invoke() }
    }

    /** The code request failed: the button may be pressed again. */
    fun onOtpRequestFailed() {
        viewState?.setSubmitEnabled(true)
    }

    fun onReloadClick() {
        // Reruns the whole attach flow, including super.onFirstViewAttach, not only the save
        // request.
        onFirstViewAttach()
    }

    /** The code was sent: the code screen takes over. */
    fun onConfirmed(data: ConfirmationData, phoneNumber: String, stan: String?) {
        // Default NavOptions are used, and stan may be null and is passed through unchanged.
        mainStore.navigate(ToMainBankOtpAction(data, phoneNumber, stan), NavOptions.Builder().build())
    }

    /** The code screen confirmed the change: the state is read again. */
    fun onOtpSuccess() {
        onFirstViewAttach()
    }
}
