/*
 * Keeps an Activity weakly; getActivity returns null when unset or already collected.
 */
package activity

import android.app.Activity
import java.lang.ref.WeakReference

class ActivityHolder {

    var activityRef: WeakReference<Activity>? = null

    fun getActivity(): Activity? {
        return activityRef?.get()
    }
}
