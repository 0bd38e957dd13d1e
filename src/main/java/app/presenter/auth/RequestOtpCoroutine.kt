/*
 * Drives the OTP request flow for RequestOtpPresenter. It checks the number prefix, sends an SMS
 * code through the navigator, then routes the result to confirmation, an invalid-phone state or
 * generic error handling. Every view update is switched onto the main context, and viewState may
 * be null.
 */
package app.presenter.auth

import app.crypto.result.Result as ApiResult
import app.util.AppUtils
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.presentation.presenter.auth.RequestOtpPresenter
import com.qualeto.core.data.entity.network.base.Error

suspend fun RequestOtpPresenter.requestOtp() {
        // Only numbers starting with "79" are sent a code
        if (!phoneNumber.startsWith("79")) {
            // Rejected numbers disable the button and stop here without contacting the navigator.
            AppUtils.withMainContext {
                viewState?.hideKeyboard()
                viewState?.setButtonEnabled(false)
                viewState?.showLoading()
            }
            return
        }
        AppUtils.withMainContext {
            viewState?.showProgress(true)
        }
        navigator.observeState(phoneNumber)
        val phone = phoneNumber
        val authMode = otpRequest.authMode
        val result2 = navigator.sendCode(phone, DeliveryOption.SMS, authMode)
        AppUtils.withMainContext {
            viewState?.showProgress(false)
        }
        // Success returns early, so only the failure paths reach the final showLoading call.
        if (result2 is ApiResult.Success) {
            AppUtils.withMainContext {
                viewState?.showConfirmation(result2.data, phoneNumber, otpRequest.authMode, otpRequest.promoCode)
            }
            return
        } else {
            // A result that is neither Success nor Failure also falls through to
            // handleServerError.
            val failure = result2 as? ApiResult.Failure
            if (failure != null && (failure.error is Error.PhoneInvalid)) {
                AppUtils.withMainContext {
                    viewState?.hideKeyboard()
                    viewState?.setButtonEnabled(false)
                }
            } else {
                handleServerError(result2, null)
            }
        }
        AppUtils.withMainContext {
            viewState?.showLoading()
        }
    }
