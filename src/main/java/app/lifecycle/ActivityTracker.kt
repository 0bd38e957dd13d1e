package app.lifecycle

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the activity the user currently sees (weakly, so it can be collected) and hands every newly
 * created activity to [listener]. Filled by [TrackerCallbacks] registered on the Application.
 */
class ActivityTracker {

    var listener: ((Activity) -> Any?)? = null

    private var activityRef: WeakReference<Activity>? = null

    /** The resumed activity, or null when none is in front or it has been collected. */
    val activity: Activity?
        get() = activityRef?.get()

    fun onCreated(activity: Activity) {
        listener?.invoke(activity)
    }

    fun onResumed(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /** Forgets the activity only when it is the one held, so a later one already resumed stays. */
    fun onGone(activity: Activity) {
        if (activityRef?.get() === activity) {
            activityRef = null
        }
    }
}
