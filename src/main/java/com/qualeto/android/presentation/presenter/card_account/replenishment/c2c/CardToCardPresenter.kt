package com.qualeto.android.presentation.presenter.card_account.replenishment.c2c

import bank.repository.BankAccountRepository
import android.content.Context
import android.os.Bundle
import app.cardtocard.registration.OnFragmentResultCoroutine
import app.cardtocard.registration.RegisterOrderCoroutine
import cardtransfer.C2cInteractor
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import com.qualeto.android.presentation.view.card_account.replenishment.c2c.CardToCardView
import app.events.model.Commission
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.presenterScope
import org.koin.core.component.inject
import bank.repository.SessionStore
import app.crypto.result.Result

class CardToCardPresenter(
    val cardRepository: C2cInteractor,
    val accountRepository: BankAccountRepository,
    val settingsRepository: SessionStore
) : BasePaymentPresenter<CardToCardView>() {
    private val context by inject<Context>()

    var cardNumber: String? = null
    var bankAccount: BankAccount? = null
    var pendingJob: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showTransferDetails()

        scope.launch {
            if (cardRepository.checkRegistrationStatus()) {
                cardNumber = cardRepository.getCardNumber()
            }
        }
        paymentForms.onToggleChanged(true)
        trackPaymentEvent(context.getString(R.string.replenish_card_from_another_card))
    }

    override fun updateSelectionState() {}
    override val paymentFormType: PaymentForms.Type? get() =
        PaymentForms.Type.BEST2PAY

    override val repeatOperation: RepeatOperation? get() {
        return null
    }

    override suspend fun requestCommission(amount: Double?): Result<Commission>? {
        return null
    }

    // Members the card-to-card screen (CardToCardFragment) and its card input listener call.

    /** The bin lookup's job under the name the screen cancels it by (the listener keeps it in pendingJob). */
    val cardInputJob: Job? get() = pendingJob

    private var orderMonth: String? = null
    private var orderYear: String? = null
    private var orderCvc: String? = null

    /** The amount and the other card's expiry and CVC the screen read at the send click. */
    fun takeOrderDetails(amount: Double, month: String?, year: String?, cvc: String?) {
        this.amount = amount
        orderMonth = month
        orderYear = year
        orderCvc = cvc
    }

    /**
     * The form's send, as the hub's send (app/bankaccount/DispatchLambda, default branch) runs it:
     * the success state shows at once, then the refill order is registered for the amount and the
     * other card; its page opens once the order is there.
     */
    fun onSubmitterClicked(cardNumber: String?) {
        viewState?.showSuccess()
        scope.launch { RegisterOrderCoroutine(this@CardToCardPresenter, amount ?: 0.0, cardNumber, orderMonth, orderYear, orderCvc)() }
    }

    /** The bar's button: the screen goes on to the amount once the card's data is whole. */
    fun onHintClicked() {
        viewState.showTransferDetails()
    }

    /** No command of this view takes the keyboard's state: the events change nothing. */
    fun onKeyboardOpen() {}

    fun onKeyboardClosed() {}

    fun onBackClicked() = viewState.closeScreen()

    /**
     * The 3-DS web step's result (key "c2c_result"), as app's WithdrawalResultCallback (case 2, the
     * screen's result listener) runs it: paid, the screen is set for the next refill; not paid (or
     * no result), a dialog whose button clears the card for another try.
     */
    fun onCardToCardResult(result: Bundle) {
        if (result.getBoolean("c2c_result")) {
            presenterScope.launch { OnFragmentResultCoroutine(this@CardToCardPresenter).invoke() }
        } else {
            viewState?.showInfoDialog(
                titleRes = 2132017380,
                messageRes = 2132017379,
                positiveButtonText = 2132017378,
                negativeButtonText = 2132017401,
                positiveButtonAction = { viewState?.showTransferDone() },
            )
        }
    }
}
