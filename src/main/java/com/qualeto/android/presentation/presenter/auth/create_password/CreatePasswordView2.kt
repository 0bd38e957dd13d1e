/*
 * Adds login navigation and client-status display to CreatePasswordView; OneExecution makes Moxy
 * deliver each command once.
 */
package com.qualeto.android.presentation.presenter.auth.create_password

import com.qualeto.android.domain.entity.client.ClientDetails
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface CreatePasswordView2 : CreatePasswordView {
    fun navigateToLogin()
    fun showClientStatus(status: ClientDetails.Status)
}
