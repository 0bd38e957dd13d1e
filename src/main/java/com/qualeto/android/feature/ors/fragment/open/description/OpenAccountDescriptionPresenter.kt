/*
 * Decides where the continue button on the account opening description screen leads, based on the
 * events that EventsInteractor has cached. checkMeeting runs in presenterScope, reads the replay
 * cache without waiting for new emissions, and switches to the main context before any viewState
 * call.
 */
package com.qualeto.android.feature.ors.fragment.open.description

import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.util.AppUtils.withMainContext
import com.qualeto.android.domain.entity.kyc.Mode
import events.EventsInteractor
import kotlinx.coroutines.launch
import moxy.presenterScope
import androidx.navigation.ActionOnlyNavDirections

/**
 * Презентер экрана описания открытия счета
 */
internal class OpenAccountDescriptionPresenter(val interactor: EventsInteractor) : BaseMvpPresenter<OpenAccountDescriptionView>() {

    /**
     * Проверяет, назначена ли клиенту встреча: если назначена, показывает диалог, иначе выполняет переход
     */
    fun checkMeeting() {
        presenterScope.launch {
            // Reading replayCache instead of collecting means this never suspends; an empty cache,
            // an empty first list or a list with no Event.Opening all give null. Only the first
            // Opening in the first cached list is used.
            val openEvent: Event.Opening? = interactor.eventsState.replayCache
                .firstOrNull()
                ?.filterIsInstance<Event.Opening>()
                ?.firstOrNull()

            if (openEvent != null) {
                val meeting = openEvent.details.meeting

                // Only ASSIGNED opens the info dialog, whose positive button moves to KYC
                // verification in Mode.ORS; any other status leads to the same bottom sheet as a
                // missing opening event.
                if (meeting.status == OpeningDetails.Meeting.Status.ASSIGNED) {
                    withMainContext {
                        // The button goes on to the applicant's identification (ORS mode), as the
                        // description screen's KYC step does.
                        viewState.showInfoDialog(
                            titleRes = 2132017853,
                            messageRes = 2132017852,
                            positiveButtonText = 2132019461,
                            positiveButtonAction = { viewState.showScreen(0, false, false, ToKycVerificationAction(Mode.ORS)) },
                        )
                    }
                } else {
                    withMainContext {
                        viewState.showBottomSheet(ActionOnlyNavDirections(2131363945))
                    }
                }

            } else {

                withMainContext {
                    viewState.showBottomSheet(ActionOnlyNavDirections(2131363945))
                }
            }
        }
    }
}
