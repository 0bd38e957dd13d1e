/*
 * Sends a confirm or decline for a pending transfer through the presenter's commission use case
 * and turns the outcome into EventBus posts and view updates. run takes the payment and event ids
 * from the presenter's pullRequest details and uses the presenter's requestId as the commission
 * token. It then branches on the result: Success2 posts home-page and operations events, each
 * listed Failure error type gets its own dialog or view calls, and any other result goes to the
 * presenter's handleServerError. View work is wrapped in AppUtils.withMainContext, and every path
 * except Success2 ends with showLoadingIndicator(true).
 */
package pellelia

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.card_payment.me2me.PelleLiaOnRequestPresenter
import com.qualeto.android.presentation.view.card_payment.me2me.CardMe2MeView
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.core.model.event.Operations
import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.format.AppHelper
import kotlinx.coroutines.launch
import moxy.presenterScope

/**
 * The presenter supplies all the state this class reads (pullRequest, requestId, bankAccount,
 * viewState, commissionUseCase); the class itself keeps only the flag that is sent as confirm.
 */
class OnPaymentCoroutine(
    private val presenter: PelleLiaOnRequestPresenter,
    private val isConfirmed: Boolean,
) {
    /**
     * Makes one confirmTransfer call and reacts to its outcome; it returns nothing, so callers see
     * the outcome only through the view state and EventBus posts.
     */
    suspend fun run() {
        // When pullRequest or its details is null, paymentId and eventId are both passed as null,
        // and the request is still sent.
        val transferQrInfo = presenter.pullRequest?.details
        val result = presenter.commissionUseCase.confirmTransfer(
            confirm = isConfirmed,
            paymentId = transferQrInfo?.paymentId,
            eventId = transferQrInfo?.eventId,
            commissionToken = presenter.requestId
        )
        // Result cases other than Success2 and Failure fall to the last branch, which handles them
        // as a generic server error.
        when (result) {
            is Result.Success2 -> {
                with(presenter) {
                    // HomePage receives the account type, or null when bankAccount is null. These
                    // two posts run outside withMainContext, so they run on whatever context
                    // called run.
                    EventBus.post(HomePage(bankAccount?.accType))
                    EventBus.post(Operations(result.data))
                    AppUtils.withMainContext {
                        viewState.showRetryButton()
                    }
                }
                // Returning here skips the trailing block, so a successful transfer does not turn
                // the loading indicator on again.
                return
            }
            is Result.Failure -> {
                // Each branch below smart-casts code to its error type, which is how the branches
                // read fields such as paymentDetails, commission or allowedAmount.
                val code = result.error
                // The three token and intent errors share one dialog, and its OK button calls
                // loadCommission directly. The commission-change branch instead launches
                // loadCommission in presenterScope.
                when (code) {
                    is Error.InvalidCommissionToken, is Error.IntentCommissionMismatch, is Error.IntentUsed -> {
                        AppUtils.withMainContext {
                            presenter.viewState?.hideKeyboard()
                            presenter.viewState.showDialog(
                                R.string.error,
                                R.string.payment_intent_has_already_been_executed_please_start_from_scratch,
                                R.string.try_again
                            ) {
                                // Only BUTTON_OK starts a commission reload; any other button only
                                // closes the dialog.
                                if (it == CardMe2MeView.DialogButton.BUTTON_OK) {
                                    presenter.loadCommission()
                                }
                            }
                            // Only IntentUsed carries paymentDetails. When they are present, they
                            // are transformed and posted as Operations after the dialog is shown.
                            if (code is Error.IntentUsed) {
                                code.paymentDetails?.let {
                                    EventBus.post(Operations(it.transformResponses()))
                                }
                            }
                        }
                    }
                    is Error.PaymentCommissionMismatch, is Error.CommissionChanged -> {
                        AppUtils.withMainContext {
                            with(presenter) {
                                viewState?.hideKeyboard()
                                // The loading indicator is turned on before the dialog opens, and
                                // the trailing block after the when sets it again.
                                viewState?.showLoadingIndicator(true)
                                viewState.showDialog(
                                    R.string.commission_change,
                                    R.string.system_commission_changed__amount,
                                    R.string.try_again
                                ) {
                                    if (it == CardMe2MeView.DialogButton.BUTTON_OK) {
                                        // The reload is started from the dialog callback inside
                                        // presenterScope, so it is tied to the presenter's scope
                                        // and not to this run call.
                                        presenterScope.launch {
                                            presenter.loadCommission()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is Error.RequestExpired -> {
                        AppUtils.withMainContext {
                            with(presenter) {
                                // No button listener is passed, so try_again here only dismisses
                                // the dialog and starts no reload.
                                viewState?.showDialog(
                                    R.string.request_expired,
                                    R.string.request_expired_message,
                                    R.string.try_again
                                )
                                viewState?.hideKeyboard()
                            }
                        }
                    }
                    is Error.InsufficientFunds -> {
                        AppUtils.withMainContext {
                            presenter.viewState?.apply {
                                // The success message and the top-up dialog are both shown on the
                                // same view state.
                                showSuccessMessage()
                                showDialog(
                                    R.string.your_account_is_too_low,
                                    R.string.click_on_top_up_balance_to_open_the_top_up_balance_screen,
                                    R.string.top_up_balance,
                                    R.string.come_later,
                                    buttonListener = { dialogButton ->
                                        if (dialogButton == CardMe2MeView.DialogButton.BUTTON_POSITIVE) {
                                            // Only the positive button opens top-up; the other
                                            // button does nothing beyond closing the dialog.
                                            // No top-up route is in the sources: the request screen closes so the
                                            // balance can be topped up from the home screen.
                                            presenter.viewState?.onCanceled()
                                        }
                                    }
                                )
                                // The keyboard is hidden after the dialog has been requested, in
                                // the same main-context block.
                                hideKeyboard()
                            }
                        }
                    }
                    is Error.Restrictions -> {
                        // A non-blank message goes to the last branch, which shows the server's
                        // title and message. A null or blank message picks one of three cases,
                        // using commission first and then allowedAmount.
                        if (code.message.isNullOrBlank()) {
                            // a present commission object never equals 0.0, so only a missing one skips this branch
                            if ((code.commission ?: 0.0) != 0.0) {
                                // The balance change and the confirmation both receive the
                                // commission's amount value, which may be null, together with the
                                // error's currency.
                                AppUtils.withMainContext {
                                    with(presenter) {
                                        viewState.showBalanceChange(code.commission?.amount?.value, code.currency)
                                        viewState?.showConfirmation(code.commission?.amount?.value, code.currency)
                                    }
                                }
                            } else if (code.allowedAmount ?: 0.0 > 0.0) {
                                // Elvis binds tighter than >, so the test is (allowedAmount ?:
                                // 0.0) > 0.0. For example, allowedAmount 500.0 reaches this
                                // branch, while null or 0.0 falls to the limit_exceeded branch.
                                AppUtils.withMainContext {
                                    with(presenter) {
                                        viewState?.apply {
                                            // The status text gets allowedAmount formatted with
                                            // the currency. The let cannot yield null here,
                                            // because the condition already ensured a positive
                                            // amount.
                                            showTransferStatus(
                                                R.string.exceeding_allowed_limit,
                                                code.allowedAmount?.let { AppHelper.formatWithCodes(it, code.currency, null, 0, 62) }
                                            )
                                        }
                                        // The amount hint receives the raw, unformatted
                                        // allowedAmount and the currency.
                                        viewState.showAmountHint(
                                            code.allowedAmount,
                                            code.currency
                                        )
                                    }
                                }
                            } else {
                                // Reached when allowedAmount is null, zero or negative; for
                                // example, -10.0 shows limit_exceeded with no amount. The hint
                                // below may then receive a null or non-positive value.
                                AppUtils.withMainContext {
                                    with(presenter) {
                                        viewState?.apply {
                                            showTransferStatus(
                                                R.string.limit_exceeded,
                                                null
                                            )
                                        }
                                        viewState.showAmountHint(
                                            code.allowedAmount,
                                            code.currency
                                        )
                                    }
                                }
                            }
                        } else {
                            // The same message is shown twice: once with its title as the Me2Me
                            // error and once as the recipient label.
                            AppUtils.withMainContext {
                                with(presenter) {
                                    viewState?.apply {
                                        showMe2MeError(code.title, code.message)
                                    }
                                    viewState?.apply {
                                        showRecipientLabel(
                                            code.message
                                        )
                                    }
                                }
                            }
                        }
                        // This block runs after whichever Restrictions case ran above, so the
                        // keyboard is hidden in every one of them.
                        AppUtils.withMainContext {
                            presenter.viewState?.apply {
                                hideKeyboard()
                            }
                        }
                    }
                    is Error.RequestLimitExceeded -> {
                        AppUtils.withMainContext {
                            with(presenter) {
                                viewState?.hideKeyboard()
                                // Like the request-expired dialog, this one has no listener, so
                                // its button only closes it.
                                viewState?.showDialog(
                                    R.string.request_limit_exceeded,
                                    R.string.number_of_tms_more_attempts,
                                    R.string.try_again
                                )
                            }
                        }
                    }
                    is Error.MonthlyLimitExceeded -> {
                        AppUtils.withMainContext {
                            with(presenter) {
                                viewState?.hideKeyboard()
                                // showExchangeRate receives the two monthly limit values in the
                                // order allowed limit, then total limit.
                                viewState?.showExchangeRate(
                                    code.allowedMonthlyLimit,
                                    code.monthlyLimit
                                )
                                // The same two limits, plus the currency, go to the amount range
                                // display.
                                viewState?.showAmountRange(
                                    code.allowedMonthlyLimit,
                                    code.monthlyLimit,
                                    code.currency
                                )
                            }
                        }
                    }
                    is Error.NspkError -> {
                        AppUtils.withMainContext {
                            with(presenter) {
                                viewState?.hideKeyboard()
                                // This branch and AbsDecline have the same structure and differ
                                // only in their string resources.
                                viewState?.showDialog(
                                    R.string.payment_error,
                                    R.string.payment_error_try_again_or_contact_support,
                                    R.string.try_again
                                )
                            }
                        }
                    }
                    is Error.AbsDecline -> {
                        AppUtils.withMainContext {
                            with(presenter) {
                                viewState?.hideKeyboard()
                                // The text is the same as in the PaymentDeclined branch, but this
                                // branch posts no Operations event.
                                viewState?.showDialog(
                                    R.string.payment_declined,
                                    R.string.payment_was_declined,
                                    R.string.try_again
                                )
                            }
                        }
                    }
                    is Error.NoConsentFromRecipient -> {
                        AppUtils.withMainContext {
                            with(presenter) {
                                // Unlike most branches, this one does not hide the keyboard, and
                                // its dialog has no listener.
                                viewState?.showDialog(R.string.permit_issue, R.string.permit_issue_mess, R.string.try_again)
                            }
                        }
                    }
                    is Error.PaymentDeclined -> {
                        AppUtils.withMainContext {
                            with(presenter) {
                                // The declined payment is converted and posted as Operations
                                // inside the main-context block, before the dialog opens.
                                EventBus.post(Operations(code.toOperations()))
                                viewState?.showDialog(
                                    R.string.payment_declined,
                                    R.string.payment_was_declined,
                                    R.string.try_again
                                )
                            }
                        }
                    }
                    else -> {
                        // Called directly, outside AppUtils.withMainContext, so it is invoked before the hideKeyboard
                        // block below. Execution then continues to the trailing
                        // showLoadingIndicator(true).
                        presenter.handleServerError(result, null)
                        AppUtils.withMainContext {
                            with(presenter) {
                                viewState?.hideKeyboard()
                            }
                        }
                    }
                }
            }
            else -> {
                // Handles any Result that is neither Success2 nor Failure. The whole result goes
                // to handleServerError, and then the keyboard is hidden and the loading indicator
                // shown in a single block.
                presenter.handleServerError(result, null)
                AppUtils.withMainContext {
                    presenter.viewState?.apply {
                        hideKeyboard()
                        showLoadingIndicator(true)
                    }
                }
                // The return is needed because this branch has already shown the loading
                // indicator; without it, the trailing block would run as well.
                return
            }
        }
        // Only Failure branches reach this point, so it runs after each branch's own main-context
        // work has finished.
        AppUtils.withMainContext {
            with(presenter) {
                viewState?.showLoadingIndicator(true)
            }
        }
    }
}
