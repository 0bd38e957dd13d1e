/*
 * Drives the screen that pays or binds through a QR code taken from the fragment arguments. On
 * first attach it launches an account-loading coroutine that is handed this presenter. The
 * companion's renderQr picks which details the view shows based on the QR type. onBinding submits
 * the transfer for the current QR, maps known errors to dialogs or progress text, and then hides
 * the confirm and details sections. Commission is requested from the same facade using the current
 * QR's currency and id.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.payment

import analytics.payments.PaymentsAnalyticsEvents
import bank.repository.BankAccountRepository
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.domain.entity.sbp.c2b.Qr
import com.qualeto.android.domain.entity.sbp.c2b.QrType
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import com.qualeto.android.presentation.view.card_payment.c2b.qr.payment.C2bQrPaymentView
import com.qualeto.core.data.entity.network.base.Error
import app.events.model.Commission
import app.format.AppHelper
import kotlinx.coroutines.launch
import moxy.InjectViewState
import qrpayment.GetAccountCoroutine
import app.qrpay.PayWithQrFragmentArgs
import app.crypto.result.Result
import app.sbp.facade.SbpFacade

@InjectViewState
class PayWithQrPresenter(
    val profileRepository: BankAccountRepository,
    val paymentRepository: SbpFacade,
    private val resourceProvider: PaymentsAnalyticsEvents,
    val qrInfoHolder: PayWithQrFragmentArgs,
) : BasePaymentPresenter<C2bQrPaymentView>() {

    /**
     * Null whenever the arguments carry no info, so callers below may pass a null id or currency
     * on to the facade.
     */
    fun getCurrentQr() = qrInfoHolder.info?.qr


    /**
     * The base attach logic runs first; only then is the account coroutine started on the
     * presenter's scope.
     */
    override fun onFirstViewAttach() = super.onFirstViewAttach().also {
        scope.launch { GetAccountCoroutine(this@PayWithQrPresenter).run() }
    }

    fun onBinding(needBinding: Boolean) {
        if (!needBinding)
            // The confirm control is shown only for a plain payment, and the block at the end of
            // the coroutine hides it again whatever the outcome.
            viewState?.setConfirmVisible(true)
        scope.launch {
            // A success shows the result with the caller's binding flag, while AlreadyBound is
            // treated as a bound result by always passing true. Unlisted errors and other result
            // types fall through to handleServerError.
            when (val result = paymentRepository.queryTransfer(getCurrentQr()?.id, needBinding)) {
                is Result.Success2<*> ->
                    AppUtils.withMainContext {
                        viewState?.showQrPaymentResult(needBinding, getCurrentQr())
                    }
                is Result.Failure ->
                    when (result.error) {
                        is Error.AlreadyBound -> AppUtils.withMainContext { viewState?.showQrPaymentResult(true, qrInfoHolder.info?.qr) }
                        is Error.NspkError -> AppUtils.withMainContext {
                            viewState?.let {
                                it.showInfoDialog(
                                    titleRes = R.string.payment_error,
                                    messageRes = R.string.error_nspk_payment,
                                    positiveButtonText = R.string.ok,
                                )
                            }
                        }
                        is Error.InvalidBindingQr -> AppUtils.withMainContext {
                            viewState.setProgressSteps(
                                R.string.already_bound_qr,
                                R.string.try_another,
                            )
                        }
                        is Error.NoConsentFromRecipient -> AppUtils.withMainContext {
                            viewState?.let {
                                it.showInfoDialog(
                                    titleRes = R.string.payment_participation_rejected,
                                    messageRes = R.string.please_check_condition_payment,
                                    positiveButtonText = R.string.ok,
                                )
                            }
                        }
                        else -> handleServerError(result, null)
                    }
                else -> handleServerError(result, null)
            }
            // Runs after every branch, success or failure, so both sections are hidden once the
            // request has returned.
            AppUtils.withMainContext {
                viewState?.setConfirmVisible(false)
                viewState?.setDetailsVisible(false)
            }
        }
    }

    /**
     * Always null, so this payment form offers no repeat operation.
     */
    override val repeatOperation: RepeatOperation?
        get() = null

    /**
     * Identifies this form to the base presenter as the C2B payment form type.
     */
    override val paymentFormType get() = PaymentForms.Type.SBP_C2B

    companion object {
        // Shows the QR details in the form that matches the QR type.
        fun renderQr(presenter: PayWithQrPresenter, mainAccount: BankAccount?, qr: Qr?) {
            // A missing QR renders nothing.
            qr ?: return
            when (qr.type) {
                // A static QR shows a formatted amount when one exists; a null amount is passed as
                // null.
                QrType.PAYMENT_STATIC -> {
                    presenter.viewState.showPaymentDetails(
                        qr.amount?.let { AppHelper.formatWithCodes(it, qr.currency, null, 2, 0) },
                        qr.merchantName,
                        qr.purpose,
                        mainAccount,
                    )
                }
                // A dynamic QR shows no amount, only merchant, purpose and payer account.
                QrType.PAYMENT_DYNAMIC -> {
                    presenter.viewState.showPayerAccount(qr.merchantName, qr.purpose, mainAccount)
                }
                // Shows the same details as a static QR, then passes the card's PAN tail, or an
                // empty string when the account or card details are absent.
                QrType.BINDING_AND_PAYMENT -> {
                    presenter.viewState.showPaymentDetails(
                        qr.amount?.let { AppHelper.formatWithCodes(it, qr.currency, null, 2, 0) },
                        qr.merchantName,
                        qr.purpose,
                        mainAccount,
                    )
                    presenter.viewState?.showQrPaymentError(mainAccount?.cardDetails?.panTail.orEmpty())
                }
                // A binding-only QR shows merchant, account name and binding purpose; any other
                // type falls to the empty branch and shows nothing.
                QrType.BINDING -> {
                    presenter.viewState?.showQrMerchantInfo(qr.merchantName, mainAccount?.name, qr.bindingPurpose)
                }
                else -> {
                }
            }
        }
    }



    /**
     * The fee is computed from the entered amount plus the current QR's currency and id.
     */
    override suspend fun requestCommission(amount: Double?): Result<Commission> {
        return paymentRepository.calculateFee(amount, getCurrentQr()?.currency, getCurrentQr()?.id)
    }
}
