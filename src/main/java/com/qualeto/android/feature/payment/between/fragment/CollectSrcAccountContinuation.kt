/*
 * Collects source account updates for the presenter's current selected id until the calling
 * coroutine is cancelled.
 */
package com.qualeto.android.feature.payment.between.fragment

import kotlinx.coroutines.CompletableDeferred

internal suspend fun collectSrcAccount(
    presenter: BetweenAccountsPresenter,
    cont: CompletableDeferred<Unit>?
) {
    // The id is read once, when the call is made, so later changes to selectedAccount do not
    // redirect this collection.
    presenter.accountRepository.observeAccount(presenter.selectedAccount?.id).collect(
        CollectSrcAccountCollector(presenter, cont))
}
