/*
 * Each emitted account is stored on the presenter and shown on the main thread. The amount is then
 * recalculated when a commission is already in state.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.flow.FlowCollector

internal class BankAccountCollector(private val host: SendingPresenter): FlowCollector<BankAccount> {
    override suspend fun emit(value: BankAccount) {
        collectAccount(value)
    }

    private suspend fun collectAccount(bankAccount: BankAccount) {
        host.account = bankAccount
        AppUtils.withMainContext { ShowBankAccountCoroutine(host, bankAccount).invoke() }
        // Skipped when state or its commission is null.
        host.state?.commission?.let {
            host.refreshAmount(it.value, it.currency)
        }
    }
    
}
