package com.qualeto.android.feature.ors.fragment.meeting.city

import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.domain.entity.ors.MeetingDraft

/**
 * The screen closes only after updateCity returns, so a thrown error leaves it open.
 */
suspend fun SearchCityPresenter.changeCity(city: MeetingDraft) {
    cityUpdater.updateCity(city)
    z_2.o {
        viewState.closeScreen()
    }
}
