/*
 * Sends an SBP payment request built from the presenter's selected bank detail, selected account,
 * phone number and commission token, then branches on the returned Result. On success it posts
 * Operations and HomePage events on the EventBus and shows the first operation on the main
 * context. On failure it hides loading and maps each known error type to a dialog. Some dialog
 * buttons close the form, some start a fresh request through launchRetryPayment, and some build a
 * ResetPaymentWithAmount. Unmatched errors go to handleServerError.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.payment

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.core.model.event.Operations
import app.crypto.result.Result

/**
 * Sends the SBP payment for [amount] and reacts to the result on the view:
 * shows the created operation on success or a matching alert for each known error.
 */
internal suspend fun SbpPaymentPresenter.sendPayment(amount: Double) {
    // The selected detail and account are read through safe calls, so an unset selection forwards
    // null for bankId, currencyCode or accNumber rather than throwing here.
    val result = facade.sendPayment(
        amount,
        selectedDetail?.bankDetails?.bankId,
        selectedAccount?.currencyCode,
        args.operation.phoneNumber,
        selectedAccount?.accNumber,
        commissionToken
    )
    when (result) {
        is Result.Success -> {
            // This runs before the null check on the data, so the form continues even when a
            // success carries no transactions.
            paymentForms.onContinue()
            val transactions = result.data
            // With null data nothing is posted and no operation is shown.
            if (transactions != null) {
                // Operations is posted before HomePage, so subscribers get the new transactions
                // before the tab switch.
                EventBus.post(Operations(transactions))
                // Settlement (RKO) accounts open the first home page tab, others the second one
                val homeTab = when (selectedAccount?.accType) {
                    AccountType.RKO -> 0
                    else -> 1
                }
                EventBus.post(HomePage(homeTab))
                AppUtils.withMainContext {
                    // Only the first transaction is shown, and an empty list shows nothing.
                    transactions.firstOrNull()?.let { viewState.showOperation(it) }
                }
            }
        }
        is Result.Failure -> {
            // Loading is hidden once for every failure before the error-specific branch runs.
            AppUtils.withMainContext {
                viewState?.hideLoading()
            }
            when (val error = result.error) {
                is Error.InvalidCommissionToken, is Error.IntentCommissionMismatch, is Error.IntentUsed -> AppUtils.withMainContext {
                    viewState?.hideLoading()
                    viewState.showInfoDialog(2132017835, 2132017834, positiveButtonText = 2132019461,
                        positiveButtonAction = { viewState?.closeForm() }
                    )
                    // The safe cast is needed because this branch also matches the two other error
                    // types, and only IntentUsed carries paymentDetails.
                    val usedOperation = (error as? Error.IntentUsed)?.paymentDetails
                    if (usedOperation != null) {
                        EventBus.post(Operations(usedOperation.transformResponses()))
                    }
                }
                is Error.PaymentCommissionMismatch, is Error.CommissionChanged -> AppUtils.withMainContext {
                    viewState?.hideLoading()
                    // The positive button calls launchRetryPayment, which starts a new coroutine
                    // in presenterScope and calls sendPayment again with the same amount. The
                    // retry reads the selection and commissionToken as they are when the button is
                    // pressed.
                    viewState.showInfoDialog(2132017815, 2132017814, positiveButtonText = 2132019461,
                        positiveButtonAction = { launchRetryPayment(amount) }
                    )
                }
                is Error.InvalidBank -> AppUtils.withMainContext {
                    // ResetPaymentWithAmount is built and invoked only when the positive button is
                    // pressed. It gets this presenter and the original amount.
                    viewState?.showInfoDialog(2132017907, 2132017906,
                        positiveButtonAction = { ResetPaymentWithAmount(this@sendPayment, amount).invoke() }
                    )
                }
                is Error.AbsDecline -> AppUtils.withMainContext {
                    viewState?.showInfoDialog(2132018000, 2132017999, positiveButtonText = 2132019461)
                }
                is Error.Restrictions -> {
                    // onRestrictionAlert runs directly, outside the AppUtils.withMainContext block that the other
                    // branches use.
                    onRestrictionAlert(error)
                    AppUtils.withMainContext {
                        viewState?.onPaymentRestricted()
                    }
                }
                is Error.TechnicalError -> AppUtils.withMainContext {
                    viewState?.showInfoDialog(2132018087, 2132018086)
                }
                is Error.RequestLimitExceeded -> AppUtils.withMainContext {
                    viewState?.showInfoDialog(2132017897, 2132017896, positiveButtonText = 2132019461)
                }
                is Error.SelectRecipientAccount -> AppUtils.withMainContext {
                    viewState?.showInfoDialog(2132017911, 2132017910, positiveButtonText = 2132018136)
                }
                is Error.NspkError -> AppUtils.withMainContext {
                    viewState?.showInfoDialog(2132018075, 2132018074, positiveButtonText = 2132019461)
                }
                is Error.BadBank -> AppUtils.withMainContext {
                    viewState?.showInfoDialog(2132017903, 2132017902)
                }
                is Error.NoConsentFromRecipient -> AppUtils.withMainContext {
                    viewState?.showInfoDialog(2132017909, 2132017908, positiveButtonText = 2132019461)
                }
                is Error.DisabledBank -> AppUtils.withMainContext {
                    // Unlike the other dialogs, this one sets both buttons. Negative closes the
                    // form and positive resets the payment with the same amount.
                    viewState?.showInfoDialog(2132017810, 2132017809, positiveButtonText = 2132017808,
                        negativeButtonAction = { viewState?.closeForm() },
                        positiveButtonAction = { ResetPaymentWithAmount(this@sendPayment, amount).invoke() }
                    )
                }
                is Error.PaymentDeclined -> AppUtils.withMainContext {
                    // A declined payment still produces operations, and they are posted before the
                    // dialog is shown.
                    EventBus.post(Operations(error.toOperations()))
                    viewState?.showInfoDialog(2132018000, 2132017999, positiveButtonText = 2132019461)
                }
                is Error.InvalidFormat -> AppUtils.withMainContext {
                    viewState?.showInfoDialog(2132017903, 2132017811, positiveButtonText = 2132019461)
                }
                else -> handleServerError(result, null)
            }
        }
        else -> {
            // This path covers results that are neither Success nor Failure. Here the server error
            // is handled first and loading is hidden afterwards, the reverse of the Failure order.
            handleServerError(result, null)
            AppUtils.withMainContext {
                viewState?.hideLoading()
            }
        }
    }
}
