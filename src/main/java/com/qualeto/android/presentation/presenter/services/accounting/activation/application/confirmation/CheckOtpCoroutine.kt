/*
 * Runs OTP confirmation for the accounting activation presenter and maps the interactor's result
 * onto the view. On success it reloads accounting services, marks the code confirmed and switches
 * the view to its second loading state. On failure it picks a view reaction per error type, then
 * re-enables confirmation and clears the PIN. Any other result goes to the generic server-error
 * handler. View updates run through AppUtils.withMainContext.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation

import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result
import app.peltaria.ServicesInteractor
import com.qualeto.android.domain.entity.services.Service
import org.koin.core.component.get

// Confirms the OTP code and updates the view according to the result.
suspend fun AccountingActivationOtpPresenter.checkOtp(otpCode: String) {
    interactor.confirm(otpCode).let { result ->
        when (result) {
            is Result.Success -> {
                // The kept services list takes the opened service as the bank now holds it: its tile opens the taxes page.
                get<ServicesInteractor>().loadServicesOfType(Service.Type.ACCOUNTING)
                // Runs after the services reload call returns.
                onCodeConfirmed()
                AppUtils.withMainContext {
                    viewState?.showLoading2()
                }
            }

            is Result.Failure -> {
                when (val error = result.error) {
                    is Error.Restrictions -> AppUtils.withMainContext {
                        // The loading indicator is closed before the dialog shows the server's own
                        // title and message.
                        viewState?.hideLoading()
                        viewState.showInfoDialog(
                            positiveButtonText = 2132019461,
                            title = error.title,
                            messageText = error.message,
                        )
                    }

                    is Error.TaxesAlreadyOpened -> AppUtils.withMainContext { viewState?.showTaxesAlreadyOpened() }

                    is Error.WrongCode, is Error.CodeNotRequested -> AppUtils.withMainContext { viewState?.hideLoading() }
                    is Error.CodeExpired -> AppUtils.withMainContext {
                        viewState?.onCodeExpired()
                        showSnack(R.string.code_expired_message)
                    }

                    is Error.WrongCodeExceeded -> AppUtils.withMainContext {
                        viewState?.shakePinError()
                        showSnack(R.string.code_expired_message)
                    }

                    is Error.CurrencyOperations -> AppUtils.withMainContext { viewState?.showCurrencyOperationsError() }
                    else -> handleServerError(result, null)
                }

                // Runs after every failure branch, the generic handler included, so the user can
                // retry with an empty PIN field.
                AppUtils.withMainContext {
                    viewState?.setConfirmEnabled(true)
                    viewState?.setPinText(null)
                }
            }

            else -> {
                // Results that are neither Success nor Failure still free the confirm button and
                // drop the loading indicator.
                handleServerError(result, null)
                AppUtils.withMainContext {
                    viewState?.setConfirmEnabled(true)
                    viewState?.hideLoading()
                }
            }
        }
    }
}
