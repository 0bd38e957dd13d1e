/*
 * Loads pending deposit operations, narrows the accounts from the first emission of the repository
 * flow to those whose numbers appear among the operations, and stores their ids in the presenter.
 * It then relaunches the presenter's two collecting jobs for a chosen account and updates the view
 * state on the main context.
 */
package com.qualeto.android.feature.home.fragment.deposit

import app.util.AppUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.crypto.result.Result

/**
 * Coroutine started by PendingDepositPresenter.loadData: loads the pending
 * operations, picks the matching accounts and updates the view state.
 */
suspend fun PendingDepositPresenter.loadDataCoroutine() {
    when (val result = operationsInteractor.invoke()) {
        is Result.Success -> {
            val pendingOperations = result.data
            val accountNumbers = pendingOperations.operations.map { it.accountNumber }
            val operations = accountRepository.getAccounts().first()
                ?.filter { it.accNumber in accountNumbers }
                ?.map { it.id to it.accNumber }
                ?: emptyList()
            this.operations = operations.map { it.first }
            val scope = presenterScope
            // Предпочитаем счёт из аргументов, иначе берём первый
            val defaultAccount = operations.find { it.first == args.accountId }
                ?: operations.firstOrNull()
            defaultAccount?.let { (accountId, accountNumber) ->
                collectDstAccountJob?.cancel()
                collectDstAccountJob = scope.launch { collectDstAccountSuspend(accountId) }
                accountNumber?.let {
                    collectOperationsJob?.cancel()
                    collectOperationsJob = scope.launch { collectOperationsSuspend(it) }
                }
            }
            AppUtils.withMainContext {
                viewState.setLoading(false)
                viewState.showTitle(pendingOperations.message)
            }
        }
        else -> {
            AppUtils.withMainContext {
                viewState.setLoading(true)
            }
            handleError(result)
        }
    }
}
