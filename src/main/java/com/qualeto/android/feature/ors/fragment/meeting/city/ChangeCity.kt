/*
 * Saves the chosen draft through cityUpdater, then closes the screen on the main context.
 */
package com.qualeto.android.feature.ors.fragment.meeting.city

import app.util.AppUtils
import com.qualeto.android.domain.entity.ors.MeetingDraft

suspend fun SearchCityPresenter.changeCity(city: MeetingDraft) {
    cityUpdater.updateCity(city)
    AppUtils.withMainContext {
        viewState.closeScreen()
    }
}
