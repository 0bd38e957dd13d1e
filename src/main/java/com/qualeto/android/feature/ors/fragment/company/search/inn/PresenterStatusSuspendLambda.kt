/*
 * Builds a coroutine block that loads an opening event's company into the presenter and view. It
 * sets inn and savedInn together first, so text written into the field equal to savedInn makes
 * InnInputListener leave confirm and error state alone.
 */
package com.qualeto.android.feature.ors.fragment.company.search.inn

import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.OpeningDetails.Company.Status
import kotlinx.coroutines.CoroutineScope

// Applies the company state of an opening event to the presenter and its view
internal fun presenterStatusSuspendLambda(
    presenter: SearchCompanyByInnPresenter,
    event: Event.Opening,
): suspend CoroutineScope.() -> Unit = {
    presenter.inn = event.details.company.inn
    presenter.savedInn = event.details.company.inn

    presenter.viewState.apply {
        when (event.details.company.status) {
            Status.NOT_SELECTED -> setTitleRes(2132019173)
            // While searching, the INN is shown in the field and the button bar is hidden.
            // setButtonsVisible(false) also hides the progress group.
            Status.IN_SEARCH -> {
                presenter.inn?.let { showMessage(it) }
                setTitleRes(2132019176)
                presenter.viewState?.setButtonsVisible(false)
            }

            else -> {
            }
        }
        // Runs for every status, including those the when ignores.
        setInputEnabled(event.details.company.changeAvailable)
    }
}
