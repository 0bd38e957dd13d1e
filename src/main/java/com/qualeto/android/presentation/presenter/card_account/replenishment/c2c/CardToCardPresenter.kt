package com.qualeto.android.presentation.presenter.card_account.replenishment.c2c

import bank.repository.BankAccountRepository
import android.content.Context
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
import org.koin.core.component.inject
import bank.repository.SessionStore as SettingsRepository
import app.crypto.result.Result

class CardToCardPresenter(
    val cardRepository: C2cInteractor,
    val accountRepository: BankAccountRepository,
    val settingsRepository: SettingsRepository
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
}
