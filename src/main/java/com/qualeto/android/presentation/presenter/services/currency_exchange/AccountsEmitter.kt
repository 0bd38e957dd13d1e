package com.qualeto.android.presentation.presenter.services.currency_exchange

import app.account.AdditionalAccounts
import kotlinx.coroutines.flow.FlowCollector

class AccountsEmitter(
    private val instance: ExchangeRatesPresenter
): FlowCollector<AdditionalAccounts> {
    override suspend fun emit(value: AdditionalAccounts) {
        val currentStatuses = instance.accounts?.map { it.status }?: emptyList()
        val newStatuses = value.clientAccounts?.map { it.status }?: emptyList()
        // Statuses are compared as sets, ignoring order and repeats. An update that changes no
        // status is dropped, including one with currencies swapped.
        if (currentStatuses.containsAll(newStatuses) && newStatuses.containsAll(currentStatuses)) return

        // isFirst is read before the assignment below, so the view event fires only on the first
        // accepted update.
        val isFirst = instance.accounts == null
        instance.accounts = value.clientAccounts
        if (isFirst)
            instance.trackRateShown(instance.rate)
        instance.buildItems()
    }
}
