/*
 * Sends a replenishment transfer through the presenter's interactor and turns the result into
 * view-state calls and EventBus events. RequestCoroutine builds the request from its own amount
 * and from the presenter's bankAccount and selectedBank. It awaits transferToCard, then branches
 * on Success or Failure, and on failures by error type. View calls run inside
 * AppUtils.withMainContext. The nested RetryPaymentInnerCoroutine is launched on presenter.scope
 * from the commission-changed dialog and asks the presenter for the commission again with the same
 * amount.
 */
package app.presenter.cardaccount

import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.request.FpsRequestReplenishmentPresenter
import kotlinx.coroutines.launch
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.core.model.event.Operations
import com.qualeto.core.model.event.Ui
import app.crypto.result.Result

internal class RequestCoroutine(
    private val presenter: FpsRequestReplenishmentPresenter,
    private val amount: Double?
) {

    suspend fun invoke() {
        // When bankAccount is null, currency and accNumber are passed as null. selectedBank is
        // read with no null check, so it must be set before invoke runs.
        val result = presenter.interactor.transferToCard(
            amount = amount,
            currency = presenter.bankAccount?.currency?.code,
            bankId = presenter.selectedBank.id,
            accNumber = presenter.bankAccount?.accNumber
        )
        when (result) {
            is Result.Success -> {
                val operation: Operation = result.data
                // Both posts run before the switch to the main context, so listeners receive the
                // new operation, as a one-element list, before showRequestSent is called.
                EventBus.post(Operations(listOf<Operation>(operation)))
                EventBus.post(HomePage(1))
                AppUtils.withMainContext {
                    presenter.viewState?.showRequestSent()
                }
            }

            is Result.Failure -> {
                val error = result.error
                when {
                    // These three errors share one dialog. Only IntentUsed also posts operations,
                    // and only when its paymentDetails is non-null, in which case they come from
                    // transformResponses.
                    error is Error.InvalidCommissionToken ||
                            error is Error.IntentCommissionMismatch ||
                            error is Error.IntentUsed -> {
                        AppUtils.withMainContext {
                            presenter.viewState?.showFailure()
                            // The dialog's callback (IncomeTypeCodeDispatcher 8) is in no source: its button only closes it.
                            presenter.viewState.showInfoDialog(
                                titleRes = R.string.main_payments_error_invalid_commission_title,
                                messageRes = R.string.main_payments_error_invalid_commission_message,
                                positiveButtonText = R.string.ok_button,
                            )


                            (error as? Error.IntentUsed)?.let { intentUsed ->
                                intentUsed.paymentDetails?.let { details ->
                                    EventBus.post(
                                        Operations(details.transformResponses())
                                    )
                                }

                            }
                        }
                    }

                    // Unlike the branch above, this dialog's OK button retries. It launches
                    // RetryPaymentInnerCoroutine with the same amount, which requests the
                    // commission again rather than resubmitting the transfer.
                    error is Error.PaymentCommissionMismatch ||
                            error is Error.CommissionChanged -> {
                        AppUtils.withMainContext {
                            presenter.viewState?.showFailure()
                            presenter.viewState.showInfoDialog(
                                titleRes = R.string.payments_commission_may_have_changed_title,
                                messageRes = R.string.payments_commission_may_have_changed_summary,
                                positiveButtonText = R.string.ok_button,
                                positiveButtonAction = { presenter.scope.launch { RetryPaymentInnerCoroutine(presenter, amount).invoke() } }
                            )
                        }
                    }

                    // This branch makes no showFailure call. The view gets the error's resultCode,
                    // the selected bank and partnerLink, with a null link replaced by an empty
                    // string.
                    error is Error.NoPermission -> {
                        AppUtils.withMainContext {
                            presenter.viewState?.showRequestResult(
                                error.resultCode,
                                presenter.selectedBank,
                                error.partnerLink.orEmpty()
                            )
                        }
                    }

                    // Here the dialog is shown before showFailure, the reverse of the commission
                    // branches.
                    error is Error.NspkError -> {
                        AppUtils.withMainContext {
                            presenter.viewState?.let {
                                it.showInfoDialog(titleRes = R.string.main_payments_error_nspk_title, messageRes = R.string.main_payments_error_nspk_message, positiveButtonText = R.string.ok_button)
                            }
                            presenter.viewState?.showFailure()
                        }
                    }
                    // This branch shows only a dialog; showFailure is not called.
                    error is Error.NoConsentFromRecipient -> {
                        AppUtils.withMainContext {
                            presenter.viewState?.let {
                                it.showInfoDialog(titleRes = R.string.payment_error_no_consent_title, messageRes = R.string.payment_error_no_consent_message, positiveButtonText = R.string.ok_button)
                            }
                        }
                    }

                    // After the user dismisses the dialog with its button, showRetryOption is
                    // called.
                    error is Error.DisabledBank -> {
                        // The bank list refresh is posted before the dialog and runs outside the
                        // AppUtils.withMainContext block.
                        EventBus.post(Ui.RefreshListOfBank())
                        AppUtils.withMainContext {
                            presenter.viewState?.let {
                                it.showInfoDialog(
                                    titleRes = R.string.disabled_bank_title,
                                    messageRes = R.string.disabled_bank_message,
                                    positiveButtonText = R.string.got_it_btn,
                                    positiveButtonAction = { presenter.viewState?.showRetryOption() }
                                )
                            }
                        }
                    }

                    else -> {
                        // Unmatched errors pass the whole result to handleServerError before
                        // showFailure runs on the main context. The outer else branch uses the
                        // opposite order.
                        presenter.handleServerError(result, null)
                        AppUtils.withMainContext {
                            presenter.viewState?.showFailure()
                        }
                    }
                }

            }

            else -> {
                // Reached by any Result that is neither Success nor Failure.
                AppUtils.withMainContext {
                    presenter.viewState?.showFailure()
                }
                presenter.handleServerError(result, null)
            }
        }
        // Runs after whichever branch completed, success included, so showEmpty follows that
        // branch's view calls. A retry launched from the dialog runs later on presenter.scope,
        // after this point.
        AppUtils.withMainContext {
            presenter.viewState?.showEmpty()
        }
    }

    /**
     * Coroutine started from the commission-changed dialog callback; requests the commission again.
     */
    class RetryPaymentInnerCoroutine(
        private val presenter: FpsRequestReplenishmentPresenter,
        private val amount: Double?
    ) {

        /**
         * Makes no transfer. It only forwards the unchanged amount, which may be null, to
         * requestCommission.
         */
        suspend fun invoke() {
            presenter.requestCommission(amount)
        }
    }
}
