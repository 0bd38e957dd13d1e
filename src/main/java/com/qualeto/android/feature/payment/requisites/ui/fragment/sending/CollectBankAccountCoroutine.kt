/*
 * Collects non-null account updates for the bank id into a BankAccountCollector and suspends while
 * the observed flow runs.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

import kotlinx.coroutines.flow.filterNotNull

internal class CollectBankAccountCoroutine(private val host: SendingPresenter, private val bankId: String) {

    suspend operator fun invoke() {
        host.repository.observeAccount(bankId).filterNotNull().collect(BankAccountCollector(host))
    }

}
