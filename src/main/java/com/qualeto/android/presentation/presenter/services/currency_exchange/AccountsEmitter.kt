/*
 * Receives the client-account updates for an ExchangeRatesPresenter, stores them on it and
 * rebuilds its items, dropping updates that match the stored list.
 */
package com.qualeto.android.presentation.presenter.services.currency_exchange

import app.account.AdditionalAccounts
import kotlinx.coroutines.flow.FlowCollector

class AccountsEmitter(
    private val instance: ExchangeRatesPresenter
): FlowCollector<AdditionalAccounts> {
    override suspend fun emit(value: AdditionalAccounts) {
        val currentAccounts = instance.accounts ?: emptyList()
        val newAccounts = value.clientAccounts ?: emptyList()
        // Accounts are compared in full, including order. An update that changes nothing
        // is dropped.
        if (currentAccounts == newAccounts) return

        // This is read before the assignment, and the assignment comes before trackRateShown
        // because that method returns early while accounts is null. The view is reported whenever
        // the stored list was still null.
        val isFirst = instance.accounts == null
        instance.accounts = value.clientAccounts
        if (isFirst)
            instance.trackRateShown(instance.rate)
        instance.buildItems()
    }
}
