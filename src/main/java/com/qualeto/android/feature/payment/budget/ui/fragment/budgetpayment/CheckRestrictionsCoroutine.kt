/*
 * Extension on EnsPaymentPresenter that waits 300 ms, looks up a fee for the selected account and
 * sends the result to the view on the main context. A success stores the token in currency and
 * shows the amount, and each failure kind gets its own view reaction. Every path past the account
 * checks ends with showEmpty, while a missing account or account number returns before any of it.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment

import app.util.AppUtils
import com.qualeto.android.feature.payment.budget.R
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.delay
import app.crypto.result.Result
import app.events.model.CommissionToken

suspend fun EnsPaymentPresenter.checkRestrictionsCoroutine(feeAmount: Double?) {
    // Suspends 300 ms before reading the account, so the lookup uses whatever account is selected
    // after that pause.
    delay(300)
    // Returns without any view call, showEmpty included, when no account or account number is
    // present.
    val account = selectedAccount ?: return
    val accNumber = account.accNumber ?: return

    when (val result = feeRepository.lookup(
        accNumber,
        feeAmount
    ) as Result<*>) {

        is Result.Success<*> -> {
            val data = result.data as CommissionToken
            currency = data.token

            AppUtils.withMainContext {
                viewState?.showRetry()
                // A null amount value is shown as 0.0, and the other two amounts are passed as
                // null.
                viewState?.showAmounts(
                    data.amount.value ?: 0.0, null, null
                )
            }
        }

        is Result.Failure -> {
            when (val error = result.error) {
                is Error.Restrictions -> {
                    AppUtils.withMainContext {
                        viewState?.showRestrictions(error)
                    }
                }
                is Error.RestrictionsC2b -> {
                    AppUtils.withMainContext {
                        viewState?.showMessage(
                            // string resource id
                            closeTitle = 2132019461,
                            title = error.title,
                            body = error.message
                        )
                        viewState?.showConfirmation()
                    }
                }
                is Error.InactiveAccount, is Error.AccountNotFound -> {
                    AppUtils.withMainContext {
                        viewState?.showCount(
                            R.string.inactive_selected_account,
                            true
                        )
                        clearAccount()
                    }
                }
                else -> {
                    handleError(result)

                    AppUtils.withMainContext {
                        viewState.hideDialog()
                    }
                }
            }
        }

        else -> {
            handleError(result)

            AppUtils.withMainContext {
                viewState?.hideDialog()
            }
        }
    }

    AppUtils.withMainContext {
        viewState?.showEmpty()
    }
}
