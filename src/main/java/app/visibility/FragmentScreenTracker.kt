package app.visibility

import app.stateregistry.LifecycleStateRegistry

/**
 * Adds no behaviour to ScreenTracker; only the type differs.
 */
class FragmentScreenTracker(
    subject: LifecycleStateRegistry
) : ScreenTracker(subject)
