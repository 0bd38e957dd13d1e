/*
 * Shows the restriction text in the amount area, then locks the form: fields blocked, progress
 * hidden, sending disabled, message shown and policy check set off.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

import com.qualeto.core.data.entity.network.base.Error

internal class RestrictionsCoroutine(private val host: SendingPresenter, private val restrictions: Error.Restrictions) {

    suspend operator fun invoke() {
        host.refreshAmount(messageRes = restrictions.message)
        host.viewState.apply {
            blockTextFields(true)
            showProgress(false)
            enableSendingButton(false)
            showMessage(true)
            checkPolicy(false)
        }
    }

}
