package com.qualeto.android.presentation.presenter.auth.recovery.send_email

import app.auth.api.AuthApi
import app.recovery.sendemail.sendEmailCoroutine
import app.ui.helpers.TextHelpers.isValidEmail
import com.qualeto.android.presentation.view.auth.recovery.send_email.SendEmailView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Job
import moxy.InjectViewState

@InjectViewState
class SendEmailPresenter(val authRepository: AuthApi) : BaseMvpPresenter<SendEmailView>() {

    var lastEmail: String? = null
    var validationJob: Job? = null

    /** Sends the recovery link to the address and waits for the user to open it. */
    suspend fun onSendClick(email: String) = sendEmailCoroutine(email)

    fun onEmailChanged(email: String) {
        // String resource ids: the second one is shown when the email matches the last one sent
        val phoneNumberProperty = if (lastEmail.isNullOrEmpty() || lastEmail != email) {
            2132019236
        } else {
            2132019237
        }
        // The hint is recomputed on every call, so editing back to the last sent email switches it
        // again.
        viewState.showTimer(phoneNumberProperty)
        // An empty string never enables sending, whatever isValidEmail returns for it.
        viewState.setSendEnabled(email.isValidEmail() && email.isNotEmpty())
    }
}
