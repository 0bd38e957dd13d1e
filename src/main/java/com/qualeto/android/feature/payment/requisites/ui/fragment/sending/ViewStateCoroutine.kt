/*
 * Puts the form in its ready state: progress hidden, sending enabled, message shown, policy check
 * off.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

internal class ViewStateCoroutine(private val host: SendingPresenter) {

    suspend operator fun invoke() {
        host.viewState.apply {
            showProgress(false)
            enableSendingButton(true)
            showMessage(true)
            checkPolicy(false)
        }
    }

}
