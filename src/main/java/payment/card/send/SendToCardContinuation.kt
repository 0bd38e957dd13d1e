/*
 * Runs a card top-up for PaymentByCardNumberPresenter: it notifies the payment form, requests an
 * A2C operation token, and then calls payByCard with that token. A successful payment posts
 * Operations and HomePage events on EventBus and then shows the operation. A failed payment is
 * matched against specific Error subtypes, and each matched subtype shows its own dialog or screen
 * through presenter.viewState. Unmatched errors and any other non-success results go to
 * presenter.handleServerError, followed by showFailure. Every presenter.viewState call is wrapped
 * in AppUtils.withMainContext, while the token and payment requests are made outside it.
 */
package payment.card.send

import app.util.AppUtils
import com.qualeto.android.domain.entity.card.OperationName
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.code.IncomeTypeCodeDispatcher
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.MessageConverters
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.PreviewAction
import com.qualeto.android.presentation.presenter.card_payment.by_card_number.PaymentByCardNumberPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentCallbackDispatcher
import com.qualeto.android.presentation.presenter.services.accounting.payment.PaymentDispatchAction
import com.qualeto.android.services.feature.peltaria.ui.merchants.MerchantsActionLambda
import com.qualeto.android.services.feature.peltaria.ui.merchants.MerchantsDependencyFactory
import com.qualeto.android.ui.fragment.payment.barcode.error.LazyActionInvoker
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.core.model.event.Operations
import app.crypto.result.Result
import payment.card.CardToken

/**
 * Holds the amount and an optional card number for one send attempt; a null cardNumber means the
 * recipient comes from presenter.recipientState instead.
 */
