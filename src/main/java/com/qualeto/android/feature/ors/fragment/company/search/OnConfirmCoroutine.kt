/*
 * Checks a chosen company against the current opening request and tells the presenter's view, on
 * the main context, either that the company is already selected or to show its details.
 */
package com.qualeto.android.feature.ors.fragment.company.search

import app.util.AppUtils
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.Company

class OnConfirmCoroutine(

    private val presenter: SearchCompanyPresenter,
    private val company: Company,

) {

    suspend fun run() {

        // Only the first Opening event counts; the result is null when there is none or when any
        // link in the details chain is null.
        val existingCompanyInn = presenter.eventRepository.events.current()
            .toList()
            .filterIsInstance<Event.Opening>()
            .firstOrNull()
            ?.details?.company?.inn

        if (existingCompanyInn == company.inn) {
            // ИНН совпадает с организацией из текущей заявки на открытие
            AppUtils.withMainContext { presenter.viewState.showCompanyAlreadySelected() }
        } else {
            AppUtils.withMainContext { presenter.viewState.showCompanyDetails(company) }
        }
    }
}
