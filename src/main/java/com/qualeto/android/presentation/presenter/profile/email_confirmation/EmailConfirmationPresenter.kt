/*
 * Shows the client's e-mail and records e-mail screen analytics. On first attach it logs a screen
 * event. It then collects non-null client details on the IO scope, stores the resolved address and
 * verification flag in fields, and pushes the address to the view on the main context.
 * isEmailChangeAllowed reads those fields, so it stays false until details arrive unless
 * showVerifiedMessage is already true.
 */
package com.qualeto.android.presentation.presenter.profile.email_confirmation

import analytics.OrsAnalytics
import analytics.ProfileDependencies
import bank.repository.ClientRepository
import app.util.AppUtils
import com.qualeto.android.presentation.view.profile.email_confirmation.EmailConfirmationView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.paymentapi.PaymentApi
import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.filterNotNull
import navargs.EmailConfirmationFragmentArgs
import providers.StringProvider

@InjectViewState
class EmailConfirmationPresenter(
    val emailConfirmationUseCase: PaymentApi,
    val clientRepository: ClientRepository,
    val emailRepository: ProfileDependencies,
    val emailSender: OrsAnalytics,
    val clientDetailsProvider: EventsInteractor,
    val clientInfoProvider: StringProvider,
    val analytics: EmailConfirmationFragmentArgs,
) : BaseMvpPresenter<EmailConfirmationView>() {

    var email: String? = null
    var isLoading: Boolean = false
    var clientName: String? = null
    var pendingEmail: String? = null
    var emailVerified: Boolean? = null
    var showVerifiedMessage: Boolean? = null
    /**
     * True when an e-mail is known and explicitly unverified, or when a verified message is
     * pending; for example, a set email with emailVerified still null gives false.
     */
    fun isEmailChangeAllowed(): Boolean = (email != null && emailVerified == false) || showVerifiedMessage == true


    public override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch { emailRepository.tracker.track(AnalyticsEvent.Profile.EmailScreen()) }
        ioScope.launch {
            clientRepository.clientDetails.filterNotNull().collect { details ->
                clientName = details.email
                // Runs only when a verified message was pending and the details now report
                // verification; the flag is cleared first so later emissions don't show the timer
                // again.
                if (showVerifiedMessage == true && details.isEmailVerified) {
                    showVerifiedMessage = false
                    AppUtils.withMainContext { viewState?.showResendTimer() }
                }
                // Falls back to the provider's current value when the details carry no e-mail
                val resolvedEmail = details.email ?: clientInfoProvider.invoke().value
                email = resolvedEmail
                emailVerified = details.isEmailVerified
                // View calls are switched to the main context because this collection runs on the
                // IO scope.
                AppUtils.withMainContext { viewState?.showEmail(resolvedEmail) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun requestEmailChange(
            presenter: EmailConfirmationPresenter,
            location: String,
            source: String
        ) {
            // Records an e-mail error event whose params map holds location under "email" and
            // source under "reason".
            presenter.scope.launch {
                presenter.emailRepository.tracker.track(
                    AnalyticsEvent.Profile.EmailError("Profile.settings.email.error")
                        .apply { params = mapOf("email" to location, "reason" to source) }
                )
            }
        }
    }
}
