package com.qualeto.android.presentation.presenter.card_payment.by_card_number

import android.content.Context

import cardpayment.bycardnumber.PaymentByCardNumberFragmentArgs
import card.gateway.CardGateway
import app.factory.ScreenFactory as FeeInteractor
import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.domain.entity.card.OperationName
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Operations
import com.qualeto.core.model.event.HomePage
import com.qualeto.android.domain.entity.organization.AccountType
import kotlinx.coroutines.launch
import payment.card.send.getBankData
import interactor.CardPaymentInteractor

import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import com.qualeto.android.presentation.view.card_payment.by_card_number.CardNumberPaymentView

import kotlinx.coroutines.Job

import moxy.InjectViewState

@InjectViewState
class PaymentByCardNumberPresenter(
    private val recipientRequest: PaymentByCardNumberFragmentArgs,
    private val androidContext: Context,
    private val cardRepository: CardGateway,
    val paymentInteractor: CardPaymentInteractor,
    private val feeInteractor: FeeInteractor
) : BasePaymentPresenter<CardNumberPaymentView>() {

    var cardNumber: String? = null

    private var paymentFormTerms: Job? = null

    /** The bank lookup for the typed BIN; the screen cancels it when the number is reset. */
    var cardInfoJob: Job? = null
    var binJob: Job? = null

    fun onBackPressed() = viewState.closeScreen()

    /** The card's bank and payment system for the BIN the card input reports. */
    suspend fun loadPaymentFormTerms(bin: String?) {
        if (bin.isNullOrEmpty()) return
        getBankData(bin)
    }

    /** The amount typed into the form: the fee and limits for it. */
    fun calculateCommission(amount: Double?, isReset: Boolean) = calcCommission(amount, isReset)

    /**
     * The form's send: an A2C operation token for the card, then the payment to the typed number
     * (or to the saved recipient's card when no number was typed) from the selected account.
     */
    fun executePayment(recipientName: String?, userPhone: String?, controlValue: String?, amount: Double) {
        scope.launch {
            when (val token = cardRepository.performCardOperation(OperationName.A2C)) {
                is Result.Success -> {
                    val toPartnerId = recipientRequest.recipient.takeIf { cardNumber == null }?.partnerCardId
                    val result = paymentInteractor.payByCard(token.data.token, amount, cardNumber, toPartnerId, selectedAccount?.accNumber)
                    if (result is Result.Success) {
                        EventBus.post(Operations(result.data))
                        // The home page shows the new operation: 0 for a current (RKO) account, 1 otherwise.
                        EventBus.post(HomePage(if (selectedAccount?.accType == AccountType.RKO) 0 else 1))
                        AppUtils.withMainContext { viewState.showOperation(result.data.firstOrNull()) }
                    } else {
                        handleError(result)
                        AppUtils.withMainContext { viewState.showFailure() }
                    }
                }
                else -> {
                    handleError(token)
                    AppUtils.withMainContext { viewState.showFailure() }
                }
            }
        }
    }

    /**
     * The button bar's second button, once the number is complete: the amount form opens for the
     * account shown (the selected one when the item keeps none), with the fee of an amount typed.
     */
    fun paymentWithValues(accountModel: BankAccount?, amount: Double?) {
        accountModel?.let { selectedAccount = it }
        updateSelectionState()
        if ((amount ?: 0.0) > 0) calcCommission(amount, true)
    }

    /** The saved card is dropped: the number is typed again. */
    fun unlinkCard() {
        cardNumber = null
        viewState.setPayButtonEnabled(false)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        trackPaymentEvent(action = androidContext.getString(R.string.card_payments_screen_name))

        // Without a saved recipient in the arguments, the view keeps its defaults and no card
        // details are shown.
        recipientRequest.recipient?.let { recipient ->
            viewState.run {
                setPayButtonEnabled(true)
                showCardDetails(recipient.panTail.orEmpty(), recipient.partnerBank.name.orEmpty(), recipient.paymentSystemAlias.orEmpty())
                // The pay button is enabled at once, but this button stays disabled until an
                // account is selected.
                setButtonEnabled(selectedAccount != null)
            }
        }
    }

    // The saved card id is only sent when no card number was entered
    override suspend fun requestCommission(amount: Double?) = paymentInteractor.checkRestrictions(
        amount = amount,
        accountNumber = selectedAccount?.accNumber,
        cardNumber = cardNumber,
        cardId = recipientRequest.recipient?.partnerCardId.takeIf { cardNumber == null },
        currencyCode = selectedAccount?.currency?.code
    )

    /**
     * Repeat data comes straight from the navigation arguments and may be null.
     */
    override val repeatOperation: RepeatOperation? get() {
        return recipientRequest.repeatOperation
    }

    /**
     * Always ACCOUNT2CARD, whether the card was entered or picked from saved recipients.
     */
    override val paymentFormType: PaymentForms.Type get() {
        return PaymentForms.Type.ACCOUNT2CARD
    }
}
