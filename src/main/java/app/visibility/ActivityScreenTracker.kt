/*
 * A ScreenTracker over the given registry, adding no behavior of its own.
 */
package app.visibility

import com.tinder.scarlet.lifecycle.LifecycleRegistry

class ActivityScreenTracker(
    subject: LifecycleRegistry
) : ScreenTracker(subject)
