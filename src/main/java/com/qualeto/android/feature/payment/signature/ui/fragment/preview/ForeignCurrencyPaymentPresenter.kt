/*
 * Presenter for the foreign-currency payment preview. On first attach it looks up the payment by
 * searchRequest.paymentId. Only for a NonResidentPayment does it fill the view from the payment
 * and start collecting the account flow. Each account emission leads to calculateCommission, which
 * asks signatureSender for a commission for the stored account and the payment token, keeps the
 * returned token in commissionToken, and switches loading, retry, confirm and commission
 * visibility to match the result. The remaining methods map clicks to navigateUp or launch work in
 * presenterScope.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.preview

import android.content.Context
import android.os.Bundle
import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.feature.payment.signature.R
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import app.format.AppHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import app.lookup.FieldLookup
import moxy.presenterScope
import app.events.model.CommissionToken
import app.events.model.PaymentOperation
import bank.repository.BankAccountRepository
import app.crypto.result.Result
import app.factory.ScreenFactory
import app.payment.usecase.AttachmentUploader
import app.payment.usecase.PaymentSubmitter
import app.payment.usecase.SignatureSender

internal class ForeignCurrencyPaymentPresenter(
    val searchRequest: BankSearchRequest,
    private val context: Context,
    private val accountRepository: BankAccountRepository,
    val fieldLookup: FieldLookup,
    private val signatureSender: SignatureSender,
    val attachmentUploader: AttachmentUploader,
    val paymentSubmitter: PaymentSubmitter,
    val eventsInteractor: EventsInteractor,
    private val screenFactory: ScreenFactory,
) : BaseMvpPresenter<SignPreviewView>() {

    /**
     * Kept so that a new start cancels the earlier account collection instead of running two
     * collectors.
     */
    private var collectJob: Job? = null
    /**
     * The last non-null account from the flow. While it is null, a commission request goes out
     * with an empty account number.
     */
    private var account: BankAccount? = null
    /**
     * Replaced on every successful commission response and left unchanged on failure.
     */
    var commissionToken: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The lookup yields the payment and an id that selects which account to observe.
        val (payment, resId) = fieldLookup.lookupField(searchRequest.paymentId)
        // Any other payment type leaves the view unfilled and observes no account.
        if (payment is PaymentOperation.NonResidentPayment) {
            collectJob?.cancel()
            collectJob = scope.launch {
                accountRepository.observeAccount(resId).collect { account ->
                    if (account != null) {
                        this@ForeignCurrencyPaymentPresenter.account = account
                        AppUtils.withMainContext {
                            viewState.showAccount(account)
                        }
                    }
                    // Runs for null emissions too, so the commission is requested again with the
                    // previously stored account, or with an empty number if none was stored.
                    AppUtils.withMainContext {
                        calculateCommission(true)
                    }
                }
            }

            // The payment fields are shown at once, without waiting for the first account
            // emission.
            with(viewState) {
                showAmounts(
                    payment.amountObject,
                    payment.amountInAccountCurrency,
                    payment.purpose.orEmpty()
                )
                showMessage(payment.dstName.orEmpty())
                showTripleMessage(payment.dstBankName.orEmpty(), payment.dstAccount, payment.dstBankSwift)
                showConfirmation(
                    payment.correspondentBankName,
                    payment.correspondentBankAccount,
                    payment.correspondentBankSwift
                )
                showCode(payment.commissionType)
                showErrorDialog(payment.srcName.orEmpty(), payment.srcInn)
            }
        }
    }

    fun calculateCommission(firstLaunch: Boolean) {
        // Only the first calculation enables code input, because onAccountSelected passes false.
        // Code input is disabled again at the end of every run.
        if (firstLaunch) {
            viewState.setCodeInputEnabled(true)
        }
        viewState.setLoadingVisible(true)
        viewState.setRetryVisible(false)
        presenterScope.launch {
            // The payment is looked up again here. If it is null, the request list holds a single
            // null token.
            val (payment) = fieldLookup.lookupField(searchRequest.paymentId)
            val response = signatureSender.uploadAttachments(
                account?.accNumber ?: "",
                listOf(payment?.paymentToken)
            )
            if (response is Result.Success) {
                // A success is assumed to carry a CommissionToken. Any other data type makes this
                // cast throw.
                val data = response.data as CommissionToken
                val value = data.amount.value
                val accounts = accountRepository.getAccounts().first()
                commissionToken = data.token
                val message = with(context) {
                    // Zero means a free commission. A null value is not zero, so it takes this
                    // branch and passes a null amount into the string.
                    if (value != 0.toDouble()) {
                        val amount = value?.let { amount ->
                            AppHelper.formatWithCurrency(
                                amount,
                                accounts?.firstOrNull { it.accType == AccountType.RKO }?.currency
                            )
                        }
                        getString(
                            R.string.foc_ph_field_commission_value,
                            amount,
                            accounts?.firstOrNull { it.accType == AccountType.RKO }?.name
                        )
                    } else {
                        getString(R.string.foc_ph_field_commission_value_free)
                    }
                }
                viewState.showTitle(message)
                viewState.setCommissionVisible(true)
                viewState.setRetryVisible(true)
                // After a priced commission, retry is shown and confirm is disabled.
                viewState.setConfirmEnabled(false)
                viewState.setLoadingVisible(false)
            }
            if (response is Result.Failure) {
                val error = response.error as Error
                val errors = error.errors

                when (error) {
                    is Error.Restrictions -> {
                        // Adding the error to its own errors list is what the contains check below
                        // uses to mark it as handled.
                        errors.add(error)
                        viewState.showTitle(error.message)
                        viewState.setCommissionVisible(true)
                        viewState.setRetryVisible(false)
                        viewState.setConfirmEnabled(false)
                        viewState.setLoadingVisible(false)
                    }
                    else -> {
                    }
                }
                // Errors not handled above fall back to the generic request message
                if (!errors.contains(error)) {
                    viewState.showTitle(context.getString(R.string.foc_ph_field_commission_value_request))
                    viewState.setCommissionVisible(false)
                    viewState.setConfirmEnabled(true)
                    viewState.setLoadingVisible(false)
                }
            }
            // Any other Result subtype gets the same fallback as an unhandled failure.
            if (response !is Result.Success && response !is Result.Failure) {
                viewState.showTitle(context.getString(R.string.foc_ph_field_commission_value_request))
                viewState.setCommissionVisible(false)
                viewState.setConfirmEnabled(true)
                viewState.setLoadingVisible(false)
            }
            // Runs after every branch on the main context, so code input is disabled and loading
            // hidden whatever the outcome.
            AppUtils.withMainContext {
                viewState.setCodeInputEnabled(false)
                viewState.setLoadingVisible(false)
            }
        }
    }

    /** The account picker's answer (ACCOUNT_SELECTION): the commission is asked again. */
    fun onAccountSelected(bundle: Bundle) = calculateCommission(false)

    /** The toolbar's back arrow. */
    fun goBack() = mainStore.navigateUp()

    /** The primary button: the payment is sent for its SMS code (sendPayment). */
    fun primaryActionClick() {
        presenterScope.launch { sendPayment(this@ForeignCurrencyPaymentPresenter) }
    }

    /** The secondary button. */
    fun navigateBack() = mainStore.navigateUp()

    /** The toolbar's option: the saved payment is deleted (deletePaymentCoroutine). */
    fun optionClick() {
        presenterScope.launch { deletePaymentCoroutine() }
    }

    /** The success sheet's button and its dismissal. */
    fun navigateOut() = mainStore.navigateUp()
    fun navigateSafe() = mainStore.navigateUp()
}
