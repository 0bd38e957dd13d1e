/*
 * Runs the restriction check and uses its result and the source account balance to repeat the
 * operation with an amount, show the warning, or report an error.
 */
package app.presenter.fns

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.business_account.fns.warning.FnsBlockingWarningPresenter
import com.qualeto.core.data.entity.network.base.Error

internal suspend fun FnsBlockingWarningPresenter.checkForPaymentRestrictions() =
    checkRestrictionsUseCase().run {
        val sourceAccount = interactor.getSourceAccount()
        // A missing account or balance counts as 0.0 and so leads to the warning.
        val availableSum = sourceAccount?.saldo ?: 0.0
        when (this) {
            is Result.Success -> when (availableSum) {
                // Only an exact 0.0 loads the warning. Any other balance, negative included,
                // becomes the amount: saldo 150.5 repeats with 150.5.
                0.0 -> loadWarning()
                else -> repeatWithAmount(availableSum)
            }
            is Result.Failure -> when (error) {
                is Error.Restrictions -> {
                    // If allowedAmount is 200.0, the operation repeats with 200.0. If it is null
                    // or not above zero, the warning loads.
                    if ((error.allowedAmount ?: 0.0) > 0.0) {
                        repeatWithAmount(error.allowedAmount ?: 0.0)
                    } else {
                        loadWarning()
                    }
                }
                else -> loadWarning()
            }
            is Result.InternetConnectionError -> {
                // A connection error loads no warning. Instead it re-enables confirm on the main
                // context so the user can retry.
                handleError(this)

                AppUtils.withMainContext {
                    viewState.setConfirmEnabled(true)
                }
            }
            else -> {
                handleError(this)
                loadWarning()
            }
        }
    }
