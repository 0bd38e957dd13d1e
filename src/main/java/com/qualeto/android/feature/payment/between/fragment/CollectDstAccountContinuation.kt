/*
 * Collects destination account updates for the presenter's current destination id until the
 * calling coroutine is cancelled.
 */
package com.qualeto.android.feature.payment.between.fragment

import kotlinx.coroutines.CompletableDeferred

internal suspend fun collectDstAccount(
    presenter: BetweenAccountsPresenter,
    cont: CompletableDeferred<Unit>?
) {
    // The id is read once, when the call is made, so picking a new account needs a new collection.
    presenter.accountRepository.observeAccount(presenter.dstAccount?.id).collect(
        CollectDstAccountCollector(presenter, cont))
}
