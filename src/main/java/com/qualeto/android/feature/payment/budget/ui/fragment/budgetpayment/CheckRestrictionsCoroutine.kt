package com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment

import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.feature.payment.budget.R
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.delay
import app.crypto.result.Result

/**
 * Returns without any view update when no account or account number is selected; a null fee amount
 * is passed to the lookup unchanged.
 */
suspend fun EnsPaymentPresenter.checkRestrictionsCoroutine(feeAmount: Double?) {
    // Waits 300 ms first, so the account read below is whatever is selected after the pause.
    delay(300)
    val account = selectedAccount ?: return
    val accNumber = account.accNumber ?: return

    when (val result = feeRepository.lookup(
        accNumber,
        feeAmount
    )) {

        is Result.Success -> {
            currency = result.data.token

            z_2.o {
                viewState?.showRetry()
                // A missing amount is shown as 0.0.
                viewState?.showAmounts(
                    result.data.amount.value ?: 0.0, null, null
                )
            }
        }

        is Result.ErrorResult -> {
            when (val error = result.error) {
                is Error.Restrictions -> {
                    z_2.o {
                        viewState?.showRestrictions(error)
                    }
                }
                is Error.RestrictionsC2b -> {
                    z_2.o {
                        viewState?.showDialog(
                            // string resource id
                            titleRes = 2132019461,
                            title = error.title,
                            message = error.message
                        )
                        viewState?.showConfirmation()
                    }
                }
                is Error.InactiveAccount, is Error.AccountNotFound -> {
                    z_2.o {
                        viewState?.showCount(
                            message = R.string.inactive_selected_account,
                            clean = true
                        )
                        // Only inactive or unknown accounts are cleared, after the message is
                        // shown.
                        clearAccount()
                    }
                }
                else -> {
                    // All other errors and non-success results go through handleError, then the
                    // dialog is hidden.
                    handleError(result)

                    z_2.o {
                        viewState.hideDialog()
                    }
                }
            }
        }

        else -> {
            handleError(result)

            z_2.o {
                viewState?.hideDialog()
            }
        }
    }

    // Runs after every branch, success included.
    z_2.o {
        viewState?.showEmpty()
    }
}
