/*
 * Lifecycle that stays Started: init pushes Started into an internal processor, which replays the
 * latest state to each subscriber.
 */
package app.lifecycle

import com.tinder.scarlet.Lifecycle
import org.reactivestreams.Subscriber

class LifecycleStateObservable : Lifecycle {

    private val stateSubject: LifecycleStateProcessor = LifecycleStateProcessor()

    init {
        stateSubject.onNext(Lifecycle.State.Started)
    }

    override fun subscribe(observer: Subscriber<in Lifecycle.State>) {
        stateSubject.subscribe(observer)
    }
}
