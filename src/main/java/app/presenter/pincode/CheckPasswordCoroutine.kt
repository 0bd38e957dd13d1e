/*
 * Links a card account by PIN for PinCodePresenter: it locks input, requests a card token for the
 * PIN_CODE operation, then links the account with that token and the entered PIN. A token failure
 * reports the error, resets the input and returns early. Otherwise the view shows content on
 * success, or the error is reported and entry is reset on a link failure.
 */
package app.presenter.pincode

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.domain.entity.card.OperationName
import com.qualeto.android.presentation.presenter.card_account.activation.pin_code.PinCodePresenter
import com.qualeto.android.presentation.view.card_account.activation.pin_code.ActivationPinCodeView
import payment.card.CardToken

suspend fun checkPassword(presenter: PinCodePresenter) {
        presenter.inputLocked = true
        // The PIN field is disabled here and enabled again once linking finishes, on both paths.
        AppUtils.withMainContext { (presenter.viewState as ActivationPinCodeView).setPinCodeEnabled(false) }

        val tokenResult = presenter.serviceResolver.performCardOperation(OperationName.PIN_CODE)
        if (tokenResult !is Result.Success) {
            presenter.handleServerError(tokenResult, null)
            AppUtils.withMainContext {
                (presenter.viewState as ActivationPinCodeView).hideProgress()
                presenter.clearInput()
                (presenter.viewState as ActivationPinCodeView).setPinCodeEnabled(true)
                presenter.inputLocked = false
            }
            return
        }

        // This line is reached only on Result.Success, and the cast throws ClassCastException if
        // the data is not a CardToken.
        val token = ((tokenResult as Result.Success).data as CardToken).token
        val linkResult = presenter.serviceResolver.linkCardAccount(token, presenter.pinInput)

        AppUtils.withMainContext {
            (presenter.viewState as ActivationPinCodeView).setPinCodeEnabled(true)
            // Input is unlocked once linking finishes.
            presenter.inputLocked = false
        }

        if (linkResult is Result.Success) {
            AppUtils.withMainContext { (presenter.viewState as ActivationPinCodeView).showContent() }
        } else {
            presenter.handleServerError(linkResult, null)
            AppUtils.withMainContext {
                // Confirm mode is cleared only on the link-failure path.
                presenter.confirmMode = false
                presenter.clearInput()
                (presenter.viewState as ActivationPinCodeView).showMessage(presenter.pinInput)
                (presenter.viewState as ActivationPinCodeView).hideProgress()
            }
        }
    }
