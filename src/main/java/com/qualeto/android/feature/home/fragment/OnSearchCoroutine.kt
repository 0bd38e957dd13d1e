package com.qualeto.android.feature.home.fragment

import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.domain.entity.organization.BankAccount

class OnSearchCoroutine(private val presenter: HomePresenter) {
    suspend operator fun invoke() {
        // With no account there is nothing to show, so the view is never touched.
        val account = presenter.getAccount() ?: return
        z_2.o {
            (presenter.getViewState() as HomeView).showBottomSheet(presenter.resourceProvider.createAccountDetailsScreen(account))
        }
    }
}
