/*
 * Settles the screen after a card activation attempt. It first checks the latest cached events
 * snapshot; a CardActivation event there opens the failure sheet. If there is none, it fetches
 * client events. No CARD_ACTIVATION event leads home and one opens the error sheet. A failed
 * request goes to the server-error handler and then hides loading. Every UI step runs in the main
 * context.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error

import app.util.AppUtils
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.event.EventType
import app.crypto.result.Result

class OnActivationCoroutine(private val presenter: AccountIsAbsentPresenter) {
    suspend fun run() {
        // If nothing has been emitted yet, the replay cache is empty and lastOrNull gives null, so
        // the code falls through to the server fetch.
        if (presenter.accountUseCase
                .eventsState
                .replayCache
                .lastOrNull()
                ?.filterIsInstance<Event.CardActivation>()
                ?.firstOrNull() != null
        ) {
            AppUtils.withMainContext { ActivationFailedCoroutine(presenter).run() }
        } else {
            // This suspends for the request, off the main context until a branch switches back.
            when (val result = presenter.accountUseCase.clientEvents()) {
                is Result.Success -> if (result.data.firstOrNull { it.type == EventType.CARD_ACTIVATION } == null) {
                    AppUtils.withMainContext { NavigateHomeCoroutine(presenter).run() }
                } else {
                    AppUtils.withMainContext { ActivationErrorCoroutine(presenter).run() }
                }
                else -> {
                    // The error is handled first, and loading is hidden only afterwards.
                    presenter.handleServerError(result, null)
                    AppUtils.withMainContext { HideLoadingCoroutine(presenter).run() }
                }
            }
        }
    }
}
