package com.qualeto.android.feature.ors.fragment.open.description

import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import dispatch.withMainContext
import events.EventsInteractor
import kotlinx.coroutines.launch
import moxy.presenterScope
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections

/**
 * Презентер экрана описания открытия счета
 */
internal class OpenAccountDescriptionPresenter(val interactor: EventsInteractor) : BaseMvpPresenter<OpenAccountDescriptionView>() {

    /**
     * Проверяет, назначена ли клиенту встреча: если назначена, показывает диалог, иначе выполняет переход
     */
    fun checkMeeting() {
        presenterScope.launch {
            // Only the first entry of the current events state is searched, and only its first
            // Opening event counts.
            val openEvent: Event.Opening? = interactor.eventsState.current()
                .firstOrNull()
                ?.filterIsInstance<Event.Opening>()
                ?.firstOrNull()

            // No opening event is handled like an unassigned meeting, so the same bottom sheet
            // opens.
            if (openEvent != null) {
                val meeting = openEvent.details.meeting

                // Only ASSIGNED shows the dialog; every other status goes on.
                if (meeting.status == OpeningDetails.Meeting.Status.ASSIGNED) {
                    // View-state commands are sent on the main context.
                    withMainContext {
                        viewState.showDialog(2132017853, 2132017852, 2132019461)
                    }
                } else {
                    withMainContext {
                        viewState.showBottomSheet(ActionIdDirections(2131363945))
                    }
                }

            } else {

                withMainContext {
                    viewState.showBottomSheet(ActionIdDirections(2131363945))
                }
            }
        }
    }
}
