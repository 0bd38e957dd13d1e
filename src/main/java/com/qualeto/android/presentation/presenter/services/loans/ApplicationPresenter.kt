/*
 * Drives a loan application screen. On first attach it starts two coroutines on the presenter's
 * scope. A send click shows progress, tracks a request event, fetches the profile and then shows
 * the returned loan link or an error. Progress is hidden in every branch of the fetch result, and
 * view calls in those branches go through AppUtils.withMainContext.
 */
package com.qualeto.android.presentation.presenter.services.loans

import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.peltaria.ProfileInteractor
import app.peltaria.ServicesInteractor
import kotlinx.coroutines.launch
import moxy.InjectViewState
import bank.repository.ClientRepository
import app.crypto.result.Result
import analytics.AnalyticsTracker

@InjectViewState
class ApplicationPresenter(
    val profile: ProfileInteractor,
    private val preferences: ServicesInteractor,
    val loanService: ClientRepository,
    val analytics: AnalyticsTracker
) : BaseMvpPresenter<ApplicationView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The form follows the loans service of the showcase (its offer, and the link once applied
        // for), and the opening of the screen is tracked.
        scope.launch { CollectServicesContinuation(this@ApplicationPresenter)() }
        scope.launch { TrackLoanMainContinuation(this@ApplicationPresenter)() }
    }

    fun onClickSendApplication() {
        // Progress is turned on before the coroutine starts, so the user sees feedback at once;
        // each result branch below turns it off again.
        viewState.setProgressVisible(true)
        scope.launch {
            // The email is read before the profile fetch, so the request event carries the value
            // stored at click time, which may be null.
            val email = profile.getEmail()
            analytics.loanSession.source.trackEvent(AnalyticsEvent.ServicesEvents.ServicesEvent("Services.loans.request").apply {
                val controllers = analytics.loanSession.properties
                attributes = mapOf(
                    Pair("\$event_trigger", EventTrigger.INTERACTION.value),
                    Pair("scenario_id", controllers.scenarioId),
                    Pair("state", controllers.controllers?.value),
                    Pair("email_filled", controllers.lock),
                    Pair("email", email),
                    Pair("mvp", true)
                )
            })
            when (val profileInfo = profile.fetchProfile()) {
                is Result.Success -> {
                    // The email the application went with is kept as the client's only when one is
                    // present, but the loan request below is tracked either way.
                    profile.getEmail()?.run { loanService.updateEmail(this) }
                    // orEmpty turns a missing email into an empty string, so the loan request is
                    // still tracked when no email is stored.
                    analytics.trackLoanRequest(profile.getEmail().orEmpty(), false)
                    AppUtils.withMainContext {
                        // When loanLink is null, neither the message nor the client info is shown,
                        // and the progress is still hidden.
                        profileInfo.data.loanLink?.let {
                            viewState.showMessage(it)
                            viewState.showClientInfo(
                                name = it
                            )
                        }
                        viewState.setProgressVisible(false)
                    }
                }
                is Result.Failure -> {
                    AppUtils.withMainContext {
                        viewState.setProgressVisible(visible = false)
                    }
                    // Restriction errors get a fixed retry dialog, while every other failure goes
                    // to handleError.
                    when (profileInfo.error) {
                        is Error.Restrictions -> AppUtils.withMainContext {
                            viewState?.showInfoDialog(
                                titleRes = R.string.ndfl_title_retrial,
                                messageRes = R.string.rus_dialog_message_retrial,
                                positiveButtonText = R.string.button_ok
                            )
                        }
                        else -> handleError(profileInfo)
                    }
                }
                else -> {
                    // This branch covers any result that is neither Success nor Failure;
                    // handleError runs before the progress is hidden.
                    handleError(profileInfo)
                    AppUtils.withMainContext {
                        viewState.setProgressVisible(false)
                    }
                }
            }
        }
    }
}
