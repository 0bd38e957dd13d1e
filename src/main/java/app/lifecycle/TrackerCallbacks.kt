/*
 * Forwards activity lifecycle events to an ActivityTracker. A created activity goes to the
 * tracker's listener, a resumed one becomes the held activity, and a destroyed one is cleared if
 * it is still held. The started, paused, stopped and save-state callbacks do nothing.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Activity lifecycle callbacks that report each activity to an [ActivityTracker]. */
class TrackerCallbacks(private val tracker: ActivityTracker) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        tracker.onCreated(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        tracker.onResumed(activity)
    }

    /**
     * Pausing leaves the held activity in place; only destruction clears it, through onGone.
     */
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        tracker.onGone(activity)
    }
}
