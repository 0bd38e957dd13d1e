/*
 * Applies the same visibility-to-lifecycle logic as ScreenTracker, but callers create
 * VisibilityObserver themselves, and destroying the last tracked screen completes the registry's
 * stream.
 */
package app.visibility

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import org.reactivestreams.Subscriber
import java.util.HashMap

class VisibilityTracker(
    val subject: LifecycleRegistry
) : Lifecycle {

    val visibleStates = HashMap<String, Boolean>()

    override fun subscribe(observer: Subscriber<in Lifecycle.State>) {
        subject.subscribe(observer)
    }

    override fun combineWith(vararg others: Lifecycle): Lifecycle = subject.combineWith(*others)

    inner class VisibilityObserver(val screenName: String) : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            // Stopped goes out, with code 1000 and reason "Paused", only once every tracked screen
            // is paused.
            visibleStates[screenName] = false
            if (!visibleStates.containsValue(true)) {
                subject.onNext(
                    Lifecycle.State.Stopped.WithReason(ShutdownReason(1000, "Paused"))
                )
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            // Started goes out only when no screen was resumed before this one, e.g. on the first
            // resume or after all screens paused.
            if (!visibleStates.containsValue(true)) {
                subject.onNext(
                    Lifecycle.State.Started
                )
            }
            visibleStates[screenName] = true
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // A destroyed screen leaves the map; when none are left, onComplete ends the stream,
            // whatever the last states were.
            visibleStates.remove(screenName)
            if (visibleStates.isEmpty()) {
                subject.onComplete()
            }
        }
    }
}
