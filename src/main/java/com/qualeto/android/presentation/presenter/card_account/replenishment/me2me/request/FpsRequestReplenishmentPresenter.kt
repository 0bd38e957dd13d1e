/*
 * Drives the me-to-me refill request screen for one bank. The bank and any repeat operation come
 * from the screen's arguments, the card account is loaded from the repository, and the fee is
 * asked of the facade using the account's currency and number. The bank is shown at once, while
 * the account loads in the background.
 */
package com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.request

import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import com.qualeto.android.presentation.view.card_account.replenishment.me2me.request.Me2MeRequestView
import app.events.model.Commission
import app.ui.fps.FpsRequestReplenishmentFragmentArgs
import kotlinx.coroutines.launch
import app.crypto.result.Result
import app.sbp.facade.SbpMe2MeFacade
import app.presenter.cardaccount.CollectCardAccountCoroutine

class FpsRequestReplenishmentPresenter(
    private val requestData: FpsRequestReplenishmentFragmentArgs,
    val interactor: SbpMe2MeFacade,
    val accountRepository: BankAccountRepository,
) : BasePaymentPresenter<Me2MeRequestView>() {

    var bankAccount: BankAccount? = null
    var selectedBank: Me2MeBank = requestData.bank

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // This only launches the load, so the lines below run before bankAccount is set.
        loadDefAcc()
        // The card account and the limit the form shows.
        scope.launch { CollectCardAccountCoroutine(this@FpsRequestReplenishmentPresenter).invoke() }
        viewState?.showBankInfo(selectedBank)
    }

    private fun loadDefAcc() {
        scope.launch {
            bankAccount = accountRepository.cardAccount()
        }
    }

    /**
     * If this is called before the account load ends, bankAccount is null, so the currency code
     * and account number reach calculateFee as null; amount may be null too.
     */
    override suspend fun requestCommission(amount: Double?): Result<Commission> {
        return interactor.calculateFee(
            amount, bankAccount?.currency?.code, selectedBank.id, bankAccount?.accNumber
        )
    }

    override val repeatOperation: RepeatOperation? get() {
        return requestData.operation
    }

    override val paymentFormType: PaymentForms.Type? get() {
        return null
    }
}
