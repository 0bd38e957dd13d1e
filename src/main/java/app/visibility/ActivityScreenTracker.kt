package app.visibility

import app.stateregistry.LifecycleStateRegistry

/**
 * Adds no behaviour to ScreenTracker; only the type differs.
 */
class ActivityScreenTracker(
    subject: LifecycleStateRegistry
) : ScreenTracker(subject)
