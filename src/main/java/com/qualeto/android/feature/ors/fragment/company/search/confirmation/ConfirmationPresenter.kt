/*
 * Drives the company confirmation screen. On first attach it either shows the company from the
 * args or follows the Opening event in the events stream, and it logs the selection to analytics
 * in both cases. onConfirmClick sends the args company's token to loadMeeting and maps the outcome
 * to a success, company-taken or server-error state. The loading indicator is switched on before
 * that call and off after it. Work runs in the presenter's scope, and view calls inside coroutines
 * go through AppUtils.withMainContext.
 */
package com.qualeto.android.feature.ors.fragment.company.search.confirmation

import analytics.OrsAnalytics
import kotlinx.coroutines.launch
import app.ors.forwarders.MeetingLoader
import bank.repository.ClientRepository
import app.util.AppUtils
import com.qualeto.android.core.analytics.AlreadyClientScenario
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import moxy.InjectViewState
import app.crypto.result.Result
import com.qualeto.core.data.entity.network.base.Error

@InjectViewState
class ConfirmationPresenter(
    private val args: ConfirmationFragmentArgs,
    private val eventRepository: EventsInteractor,
    val companyRepository: MeetingLoader,
    private val clientDetailsSource: ClientRepository,
    val analyticsTracker: OrsAnalytics,
) : BaseMvpPresenter<ConfirmationView>() {

    /**
     * With a company in the args, it is shown once and logged with isConfirmation = true; otherwise each
     * eventsState emission holding an Opening event is handled and logged with isConfirmation = false.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val company = args.company
        if (company != null) {
            viewState.showCompany(company)

            // Для фрагмента будем логировать компанию из аргументов
            scope.launch {
                // Only the latest cached emission is read, not collected, so this logging runs
                // once. With no emission yet, status is null and isNew ends up false.
                val events = eventRepository.eventsState.replayCache.lastOrNull()
                val event = events?.filterIsInstance<Event.Opening>()?.firstOrNull()
                val status = event?.details?.company?.status
                val isIpNotSelected = status == OpeningDetails.Company.Status.NOT_SELECTED
                analyticsTracker.logIpSelected(
                    city = company.address.orEmpty(),
                    shortName = company.name.orEmpty(),
                    inn = company.inn.orEmpty(),
                    isConfirmation = true,
                    isNew = isIpNotSelected
                )
            }
        } else {
            scope.launch {
                // Collection lasts as long as the scope, so every emission is handled and logged
                // again, and emissions without an Opening event are skipped.
                eventRepository.eventsState.collect {
                    val event = it.filterIsInstance<Event.Opening>().firstOrNull() ?: return@collect
                    val company = event.details.company

                    // The status is shown only once a company has been selected, but a
                    // NOT_SELECTED company is still logged below.
                    if (company.status != OpeningDetails.Company.Status.NOT_SELECTED) {
                        AppUtils.withMainContext {
                            viewState.showCompanyStatus(company)
                        }
                    }

                    // isNew is read again from the latest replayed emission rather than from the
                    // event being handled.
                    val events = eventRepository.eventsState.replayCache.lastOrNull()
                    val repositoryEvent = events?.filterIsInstance<Event.Opening>()?.firstOrNull()
                    val status = repositoryEvent?.details?.company?.status
                    val isIpNotSelected = status == OpeningDetails.Company.Status.NOT_SELECTED

                    analyticsTracker.logIpSelected(
                        city = company.address.orEmpty(),
                        shortName = company.name.orEmpty(),
                        inn = company.inn.orEmpty(),
                        isConfirmation = false,
                        isNew = isIpNotSelected
                    )
                }
            }
        }
    }

    /** Chooses the company of the args for the opening; the screen goes on once the bank takes it. */
    fun onConfirmClick() {
        // Without an args company there is nothing to confirm, and the loading state is never set.
        val company = args.company ?: return
        viewState.setLoading(true)
        scope.launch {
            // A Failure carrying Error.CompanyTaken gets its own screen, while any other Failure
            // or other result goes to handleServerError.
            when (val result = companyRepository.loadMeeting(company.token)) {
                is Result.Success -> AppUtils.withMainContext { viewState.showSuccess() }
                is Result.Failure -> if (result.error is Error.CompanyTaken) AppUtils.withMainContext { viewState.showCompanyTaken() } else handleServerError(result, null)
                else -> handleServerError(result, null)
            }
            // Loading is cleared once the result has been handled, whichever branch ran.
            AppUtils.withMainContext { viewState.setLoading(false) }
        }
    }

    /**
     * Logs the already-client event for the Ip scenario with the stored client's phone, or with an
     * empty phone when no details come back.
     */
    fun logAlreadyClient() {
        scope.launch {
            analyticsTracker.logAlreadyClient(
                phone = clientDetailsSource.getClientDetails()?.phone.orEmpty(),
                scenario = AlreadyClientScenario.Ip
            )
        }
    }
}
