/*
 * Opens a bottom sheet with the details screen for the presenter's current account, and does
 * nothing when there is no account.
 */
package com.qualeto.android.feature.home.fragment

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount

class OnSearchCoroutine(private val presenter: HomePresenter) {
    suspend operator fun invoke() {
        val account = presenter.getAccount() ?: return
        AppUtils.withMainContext {
            (presenter.getViewState() as HomeView).showBottomSheet(presenter.resourceProvider.createAccountDetailsScreen(account))
        }
    }
}
