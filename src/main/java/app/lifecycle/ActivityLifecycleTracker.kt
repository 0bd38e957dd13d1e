/*
 * Follows whether the app is in the foreground by counting started and resumed activities in
 * atomic counters. When the started count rises from 0 to 1, it submits CancelUploadWork to the
 * ItemHandler's executor. When the count falls back to 0 while no activity is resumed and the
 * network reports not connected, it calls DateConverter.startUpload. workerCancelPending links the
 * two: each full stop re-arms it, and the next first start consumes it. The counts are only
 * correct if the platform delivers callbacks in their normal order.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.util.DateConverter
import B3.LoggerHolder
import C3.ContextHolder
import c2.CancelUploadWork
import com.datadog.android.v2.api.InternalLogger
import com.datadog.android.v2.api.context.NetworkInfo
import T1.ItemHandler
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ActivityLifecycleTracker(
    val contextHolder: ContextHolder
) : Application.ActivityLifecycleCallbacks {
    private val resumedCount = AtomicInteger(0)
    private val startedCount = AtomicInteger(0)

    private val inBackground = AtomicBoolean(true)
    /**
     * Starts true so that the very first activity start also submits the cancel task.
     */
    private val workerCancelPending = AtomicBoolean(true)
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Trace: A starts, so the count becomes 1 and pending flips to false, which submits the
        // cancel. B starts, making the count 2, and nothing happens. Once both stop, the count is
        // 0 and pending is re-armed. getAndSet makes sure only one caller sees the true value.
        if (startedCount.incrementAndGet() == 1 &&
            workerCancelPending.getAndSet(false)
        ) {
            // If contextRef yields nothing, no task is submitted, and pending stays false until
            // the next time the started count reaches 0.
            contextHolder.contextRef.get()?.let { context ->
                // getInstance throws while the handler is not initialized yet
                val isInitialized = try {
                    ItemHandler.getInstance(context)
                    true
                } catch (e: Exception) {
                    false
                }
                if (isInitialized) {
                    // Any IllegalStateException from the second lookup or from submitting the task
                    // is logged at ERROR to the maintainer and telemetry targets instead of being
                    // thrown.
                    try {
                        val itemHandler = ItemHandler.getInstance(context)
                        itemHandler.taskExecutor.execute(CancelUploadWork(itemHandler))
                    } catch (e: IllegalStateException) {
                        LoggerHolder.logger.log(
                            InternalLogger.Level.ERROR,
                            listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                            "Error cancelling the UploadWorker",
                            e
                        )
                    }
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // inBackground is normally already true here, because an activity is paused before it is
        // stopped, which drives resumedCount to 0 first.
        if (startedCount.decrementAndGet() == 0 && inBackground.get()) {
            with(contextHolder) {
                if (networkInfoProvider.networkInfo().connectivity == NetworkInfo.Connectivity.NETWORK_NOT_CONNECTED) {
                    contextRef.get()?.let { context ->
                        // getInstance throws while the handler is not initialized yet
                        val isInitialized = try {
                            ItemHandler.getInstance(context)
                            true
                        } catch (e: Exception) {
                            false
                        }
                        if (isInitialized) {
                            DateConverter.startUpload(context)
                        }
                    }
                }
            }
            // Re-armed whenever the started count reaches 0, whether or not an upload was started.
            workerCancelPending.set(true)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // The last pause marks the app as in the background; the next first resume clears it.
        if (resumedCount.decrementAndGet() == 0) {
            inBackground.getAndSet(true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (resumedCount.incrementAndGet() == 1) {
            inBackground.getAndSet(false)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
