/*
 * Runs one of several unrelated actions on target, chosen by kind: 0 through 9 each have a branch,
 * and any other value treats target as AppStartMetrics. Each branch casts target to its own type,
 * so a kind paired with a target of the wrong type throws ClassCastException. Branches 5 and 7 run
 * further runnables themselves.
 */
package app.chat

import android.view.Gravity
import android.view.View
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.camera2.internal.H_2
import androidx.camera.core.m0_2
import app.activity.HostActivity
import app.binding2.FragmentSuspendPaymentsBinding
import app.calendar.ui.CalendarAdapter
import app.call.CallServiceSinkToken
import app.ui.helpers.showSnackbarWithDefaults
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.suspend.SuspendPaymentsFragment
import io.appmetrica.analytics.impl.v0_2
import io.sentry.android.core.performance.AppStartMetrics
import io.sentry.e1_2
import io.sentry.util.c_2
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit

class DispatchRunnable(
    /** Selects the action performed by [run]. */
    val kind: Int,
    val target: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val view = target as MaterialTextView
                // Same gravity rule as bindText: a single line aligns to the end, and more lines
                // to the start.
                view.gravity = if (view.lineCount == 1) Gravity.END else Gravity.START
            }
            1 -> {
                val token = target as CallServiceSinkToken
                // enabled is set before beginMonitoring is called.
                token.enabled = true
                token.beginMonitoring()
            }
            2 -> {
                val holder = target as CalendarAdapter.CalendarViewHolder
                // The calendar is moved to the last day of the current month at 00:00:00.000; on
                // 14 March it becomes 31 March at midnight.
                val today = Calendar.getInstance()
                today.set(Calendar.DAY_OF_MONTH, today.getActualMaximum(Calendar.DAY_OF_MONTH))
                today.set(Calendar.HOUR_OF_DAY, 0)
                today.set(Calendar.MINUTE, 0)
                today.set(Calendar.SECOND, 0)
                today.set(Calendar.MILLISECOND, 0)

                val items = holder.items
                // Matching needs exact Date equality, so an item whose date carries a time of day
                // is never found. indexOfLast returns -1 when nothing matches, and then nothing
                // happens.
                val todayIndex = items.indexOfLast { it.date == today.time }

                if (todayIndex >= 0) {
                    // Without an attached RecyclerView or layout manager the branch returns
                    // quietly.
                    val rv = holder.recyclerView ?: return
                    val lm = rv.getLayoutManager() ?: return
                    lm.x0(todayIndex)
                }
            }
            3 -> (target as H_2.d_2).i.c()
            4 -> (target as Camera2CameraImpl.b_2).a()
            5 -> {
                val view = target as View
                view.requestFocus()
                // Focus is requested first, and the follow-up is posted so it runs on a later pass
                // of the view's message queue.
                view.post(m0_2(5, view))
            }
            6 -> {
                val fragment = target as SuspendPaymentsFragment
                // binding may be null, and then the snackbar gets a null toolbar.
                val binding = fragment.binding as FragmentSuspendPaymentsBinding?
                fragment.showSnackbarWithDefaults(
                    R.string.error_general,
                    null,
                    R.drawable.ic_done_all_colored,
                    binding?.toolbar,
                )
            }
            7 -> {
                val pr = target as HostActivity.PendingRunnable
                val cb = pr.runnable
                // The callback runs at most once: it is cleared after running, so a repeat
                // dispatch finds null. If run throws, it stays set.
                if (cb != null) {
                    cb.run()
                    pr.runnable = null
                }
            }
            8 -> (target as v0_2).o()
            9 -> {
                val dir = target as File
                // listFiles returns null when dir is not a directory or cannot be read, and then
                // nothing is done.
                val files = dir.listFiles()
                if (files != null) {
                    for (file in files) {
                        // Files last modified more than five minutes (300000 ms) before e1_2.f are
                        // passed to c_2.a.
                        if (file.lastModified() < e1_2.f - TimeUnit.MINUTES.toMillis(5)) {
                            c_2.a(file)
                        }
                    }
                }
            }
            else -> {
                val metrics = target as AppStartMetrics
                // Nothing is done unless m.get() returns 0.
                if (metrics.m.get() == 0) {
                    metrics.b = false
                    val audit = metrics.h
                    if (audit != null && audit.i.get()) {
                        metrics.h.close()
                        // h and i are nulled after handling, so a later dispatch skips them.
                        metrics.h = null
                    }
                    val mainLooper = metrics.i
                    if (mainLooper != null && mainLooper.i) {
                        mainLooper.a(true)
                        metrics.i = null
                    }
                }
            }
        }
    }
}
