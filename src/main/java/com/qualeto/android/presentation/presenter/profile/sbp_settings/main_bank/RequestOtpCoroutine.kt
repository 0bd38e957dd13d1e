/*
 * Fetches the client's phone, asks the presenter's use case for an SMS code, stores the returned
 * STAN in device preferences and then, on the main thread, opens the confirmation. Request-limit
 * and NSPK errors show a dialog and close the screen. Any other outcome goes to the presenter's
 * failure callback and then its server-error handler.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank

import app.util.AppUtils
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result

/**
 * Requests an SMS code for confirming the main bank, stores the returned STAN
 * and routes the outcome to the view.
 */
internal class RequestOtpCoroutine(private val presenter: MainBankPresenter) {

    suspend operator fun invoke() {
        val details = presenter.bankRepository.getClientDetails()
        val phoneNumber = details?.phone
        val result = presenter.mainUseCase.selectDelivery(DeliveryOption.SMS)
        when (result) {
            is Result.Success -> {
                val stan = result.data.stan
                // The STAN replaces any earlier value under "main_bank_stan"; a missing one clears
                // it. apply() writes asynchronously.
                presenter.settingsStorage.getDevicePreferences().edit().putString("main_bank_stan", stan).apply()
                AppUtils.withMainContext {
                    val confirmationData = result.data.confirmationData
                    // Both values must be present, so a success without confirmation data or a
                    // known phone still stores the STAN but shows nothing.
                    if (confirmationData != null && phoneNumber != null) {
                        presenter.viewState.showConfirmation(confirmationData, phoneNumber, result.data.stan)
                    }
                }
            }
            is Result.Error -> when (result.error) {
                is Error.RequestLimitExceeded -> AppUtils.withMainContext {
                    presenter.viewState?.showInfoDialog(2132017897, 2132017999, positiveButtonText = 2132019461)
                    presenter.viewState?.closeScreen()
                }
                is Error.NspkError -> AppUtils.withMainContext {
                    presenter.viewState?.showInfoDialog(2132018075, 2132018074, positiveButtonText = 2132019461)
                    presenter.viewState?.closeScreen()
                }
                else -> {
                    // This path also covers the outer else, which takes results that are neither
                    // Success nor Error, and it calls the failure callback before the shared
                    // handler.
                    presenter.onOtpRequestFailed()
                    presenter.handleServerError(result, null)
                }
            }
            else -> {
                presenter.onOtpRequestFailed()
                presenter.handleServerError(result, null)
            }
        }
    }
}
