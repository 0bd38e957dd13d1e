/*
 * Navigates after a restore. When the config holds exactly one operation across all entries, it
 * sets the payments scenario and opens the payments screen first.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment

import com.qualeto.android.core.analytics.EventPaymentsScenario
import kotlinx.coroutines.CoroutineScope

/** Navigation part of ByRequisitesPresenter.onRestore. */
class OnRestoreUpdateState(private val presenter: ByRequisitesPresenter) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val j = presenter.paymentsRepository
        val events = presenter.config.findOperations()
        if (events != null) {
            val list = events.mapNotNull { it.operations }.flatten()
            if (list.size == 1) {
                presenter.flagsProvider.setScenario(EventPaymentsScenario.PAYMENTS)
                presenter.getMainStore().navigateTo(j.paymentsScreen())
            }
        }
        // This payment screen navigation always runs, even when events are null or the count is
        // not one.
        presenter.getMainStore()
            .navigateTo(j.paymentScreen(paymentId = presenter.args.paymentId))
    }
}
