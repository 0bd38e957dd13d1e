/*
 * Sends the entered email address through the send use case, records analytics for each attempt,
 * and shows either a success message or an error on the view. On first attach it requests a
 * refresh of the opening details and listens to the holder's events. It then shows the current
 * email and tells the view when the email status changes to verified. The presenter keeps the
 * status from the previous event so it can detect that change.
 */
package com.qualeto.android.feature.ors.fragment.email

import com.qualeto.android.R
import analytics.Analytics
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.OpeningDetails.Email.Status
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import coroutines.launchUI
import details.OpeningDetailsHolder
import kotlinx.coroutines.launch
import app.crypto.result.Result
import usecase.SendEmailUseCase

internal class EmailPresenter(
    private val detailsHolder: OpeningDetailsHolder,
    private val sendEmailUseCase: SendEmailUseCase,
    private val analytics: Analytics,
) : BaseMvpPresenter<EmailView>() {

    var initialStatus: Status? = null
    /**
     * Null until the first details event arrives, so the first event can never trigger the
     * verified notice.
     */
    private var lastStatus: Status? = null
    var email: String = ""
    var pendingEmail: String? = null
    var sending = false

    fun sendEmail() {
        sending = true
        // The address is captured before launching, so later edits to email don't change what is
        // sent or tracked.
        val emailToSend = email
        // A null initialStatus counts as not new; only NOT_SET does.
        val isNew = initialStatus == Status.NOT_SET
        analytics.trackSendStart(emailToSend, isNew)

        presenterScope.launch {
            when (val result = sendEmailUseCase(emailToSend)) {
                is Result.Success -> {
                    launchUI {
                        viewState.showMessage(
                            R.string.fragment_email_success_status_title,
                            R.drawable.ic_mail_check,
                        )
                    }
                    analytics.trackSendSuccess(emailToSend)
                }

                is Result.Error -> {
                    analytics.trackSendFailure(
                        error = result.error.toString(),
                        email = emailToSend,
                    )
                    // InvalidState is shown as "already verified", and confirming the dialog exits
                    // the router. Every other error goes to handleError.
                    if (result.error is Error.InvalidState) {
                        launchUI {
                            viewState.showError(
                                titleRes = R.string.fragment_email_already_verified_dialog_title,
                                descriptionRes = R.string.fragment_email_verified_dialog_text,
                                snackApplyActionRes = R.string.common_ok,
                                onApply = { viewState.go(routerExit = true) },
                            )
                        }
                    } else {
                        handleError(result, null)
                    }
                }

                else -> {
                    analytics.trackSendFailure(
                        error = result.toString(),
                        email = emailToSend,
                    )
                    handleError(result, null)
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showProgress(false)
        analytics.trackScreenShown()
        // The refresh runs in its own coroutine so it doesn't block event collection.
        presenterScope.launch {
            detailsHolder.refresh()
        }
        presenterScope.launch {
            detailsHolder.events.collect { events ->
                val details = events.filterIsInstance<Event.OpeningDetailsChanged>().lastOrNull()?.details
                details?.let {
                    // Copied before lastStatus changes, because the UI block may run later. For
                    // example, NOT_SET followed by VERIFIED shows the notice, while VERIFIED
                    // followed by VERIFIED does not.
                    val previousStatus = lastStatus
                    launchUI {
                        viewState.showEmail(it.email)
                        // Only a change into the verified state is reported
                        if (previousStatus != null && previousStatus != Status.VERIFIED && it.email.status == Status.VERIFIED) {
                            viewState.showEmailVerified()
                        }
                    }
                    lastStatus = it.email.status
                }
            }
        }
    }
}
