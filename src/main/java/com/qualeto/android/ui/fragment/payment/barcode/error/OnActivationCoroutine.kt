package com.qualeto.android.ui.fragment.payment.barcode.error

import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.event.EventType
import app.crypto.result.Result

class OnActivationCoroutine(private val presenter: AccountIsAbsentPresenter) {
    suspend fun run() {
        // Only the latest local snapshot is checked. Events are fetched remotely only when it
        // holds no card activation.
        if (presenter.accountUseCase
                .eventsState
                .replayCache
                .lastOrNull()
                ?.filterIsInstance<Event.CardActivation>()
                ?.firstOrNull() != null
        ) {
            z_2.o { ActivationFailedCoroutine(presenter).run() }
        } else {
            when (val result = presenter.accountUseCase.clientEvents()) {
                is Result.Success -> if (result.data.firstOrNull { it.type == EventType.CARD_ACTIVATION } == null) {
                    z_2.o { NavigateHomeCoroutine(presenter).run() }
                } else {
                    z_2.o { ActivationErrorCoroutine(presenter).run() }
                }
                else -> {
                    // The error is reported first, then loading is hidden so the screen does not
                    // stay busy.
                    presenter.handleServerError(result, null)
                    z_2.o { HideLoadingCoroutine(presenter).run() }
                }
            }
        }
    }
}
