/*
 * Drives the screen shown when a recovery link can no longer be used. A button click launches
 * sendNewMail in the presenter scope. relaunchJob restarts the session status check, cancelling
 * the previous check before launching the next one.
 */
package com.qualeto.android.presentation.presenter.auth.recovery.link_unavailable

import app.auth.api.AuthApi
import auth.recovery.linkunavailable.getSessionStatus
import auth.recovery.linkunavailable.sendNewMail
import bank.repository.ClientRepository
import com.qualeto.android.presentation.view.auth.recovery.link_unavailable.LinkUnavailableView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.InjectViewState
import org.koin.core.component.inject
import payments.data.PaymentsRemoteSource

@InjectViewState
class LinkUnavailablePresenter(
    val authRepository: AuthApi,
    val linkRepository: PaymentsRemoteSource,
    val navigator: ClientRepository,
    ) : BaseMvpPresenter<LinkUnavailableView>() {
    private val events: EventsInteractor by inject()
    /**
     * Holds the latest session status check. It stays null until relaunchJob first runs.
     */
    private var retryJob: Job? = null

    /** The button asks for a new letter with the recovery link. */
    fun onButtonClick() {
        scope.launch { sendNewMail() }
    }

    companion object{
        // Cancels the previous run before starting a new one
        @JvmStatic
        fun relaunchJob(presenter: LinkUnavailablePresenter): Unit {
            // Cancelling first keeps an older check from running alongside the new one. When there
            // is no earlier job, nothing is cancelled.
            presenter.retryJob?.cancel()
            presenter.retryJob = presenter.scope.launch { presenter.getSessionStatus() }
        }
    }
}
