/*
 * Each status other than IMSI_BLOCKED is sent, with the graph from the screen's arguments, to
 * navigateByStatus. IMSI_BLOCKED keeps the user on this screen.
 */
package com.qualeto.android.feature.home.fragment.blocking

import app.util.AppUtils
import com.qualeto.android.domain.entity.client.ClientDetails
import kotlinx.coroutines.flow.FlowCollector

class FirstAttachNavigation(
    val presenter: ImsiRestrictionsPresenter
) : FlowCollector<ClientDetails> {

    override suspend fun emit(details: ClientDetails) {
        if (details.status != ClientDetails.Status.IMSI_BLOCKED) {
            AppUtils.withMainContext {
                presenter.viewState.navigateByStatus(details.status, presenter.arguments.navGraph)
            }
        }
    }
}
