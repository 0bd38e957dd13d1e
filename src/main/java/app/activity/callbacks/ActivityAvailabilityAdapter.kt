/*
 * Supplies empty default implementations of both activity callbacks, so subclasses override only
 * what they need.
 */
package app.activity.callbacks

import android.app.Activity

open class ActivityAvailabilityAdapter : ActivityListener {
    override fun onActivityAvailable(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
}
