package app.visibility

import com.tinder.scarlet.lifecycle.LifecycleRegistry as LifecycleStateRegistry

/**
 * Adds no behaviour to ScreenTracker; only the type differs.
 */
class ActivityScreenTracker(
    subject: LifecycleStateRegistry
) : ScreenTracker(subject)
