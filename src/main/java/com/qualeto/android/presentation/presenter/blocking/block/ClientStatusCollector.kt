/*
 * Reacts to each client details value by first waiting one second. An active client is then sent,
 * on the main context, to the alert for the nav graph the block screen was opened from. Any other
 * status does nothing.
 */
package com.qualeto.android.presentation.presenter.blocking.block

import app.util.AppUtils
import com.qualeto.android.core.navigation.entity.NavGraph
import com.qualeto.android.domain.entity.client.ClientDetails
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.ActionOnlyNavDirections

class ClientStatusCollector<T>(private val presenter: BlockPresenter) : FlowCollector<T> {

    /**
     * Values must be ClientDetails, and the cast fails on anything else.
     */
    override suspend fun emit(value: T) = onClientDetails(value as ClientDetails)

    // Once the client is active again, navigates to the destination of the graph it came from
    private suspend fun onClientDetails(input: ClientDetails) {
        // The delay comes before the status check, so every emission, active or not, waits one
        // second; inactive values are then dropped.
        delay(1000)
        if (input.status == ClientDetails.Status.ACTIVE) {
            when (presenter.blockArgs.navGraph) {
                NavGraph.HOME -> AppUtils.withMainContext {
                    presenter.viewState?.showAlert(ActionOnlyNavDirections(2131363912))
                }
                NavGraph.PAYMENTS -> AppUtils.withMainContext {
                    presenter.viewState?.showAlert(ActionOnlyNavDirections(2131363989))
                }
                NavGraph.SERVICES -> AppUtils.withMainContext {
                    presenter.viewState?.showAlert(ActionOnlyNavDirections(2131364040))
                }
                NavGraph.PROFILE -> AppUtils.withMainContext {
                    presenter.viewState?.showAlert(ActionOnlyNavDirections(2131363999))
                }
            }
        }
    }
}
