/*
 * Tracks whether the observed lifecycle is between onStart and onStop, reports that through
 * Flagged.isActive, and calls updateShortSessionId on the tracker at every start.
 */
package app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics3.MixpanelTracker
import ui.check.Flagged

class StartedLifecycleObserver(
    private val presenter: MixpanelTracker,
) : DefaultLifecycleObserver, Flagged {

    var started: Boolean = false

    override fun isActive(): Boolean = started

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        started = true
        presenter.updateShortSessionId()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        started = false
    }
}
