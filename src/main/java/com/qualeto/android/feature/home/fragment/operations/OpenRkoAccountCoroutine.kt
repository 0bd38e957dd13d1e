/*
 * Checks the first opening event in the latest batch of events and, on the main thread, shows a
 * bottom sheet saying whether its company has been chosen.
 */
package com.qualeto.android.feature.home.fragment.operations

import app.util.AppUtils
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.OpeningDetails

private suspend fun OperationsPresenter.openRkoAccount() {
    val opening = eventsInteractor.eventsHolder.getEvents()
        .lastOrNull()
        ?.filterIsInstance<Event.Opening>()
        ?.firstOrNull()

    val status = opening?.details?.company?.status

    // Компания уже выбрана
    if (status != null && status != OpeningDetails.Company.Status.NOT_SELECTED) {
        AppUtils.withMainContext {
            viewState.showBottomSheet(languageUtil.companySelectedMessage())
        }
        return
    }

    // Компания не выбрана или статус неизвестен
    AppUtils.withMainContext {
        viewState.showBottomSheet(languageUtil.companyNotSelectedMessage())
    }
}
