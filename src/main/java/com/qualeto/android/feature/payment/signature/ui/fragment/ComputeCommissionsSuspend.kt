/*
 * Handles the result of uploading the payments' attachments during signing, as a suspend extension
 * on SignPaymentsPresenter. On success it stores the returned fee and token in presenter fields,
 * checks whether the account balance covers payment and fee, and shows the confirmation state. On
 * a Failure it hides the list and then tests the error against several error classes. Each class
 * it handles adds the error to the error's own errors collection, and any error left outside that
 * collection at the end goes to handleServerError. View calls run through
 * AppUtils.withMainContext, while presenter fields are set directly in the calling coroutine.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

import app.crypto.result.Result
import app.events.model.PaymentOperation
import app.format.AppHelper
import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.domain.entity.payment.PaymentType
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.launch
import moxy.presenterScope

suspend fun SignPaymentsPresenter.run(
        payments: List<PaymentOperation>,
        amount: Double,
        paymentIds: List<String>
) {
    val account = findSelectedAccount()
    // With no selected account the account number is an empty string; one token per payment is
    // sent, in list order.
    val uploadResult = confirmationInteractor.uploadAttachments(account?.accNumber.orEmpty(),
            payments.map { it.paymentToken })
    if (uploadResult is Result.Success) {
        val data = uploadResult.data
        isProcessing = false
        // Amount updating stays on only while active signatures exist; the balance check below can
        // turn it off again.
        isUpdatingAmount = getActiveSignatures().isNotEmpty()
        // A missing fee is treated as 0.0, so the check below then weighs only the payment amount.
        var amountValue = data.amount.value ?: 0.0
        pendingTitle = data.token
        val type = findSelectedAccount()?.accType
        val debt = findSelectedAccount()?.saldo ?: 0.0
        // Хватает ли средств на счёте для оплаты
        val penalty = when (type) {
            // For RKO and CARD, amount and fee share one balance: amount 900, fee 150 and saldo
            // 1000 give 1050 > 1000, so penalty is true. Other types compare the amount with their
            // own saldo and the fee with the saldo of the first RKO account, or 0.0 if there is
            // none, so any positive fee then counts as a shortfall.
            AccountType.RKO, AccountType.CARD -> amountValue + amount > debt
            else -> amount > debt || amountValue > (accounts?.find { it.accType == AccountType.RKO }?.saldo ?: 0.0)
        }
        // A shortfall turns amount updating off and hides the header before the confirmation state
        // is shown.
        if (penalty) {
            isUpdatingAmount = false
            AppUtils.withMainContext {
                viewState?.setHeaderVisible(false)
            }
        }
        // The fee is passed separately from the amount, together with the selected account's
        // currency.
        amountText = buildAmountMessage(amount, findSelectedAccount()?.currency, amountValue)
        AppUtils.withMainContext {
            viewState?.setListVisible(false)
            viewState?.setButtonsVisible(true)
            viewState?.hideKeyboard()
            viewState?.showSuccess()
        }
    } else {
        when (uploadResult) {
            is Result.Failure -> {
                val apiError = uploadResult.error

                // The list is hidden for every Failure, before the error type is looked at.
                AppUtils.withMainContext {
                    viewState.setListVisible(false)
                }
                // Adding the error to its own errors collection marks it handled and skips the
                // generic handler at the end. For Restrictions this happens even when neither
                // branch below shows anything.
                if (apiError is Error.Restrictions) {
                    apiError.errors.add(apiError)
                    val message = apiError.message
                    val details = apiError.details
                    isProcessing = true
                    if (!message.isNullOrBlank()) {
                        pendingMessage = message
                        AppUtils.withMainContext {
                            viewState.showSuccess()
                        }
                    } else if (details != null && details.isNotEmpty()) {
                        // Null entries and null commissions count as zero: 10.0, null and 5.5 give
                        // 15.5, formatted in the first detail's currency. A total of exactly 0.0
                        // leaves amountText and the view unchanged.
                        val amountValue = details.sumOf { it?.commission ?: 0.0 }
                        if (amountValue != 0.0) {
                            amountText = context.getString(2132018716,
                                    AppHelper.formatWithCodes(amountValue, details.firstOrNull()?.currency, null, 0, 62))
                            AppUtils.withMainContext {
                                viewState.hideKeyboard()
                                viewState.showSuccess()
                            }
                        }
                    }
                }
                // Title and message resources are chosen by whether more than one payment id was
                // passed. On dismiss, clientEvents runs first and the screen closes only after it
                // returns.
                if (apiError is Error.PaymentNotFound || apiError is Error.PaymentSent) {
                    apiError.errors.add(apiError)
                    AppUtils.withMainContext {
                        viewState.hideDialog()
                        viewState.showInfoDialog(
                                titleRes = if (paymentIds.size > 1) 2132017880 else 2132017879,
                                messageRes = if (paymentIds.size > 1) 2132017876 else 2132017875,
                                positiveButtonText = 2132019461,
                                dismissAction = {
                                    presenterScope.launch {
                                        eventInteractor.clientEvents()
                                        AppUtils.withMainContext {
                                            viewState.closeScreen()
                                        }
                                    }
                                }
                        )
                    }
                }
                // Unlike the branch above, dismissing this dialog only calls clientEvents and
                // leaves the screen open.
                if (apiError is Error.PaymentDataDiffers) {
                    apiError.errors.add(apiError)
                    AppUtils.withMainContext {
                        viewState.hideDialog()
                        viewState.showInfoDialog(
                                titleRes = 2132017871,
                                messageRes = 2132017869,
                                positiveButtonText = 2132019461,
                                dismissAction = {
                                    presenterScope.launch {
                                        eventInteractor.clientEvents()
                                    }
                                }
                        )
                    }
                }
                // A null badPayments list counts as zero and picks the single variant; the message
                // lists the bad payments' dstName values joined by commas.
                if (apiError is Error.MultipleValidationError) {
                    apiError.errors.add(apiError)
                    AppUtils.withMainContext {
                        viewState.hideDialog()
                        viewState.showInfoDialog(
                                titleRes = if ((apiError.badPayments?.size ?: 0) > 1) 2132017829 else 2132017828,
                                positiveButtonText = 2132019461,
                                messageText = context.getString(
                                        if ((apiError.badPayments?.size ?: 0) > 1) 2132017859 else 2132017858,
                                        apiError.badPayments?.joinToString(", ") { it.dstName }),
                        )
                    }
                }
                // The error is marked handled first and removed again below when no payment of a
                // supported type matches, which lets the generic handler run.
                if (apiError is Error.ValidationError) {
                    apiError.errors.add(apiError)
                    AppUtils.withMainContext {
                        viewState.hideDialog()
                    }
                    val orgs = eventInteractor.findOperations()
                    // This local payments shadows the parameter: a lazy sequence over all
                    // operations' payments with null lists skipped. Only the first payment id is
                    // matched against paymentToken.
                    val payments = orgs?.asSequence()?.flatMap { it.payments ?: emptyList() }
                    val payment = payments?.find { it.paymentToken == paymentIds.firstOrNull() }
                    if (payment != null) {
                        when (payment.type) {
                            PaymentType.REQUISITES -> {
                                // The cast lets the button action pass the payment as
                                // PaymentOperation.Requisites to SignPaymentsValidationErrorAction
                                // along with this presenter and the error.
                                payment as PaymentOperation.Requisites
                                AppUtils.withMainContext {
                                    viewState.showInfoDialog(
                                            positiveButtonText = 2132019461,
                                            title = apiError.title,
                                            messageText = apiError.message,
                                            positiveButtonAction = { SignPaymentsValidationErrorAction(this@run, payment, apiError).invoke() }
                                    )
                                }
                            }
                            PaymentType.TAXES -> {
                                payment as PaymentOperation.Taxes
                                AppUtils.withMainContext {
                                    viewState.showInfoDialog(
                                            positiveButtonText = 2132019461,
                                            title = apiError.title,
                                            messageText = apiError.message,
                                            positiveButtonAction = {
                                                presenterScope.launch {
                                                    // When the error has no domain form the button does
                                                    // nothing more; otherwise its groupIndex becomes the
                                                    // position the payment screen opens at, with OTHER
                                                    // used for a null partnerType.
                                                    val validationError = apiError.toDomainError()
                                                    if (validationError != null) {
                                                        val field = validationError.groupIndex
                                                        // Открываем платёж на поле с ошибкой
                                                        viewState.showBottomSheet(
                                                                trackingService.createPaymentScreen(
                                                                        partnerType = payment.partnerType ?: PartnerType.OTHER,
                                                                        paymentId = payment.id,
                                                                        position = field))
                                                    }
                                                }
                                            }
                                    )
                                }
                            }
                            else -> apiError.errors.remove(apiError)
                        }
                    } else {
                        apiError.errors.remove(apiError)
                    }
                }
                // Membership uses the collection's contains, so an error that a branch above added
                // and did not remove skips this fallback.
                if (apiError !in apiError.errors) {
                    handleServerError(uploadResult)
                    AppUtils.withMainContext {
                        viewState.hideProgress()
                    }
                }
            }
            else -> {
                // Results that are neither Success nor Failure go straight to the generic handler;
                // list and progress are hidden in one main-context call.
                handleServerError(uploadResult)
                AppUtils.withMainContext {
                    viewState.setListVisible(false)
                    viewState.hideProgress()
                }
            }
        }
    }
}
