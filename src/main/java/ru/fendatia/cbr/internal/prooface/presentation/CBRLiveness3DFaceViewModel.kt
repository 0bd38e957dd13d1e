/*
 * Extension helpers for CBRLiveness3DFaceViewModel plus two small function objects. One helper
 * builds alert texts from localization keys into a view state, and the other emits a
 * slow-processing hint on hintFlow. The function objects close a V_2 resource, or run a callback
 * no earlier than a given delay after a start time, posting to an Android Handler when time
 * remains.
 */
package ru.fendatia.cbr.internal.prooface.presentation

import android.os.Handler
import android.os.SystemClock
import androidx.camera.core.V_2

/**
 * Returns whatever withAlerts yields for an Alerts whose four texts each come from
 * getLocalizedString with a fixed key.
 */
internal suspend fun CBRLiveness3DFaceViewModel.onPrepareAlertsCoroutine(
    state: CBRLiveness3DFaceViewModel.ViewState,
): CBRLiveness3DFaceViewModel.ViewState = state.withAlerts(
    CBRLiveness3DFaceViewModel.Alerts(
        incompleteDataMsg = getLocalizedString("sns_alert_lackOfSettingsPermissions"),
        positiveBtnText = getLocalizedString("sns_alert_action_ok"),
        negativeBtnText = getLocalizedString("sns_alert_action_dont_show"),
        neutralBtnText = getLocalizedString("sns_alert_action_cancel"),
    )
)

/**
 * Suspends for as long as hintFlow.emit takes to accept a Hint carrying the localized text for
 * slow processing.
 */
internal suspend fun CBRLiveness3DFaceViewModel.slowConnectionHintCollector() =
    hintFlow.emit(
        CBRLiveness3DFaceViewModel.ButtonConfirmAvailabilityCommand.Hint(
            getLocalizedString("sns_facescan_hint_processingTakesTooLong")
        )
    )

private class CloseQuietlyAction(
    private val closeable: V_2,
) : () -> Unit {

    override fun invoke() {
        closeable.close()
    }

}

// Runs the callback once delayMillis have passed since startTime, posting the rest of the wait to the handler.
private class DelayedCallback(
    private val startTime: Long,
    private val delayMillis: Long,
    private val callback: () -> Unit,
    private val handler: Handler,
) : () -> Unit {

    private companion object {

        fun runCallback(callback: () -> Unit) {
            callback()
        }

    }

    override fun invoke() {
        // Despite its name, timeLeft is the time already elapsed on the elapsedRealtime clock, so
        // startTime must come from that clock; with startTime 1000, now 1300 and delayMillis 500,
        // it is 300 and the callback is posted 200 ms later.
        val timeLeft = SystemClock.elapsedRealtime() - startTime
        if (timeLeft < delayMillis) {
            handler.postDelayed(
                { runCallback(callback) },
                delayMillis - timeLeft,
            )
        } else {
            // Once the delay has already passed, the callback runs on the calling thread without
            // going through the handler.
            callback()
        }
    }

}
