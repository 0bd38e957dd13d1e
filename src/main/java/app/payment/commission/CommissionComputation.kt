/*
 * Computes the commission for a previewed payment and updates the preview screen with the result.
 * It picks the source account by organization type and records that account's number on the
 * presenter. It then asks signPayment for a commission and an error, and maps the error kind to a
 * recipient message, a reload or an amount display. Two local flags collect the button outcome,
 * and one final setButtonsState call publishes them. Every view call goes through
 * AppUtils.withMainContext.
 */
package app.payment.commission

import app.format.AppHelper
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.android.presentation.presenter.payment.new_payment_preview.NewPaymentPreviewPresenter
import com.qualeto.core.data.entity.network.base.Error

/**
 * Initial button state for the pending request. Every path, including the early return below,
 * is matched by a final setButtonsState call.
 */
internal suspend fun computeCommission(presenter: NewPaymentPreviewPresenter) {
    // The first argument is true only here; both later setButtonsState calls pass false for it.
    AppUtils.withMainContext { presenter.viewState.setButtonsState(true, false, false) }

    // Only INDIVIDUAL and PERSONAL have an account lookup. Any other type, or a null account,
    // shows the generic error, blocks continue and returns here.
    val account = when (presenter.paymentData.organizationType) {
        OrganizationType.INDIVIDUAL -> presenter.bankRepository.getRkoAccount()
        OrganizationType.PERSONAL -> presenter.bankRepository.cardAccount()
        else -> null
    } ?: run {
        AppUtils.withMainContext {
            presenter.viewState.showError()
            presenter.viewState.setButtonsState(false, true, false)
        }
        return
    }

    val balanceAccount = account.accType
    // This is assigned before signPayment is called with the presenter, so that call sees this
    // account's number.
    presenter.paymentSignature = account.accNumber

    // A null throwable falls into the else branch below, where a missing commission is still
    // handled as a failure.
    val (commission, throwable) = NewPaymentPreviewPresenter.signPayment(presenter)
    var isContinueButtonBlocked = false
    var isTransfersLimit = false

    // ForceUpdate only reloads and leaves both flags false, and the final button update below
    // still runs.
    when (throwable) {
        is Error.ForceUpdate -> AppUtils.withMainContext { presenter.reload() }
        is Error.Restrictions -> {
            // Restrictions sets both flags, whichever message is picked below.
            isTransfersLimit = true
            isContinueButtonBlocked = true

            val message = throwable.message
            // Messages are tried in this order: the server message, then (with a zero commission)
            // the remaining transfer amount, then the remaining tax amount, then a generic text. A
            // nonzero commission shows the commission pattern instead.
            if (message != null) {
                AppUtils.withMainContext { presenter.viewState.showRecipient(message) }
            } else {
                // A null commission, amount or value counts as 0.0. For example, a null commission
                // with allowedAmount 500.0 shows the transactions-remain text with 500.0 formatted
                // in throwable.currency.
                val commissionValue = throwable.commission?.amount?.value ?: 0.0
                if (commissionValue == 0.0) {
                    val allowedAmount = throwable.allowedAmount ?: 0.0
                    if (allowedAmount > 0.0) {
                        AppUtils.withMainContext {
                            val transactionsRemain = throwable.allowedAmount
                            presenter.viewState.showRecipient(
                                presenter.context.getString(
                                    R.string.payment_preview_err_transactions_remain_pattern,
                                    transactionsRemain?.let { AppHelper.formatWithCodes(it, throwable.currency, null, 0, 62) }
                                )
                            )
                        }
                    } else {
                        // This is reached only when allowedAmount is null, zero or negative, and
                        // the tax allowance gets the same positive check.
                        val allowedAmountForTaxes = throwable.allowedAmountForTaxes ?: 0.0
                        if (allowedAmountForTaxes > 0.0) {
                            AppUtils.withMainContext {
                                val taxesRemain = throwable.allowedAmountForTaxes
                                presenter.viewState.showRecipient(
                                    presenter.context.getString(
                                        R.string.payment_preview_err_taxes_transactions_remain_pattern,
                                        taxesRemain?.let { AppHelper.formatWithCodes(it, throwable.currency, null, 0, 62) }
                                    )
                                )
                            }
                        } else {
                            AppUtils.withMainContext {
                                presenter.viewState.showRecipient(presenter.context.getString(R.string.payment_preview_err_transactions))
                            }
                        }
                    }
                } else {
                    AppUtils.withMainContext {
                        // INDIVIDUAL gets the new-recipient wording, and every other type shares
                        // the general pattern.
                        val stringRes = when (presenter.paymentData.organizationType) {
                            OrganizationType.INDIVIDUAL -> R.string.payment_preview_err_transactions_to_new_recipient_pattern
                            else -> R.string.payment_preview_err_transactions_pattern
                        }

                        // This is null when the amount or its value is missing, and the fraction
                        // digits come from AppHelper.defaultFractionDigits for the value.
                        val commissionText =
                            throwable.commission?.amount?.let { a ->
                                a.value?.let { v ->
                                    AppHelper.formatWithCodes(v, a.currency?.code, a.currency?.symbol, AppHelper.defaultFractionDigits(v), 0)
                                }
                            }
                        presenter.viewState.showRecipient(presenter.context.getString(stringRes, commissionText))
                    }
                }
            }
        }
        is Error.InsufficientFunds -> AppUtils.withMainContext {
            // This branch only shows a message; neither flag is set, so the final call passes
            // false for both.
            presenter.viewState.showRecipient(presenter.context.getString(R.string.payment_preview_err_insufficient_balance))
        }
        else -> {
            // This covers a null throwable and every other error type; without a commission,
            // isContinueButtonBlocked is set and the generic error is shown.
            if (commission == null) {
                isContinueButtonBlocked = true
                AppUtils.withMainContext { presenter.viewState.showError() }
            } else {
                AppUtils.withMainContext {
                    // The currency falls back to an empty string when signPayment's currency is
                    // null.
                    presenter.viewState.showAmount(
                        amount = commission,
                        currency = presenter.paymentData.signPayment.currency.orEmpty()
                    )
                }
            }
        }
    }

    // Update buttons after server responded into end of the method
    AppUtils.withMainContext {
        // This runs on every path that got past the account lookup, including ForceUpdate and
        // insufficient funds.
        presenter.viewState.setButtonsState(
            false,
            isContinueButtonBlocked,
            isTransfersLimit,
        )
    }
}
