package com.qualeto.android.presentation.presenter.card_payment.by_card_number

import android.content.Context

import cardpayment.bycardnumber.PaymentByCardNumberFragmentArgs
import cards.CardRepository
import fees.FeeInteractor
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
    private val cardRepository: CardRepository,
    val paymentInteractor: CardPaymentInteractor,
    private val feeInteractor: FeeInteractor
) : BasePaymentPresenter<CardNumberPaymentView>() {

    var cardNumber: String? = null

    private var paymentFormTerms: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        trackPaymentEvent(state = androidContext.getString(R.string.card_payments_screen_name))

        // Without a saved recipient in the arguments, the view keeps its defaults and no card
        // details are shown.
        recipientRequest.recipient?.let { recipient ->
            viewState.run {
                setPayButtonEnabled(true)
                showCardDetails(recipient.panTail, recipient.partnerBank.name, recipient.paymentSystemAlias)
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
