/*
 * Turns fragment visibility into Scarlet lifecycle states. subscribe and combineWith go straight
 * to the wrapped registry, and observeLifecycle attaches one observer per fragment that pushes
 * Started or Stopped into it. visibleStates maps each screen name to whether that screen is
 * resumed.
 */
package app.visibility

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import org.reactivestreams.Subscriber
import app.ui.screen.BaseFragment
import java.util.HashMap

open class ScreenTracker(
    val subject: LifecycleRegistry
) : Lifecycle {

    val visibleStates = HashMap<String, Boolean>()

    final override fun subscribe(observer: Subscriber<in Lifecycle.State>) {
        subject.subscribe(observer)
    }

    override fun combineWith(vararg others: Lifecycle): Lifecycle = subject.combineWith(*others)

    fun observeLifecycle(fragment: BaseFragment<*>) {
        // Screens are keyed by class simple name, so two fragments of one class share an entry.
        val observer = ScreenObserver(fragment.javaClass.simpleName)
        fragment.lifecycle.addObserver(observer)
    }

    inner class ScreenObserver(val screenName: String) : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            visibleStates[screenName] = false
            // Stopped is sent only when no screen stays resumed: with A and B resumed, pausing A
            // sends nothing, and pausing B then sends it.
            if (!visibleStates.containsValue(true)) {
                subject.onNext(
                    Lifecycle.State.Stopped.WithReason(ShutdownReason(1000, "Paused"))
                )
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            // Checked before this screen is marked, so only the first resume after all screens
            // paused sends Started.
            if (!visibleStates.containsValue(true)) {
                subject.onNext(
                    Lifecycle.State.Started
                )
            }
            visibleStates[screenName] = true
        }
    }
}
