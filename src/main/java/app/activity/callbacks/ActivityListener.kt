/*
 * Declares callbacks fired when an activity becomes available or stops.
 */
package app.activity.callbacks

import android.app.Activity

interface ActivityListener {
    fun onActivityAvailable(activity: Activity)
    fun onActivityStopped(activity: Activity)
}
