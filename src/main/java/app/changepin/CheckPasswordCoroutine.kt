/*
 * Requests a PIN code card operation for ChangePinCodePresenter and, on success, links the card
 * account with the returned token and the current pinInput. The view-state and flag changes run
 * inside AppUtils.withMainContext, while the use case calls do not. A failure at either step goes
 * through handleServerError and disables PIN entry.
 */
package app.changepin

import app.util.AppUtils
import com.qualeto.android.domain.entity.card.OperationName
import com.qualeto.android.presentation.presenter.card_account.management.change_pin_code.ChangePinCodePresenter
import payment.card.CardToken
import app.crypto.result.Result

suspend fun ChangePinCodePresenter.checkPassword() {
        // PIN entry is enabled and passwordChecked is set before the request starts. A failed
        // operation resets both.
        AppUtils.withMainContext {
            viewState.setPinCodeEnabled(true)
            passwordChecked = true
        }

        when (val result = changePinUseCase.performCardOperation(OperationName.PIN_CODE)) {
            is Result.Success -> {

                // The success payload is cast to CardToken, so any other payload type throws
                // ClassCastException.
                val cardToken = (result.data as CardToken).token

                val cardAccountResult = changePinUseCase.linkCardAccount(cardToken, pinInput)
                passwordChecked = true
                when (cardAccountResult) {
                    is Result.Success -> AppUtils.withMainContext {
                        viewState.hideProgress()
                    }
                    else -> {
                        // A failed link also leaves confirm mode, clears the input and hides
                        // progress, but passwordChecked stays true.
                        handleServerError(cardAccountResult, null)
                        AppUtils.withMainContext {
                            viewState.setPinCodeEnabled(false)
                            confirmMode = false
                            clearInput()
                            viewState.hideProgress()
                        }
                    }
                }
            }
            else -> {
                handleServerError(result, null)
                AppUtils.withMainContext {
                    viewState.setPinCodeEnabled(false)
                    passwordChecked = false
                }
            }
        }

    }
