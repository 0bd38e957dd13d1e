/*
 * Turns each emitted list of events into the steps screen. It picks the opening event, checks
 * whether a card account exists, builds the rows and pushes them and the company status to the
 * presenter's view state. Emissions without an opening event change nothing on screen.
 */
package com.qualeto.android.feature.ors.fragment.steps

import app.util.AppUtils
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.OpeningDetails
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import opening.StepsFooter
import ui.adapter.opening.StepsHeader

/**
 * Holds only the presenter, whose account repository and view state it uses; the presenter creates
 * it when it starts collecting events.
 */
internal class EventCollector(
    private val presenter: StepsPresenter
) : FlowCollector<List<Event>> {

    override suspend fun emit(events: List<Event>) {
        handleEvents(events)
    }

    private suspend fun handleEvents(events: List<Event>) {
        // Only the first Event.Opening in the list is used; any later ones in the same emission
        // are ignored.
        val openingEvent = events.find { it is Event.Opening }

        if (openingEvent is Event.Opening) {
            // Suspends until the card account flow emits once and keeps only the first element, so
            // an empty list means no card account; this happens before switching to the main
            // context.
            val bankAccount = presenter.accountUseCase.getCardAccountFlow().first().firstOrNull()
            AppUtils.withMainContext {
                openingEvent.details.let {
                    // Rows go in a fixed order: optional header, company, optional meeting,
                    // footer. For example, a NOT_SELECTED company with an unassigned meeting gives
                    // just the company and the footer.
                    val items = buildList<Any> {
                        val company = it.company
                        val meetingData = it.meeting

                        // No header while the company is not chosen yet or still being searched for
                        when (company.status) {
                            OpeningDetails.Company.Status.NOT_SELECTED,
                            OpeningDetails.Company.Status.SELECTED,
                            OpeningDetails.Company.Status.IN_SEARCH -> null

                            else -> add(
                                StepsHeader(
                                    status = company.status,
                                    meetingStatus = meetingData.status,
                                    isCardAccountExist = bankAccount != null,
                                    reject = it.reject,
                                    flVerificationStatus = it.flVerificationStatus,
                                )
                            )
                        }

                        add(it.company)

                        if (meetingData.status != OpeningDetails.Meeting.Status.NOT_ASSIGNED) {
                            add(meetingData)
                        }

                        add(StepsFooter())
                    }

                    presenter.viewState.showScenarios(items)

                    // Only the NOT_SELECTED case stops the refresh indicator here; other statuses
                    // leave it as it is.
                    if (openingEvent.details.company.status == OpeningDetails.Company.Status.NOT_SELECTED) {
                        presenter.viewState.showContent()
                    }

                    // The card account check goes to the view's change flag, the same value the
                    // header receives.
                    presenter.viewState.showCompanyStatus(
                        it.company.status,
                        bankAccount != null,
                        it.flVerificationStatus,
                    )
                }
            }
        }
    }
}
