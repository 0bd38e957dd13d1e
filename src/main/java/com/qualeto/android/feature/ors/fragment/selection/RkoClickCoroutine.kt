/*
 * Chooses which account-selection bottom sheet opens when the RKO option is tapped. It takes the
 * newest replayed batch of events from the event interactor, finds the first Opening event in it
 * and checks its company status. The sheet is then shown on the main context.
 */
package com.qualeto.android.feature.ors.fragment.selection

import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.OpeningDetails
import app.util.AppUtils

internal suspend fun SelectionPresenter.rkoClickCoroutine() {
    @Suppress("MoveVariableDeclarationIntoWhen")
    val event = eventInteractor.eventsState.replayCache.lastOrNull()
        ?.filterIsInstance<Event.Opening>()
        ?.let { it.firstOrNull() }
    // No batch, no Opening event, or a null details or company all give null here and fall to
    // else, so the regular sheet opens. Only TOO_YOUNG_DO_NOT_OPEN selects the not-open variant.
    when (event?.details?.company?.status) {
        OpeningDetails.Company.Status.TOO_YOUNG_DO_NOT_OPEN -> AppUtils.withMainContext {
            (viewState as SelectionView).showBottomSheet(
                ActionOnlyNavDirections(R.id.action_to_select_account_not_open_lite),
            )
        }
        else -> AppUtils.withMainContext {
            (viewState as SelectionView).showBottomSheet(
                ActionOnlyNavDirections(R.id.action_to_select_account),
            )
        }
    }
}