class SendToCardContinuation(
    private val presenter: PaymentByCardNumberPresenter,
    private val amount: Double,
    private val cardNumber: String?,
) {

    /**
     * Returns Unit, so its outcome reaches others only through the view state, the payment form
     * and EventBus events.
     */
    suspend fun sendToCard() {
        // Marks the form as continuing before the token request; onSuccess is called on the form
        // only if the token request succeeds.
        presenter.paymentForms.value
            .onContinue(true, presenter.analyticsScreen, presenter.analyticsSource)

        // The token is requested with the sender account number and presenter.requestKey; with no
        // sender account, a null account number is passed. Any non-Success result skips the
        // payment and goes to the else branch.
        when (val result = presenter.operationInteractor.requestOperationToken(
            OperationName.A2C,
            amount,
            presenter.senderAccount?.accNumber,
            presenter.requestKey
        )) {
            is Result.Success -> {
                presenter.paymentForms.value.onSuccess()

                // This token is the one sent to payByCard. Example: if cardNumber is null, the
                // recipient's partnerCardId becomes toPartnerId; if a card number was entered,
                // toPartnerId is null and only recipientCard identifies the target.
                val tokenToSend = (result.data as CardToken).token

                // 2 · toPartnerId — если выбрали счёт партнёра
                val toPartnerId: String? =
                    presenter.recipientState.recipient.takeIf { cardNumber == null }?.partnerCardId

                // 3 · отправляем пополнение
                val paymentResult = presenter.paymentInteractor.payByCard(
                    tokenToSend = tokenToSend,
                    amount = amount,
                    recipientCard = cardNumber,
                    toPartnerId = toPartnerId,
                    senderAccNumber = presenter.senderAccount?.accNumber
                )


                // On success the events are posted in order: first the returned operations, then
                // the home page index, and only then is the view told to show the operation with a
                // null argument.
                if (paymentResult is Result.Success) {
                    val operations = paymentResult.data
                    EventBus.post(Operations(operations))
                    // Example: an RKO sender account yields HomePage(0), while any other account
                    // type, or no sender account, yields HomePage(1).
                    EventBus.post(
                        HomePage(
                            if (presenter.senderAccount?.accType == AccountType.RKO) 0 else 1
                        )
                    )
                    AppUtils.withMainContext {
                        presenter.viewState.showOperation(null)
                    }
                }

                // The failure checks below are separate if statements, not an else chain. Each one
                // tests one or more Error subtypes and marks the error as handled by adding it to
                // its own errors collection.
                if (paymentResult is Result.Failure) {
                    val e = paymentResult.error as Error
                    if (e is Error.AccountsMustBeDifferent) {
                        e.errors.add(e)
                        AppUtils.withMainContext {
                            presenter.viewState?.showFailure()
                            // Unlike the other branches, this one takes its title and message text
                            // from the error itself.
                            presenter.viewState?.showMessage(
                                apply = 2132017799,
                                cancel = 2132017402,
                                titleText = e.title,
                                messageText = e.message,
                                cancelAction = MessageConverters(13, presenter),
                                action = PreviewAction(8, presenter)
                            )
                        }
                    }

                    if (e is Error.UnsupportedCard) {
                        e.errors.add(e)
                        AppUtils.withMainContext {
                            presenter.viewState?.showFailure()
                            presenter.viewState?.showMessage(
                                title = 2132017925,
                                message = 2132017924,
                                apply = 2132017922,
                                cancel = 2132017923,
                                cancelAction = LazyActionInvoker(6, presenter),
                                action = PaymentDispatchAction(4, presenter)
                            )
                        }
                    }
                    // ошибки токена комиссии или намерения платежа
                    if (e is Error.InvalidCommissionToken
                        || e is Error.IntentCommissionMismatch
                        || e is Error.IntentUsed
                    ) {
                        e.errors.add(e)
                        AppUtils.withMainContext {
                            presenter.viewState?.showFailure()
                            presenter.viewState.showMessage(
                                title = 2132017835,
                                message = 2132017834,
                                apply = 2132019461,
                                action = IncomeTypeCodeDispatcher(11, presenter)
                            )
                            // обновляем список операций
                            val operation = if (e is Error.IntentUsed) e else null
                            // Only IntentUsed supplies payment details here. For
                            // InvalidCommissionToken and IntentCommissionMismatch, operation is
                            // null and no Operations event is posted.
                            operation?.paymentDetails?.let {
                                // An Operations event is posted even though the payment failed, so
                                // the operations list is refreshed.
                                EventBus.post(Operations(it.transformResponses()))
                            }
                        }
                    }

                    // сумма или комиссия изменились
                    if (e is Error.PaymentCommissionMismatch || e is Error.CommissionChanged) {
                        e.errors.add(e)
                        AppUtils.withMainContext {
                            presenter.viewState?.showFailure()
                            // The action receives the presenter and the same amount that was just
                            // sent.
                            presenter.viewState.showMessage(
                                title = 2132017815,
                                message = 2132017814,
                                apply = 2132019461,
                                action = RetryCommissionAction(presenter, amount)
                            )
                        }
                    }
                    if (e is Error.Restrictions) {
                        e.errors.add(e)
                        // onRestrictionAlert runs before the switch to the main context, and this
                        // branch shows a confirmation rather than calling showFailure.
                        presenter.onRestrictionAlert(e)
                        AppUtils.withMainContext {
                            presenter.viewState?.showConfirmation()
                        }
                    }

                    // Neither this branch nor the AccountOpening branch calls showFailure; each
                    // only shows its message.
                    if (e is Error.AccountUnavailable) {
                        e.errors.add(e)
                        AppUtils.withMainContext {
                            presenter.viewState?.showMessage(
                                title = 2132017805,
                                message = 2132017804,
                                apply = 2132019461,
                                action = PaymentCallbackDispatcher(3, presenter)
                            )
                        }
                    }

                    if (e is Error.AccountOpening) {
                        e.errors.add(e)
                        AppUtils.withMainContext {
                            presenter.viewState?.showMessage(
                                title = 2132017803,
                                message = 2132017802,
                                apply = 2132019461
                            )

                            // The Restrictions error passed here is built in place, with a title
                            // read through context.getString using the same number passed as the
                            // message just above.
                            presenter.viewState.showRestrictions(
                                Error.Restrictions(
                                    title = presenter.context.getString(2132017802)
                                )
                            )

                        }
                    }
                    if (e is Error.BetweenAccountsPaymentError) {
                        e.errors.add(e)
                        AppUtils.withMainContext {
                            presenter.viewState?.showFailure()
                            presenter.viewState?.showMessage(
                                title = 2132017813,
                                message = 2132017812,
                                apply = 2132017799,
                                cancel = 2132017402,
                                cancelAction = MerchantsActionLambda(7, presenter),
                                action = MerchantsDependencyFactory(3, presenter)
                            )
                        }
                    }
                    // ошибка уже обработана одним из условий выше
                    if (e.errors.contains(e)) {
                        // Because each matched branch adds e to e.errors, this check returns early
                        // once any branch has run, so the generic handler is skipped.
                        return
                    }
                    // Reached only for failures that no branch above claimed; the generic handler
                    // receives the whole failure result.
                    presenter.handleServerError(paymentResult, null)
                    AppUtils.withMainContext {
                        presenter.viewState?.showFailure()
                    }
                    // Returning here stops the check below from handling this failure a second
                    // time.
                    return
                }

                // результат не успех и не ошибка — общая обработка
                if (paymentResult !is Result.Success) {
                    // Failures have already returned by this point, so this runs only for results
                    // that are neither Success nor Failure.
                    presenter.handleServerError(paymentResult, null)
                    AppUtils.withMainContext {
                        presenter.viewState?.showFailure()
                    }
                }
            }
            else -> {
                // A failed token request ends here, before payByCard is called and without calling
                // onSuccess on the form.
                presenter.handleServerError(result, null)
                AppUtils.withMainContext {
                    presenter.viewState?.showFailure()
                }
            }
        }
    }
}
