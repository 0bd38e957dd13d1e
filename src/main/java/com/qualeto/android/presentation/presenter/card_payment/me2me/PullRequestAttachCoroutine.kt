/*
 * Attaches a pull request to the presenter: cancels any running commission job, shows and stores
 * the request, then reloads the commission.
 */
package com.qualeto.android.presentation.presenter.card_payment.me2me

import com.qualeto.android.domain.entity.event.Event

internal suspend fun PullRequestAttachCoroutine(
    presenter: PelleLiaOnRequestPresenter,
    request: Event.Me2MePullRequest
) {
    presenter.commissionJob?.cancel()
    presenter.viewState?.showPullRequest(request)
    presenter.pullRequest = request
    presenter.loadCommission()
}
