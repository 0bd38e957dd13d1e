/*
 * Checks that ActivityTracker, fed by TrackerCallbacks, holds the current activity, reports each
 * created one to its listener and drops it once destroyed.
 */
package app.lifecycle

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The tracker the wallet checks ask for the current activity (registered as ViewBindingFactory(10) builds it). */
@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {

    @Test
    fun tracksTheResumedActivityUntilItIsDestroyed() {
        val tracker = ActivityTracker()
        val created = mutableListOf<Activity>()
        tracker.listener = { created.add(it) }
        // Registered before the activity is built, so its creation and resume reach the tracker.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(TrackerCallbacks(tracker))

        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(controller.get(), tracker.activity)
        assertEquals(listOf(controller.get()), created)

        // Pause and stop are not asserted on their own; only after destroy must the reference be
        // null.
        controller.pause().stop().destroy()
        assertNull(tracker.activity)
    }
}
