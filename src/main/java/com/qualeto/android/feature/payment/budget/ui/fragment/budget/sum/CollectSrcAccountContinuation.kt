/*
 * Works out the payment's source account id, saves it into the state when none was stored, then
 * observes that account and passes each emission to CollectSrcAccountCollector.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum

import com.qualeto.android.domain.entity.organization.PaymentForms
import kotlinx.coroutines.flow.update

// Falls back to the account found by number, then to the recommended requisites account.
internal suspend fun SumPresenter.collectSrcAccount() {
    val sum = stateProvider().value.sum
    // The chain may still end in null when no step finds an account.
    val accountId = sum.accountId ?: run {
        val resolved = accountRepository.getAccountByNumber(sum.accountNumber)
        resolved?.id
    } ?: recommendedSrcAccountUseCase.getRecommendedSrcAccount(
        PaymentForms.Type.REQUISITES
    )?.accountId
    // A stored non-blank id is never overwritten.
    if (sum.accountId.isNullOrBlank())
        stateProvider().update { currentState ->
            currentState.copy(
                sum = currentState.sum.copy(accountId = accountId)
            )
        }
    // collect suspends while the account flow keeps emitting.
    accountRepository.observeAccount(accountId).collect(CollectSrcAccountCollector(this))
}
