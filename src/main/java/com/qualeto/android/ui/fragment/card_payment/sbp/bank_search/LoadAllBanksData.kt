/*
 * Fetches banks for the phone number and source account in the presenter's args, caches them in
 * presenter.banks and publishes them on the main dispatcher; any non-success result goes to
 * handleError, after which the view's progress is switched on.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search

import com.qualeto.android.domain.entity.sbp.Detail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.crypto.result.Result

private class LoadAllBanksData(private val presenter: SbpBankSearchPresenter) {
    suspend operator fun invoke() {
        when (val banksResult = presenter.useCase.searchBanks(
            presenter.args.phoneNumber,
            presenter.args.srcAccount
        )) {
            is Result.Success -> {
                val banks = banksResult.data.details
                // A success with null details changes neither the cached banks nor the view.
                if (banks != null) {
                    // The cache is a new ArrayList, separate from the result's list.
                    presenter.banks = ArrayList(banks)
                    withContext(Dispatchers.Main) { PublishBanksResult(presenter, banks).invoke() }
                }
            }

            else -> {
                presenter.handleError(banksResult)
                withContext(Dispatchers.Main) { ShowLoadingState(presenter).invoke() }
            }
        }
    }

    private class ShowLoadingState(private val presenter: SbpBankSearchPresenter) {
        operator fun invoke() {
            presenter.viewState?.showProgress(true)
        }
    }

    inner class PublishBanksResult(private val presenter: SbpBankSearchPresenter, private val list: List<Detail>) {
        operator fun invoke() {
            presenter.viewState?.showProgress(false)
            // An empty list shows the empty state instead of rows, with progress already turned
            // off.
            if (list.isNotEmpty()) {
                presenter.viewState!!.showBanks(list)
            } else {
                presenter.viewState?.showEmptyState(true)
            }
        }
    }
}
