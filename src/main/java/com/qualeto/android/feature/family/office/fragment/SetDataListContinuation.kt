/*
 * Forwards the client list unchanged to the presenter's view state for display.
 */
package com.qualeto.android.feature.family.office.fragment

internal fun SylaVelPresenter.SetDataListContinuation(clients: ArrayList<Any>

) {
    viewState.showClients(clients)
}
