/*
 * Turns incoming lifecycle states into a deduplicated, optionally debounced stream. onNext feeds a
 * PublishProcessor, the init chain filters it, and StateObserver pushes the states that pass into
 * a BehaviorProcessor, so each new subscriber first gets the latest state. Upstream completion or
 * error becomes Destroyed, which completes the replay subject and ends the chain.
 */
package app.lifecycle

import com.tinder.scarlet.Lifecycle
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.TimeUnit

internal class LifecycleStateProcessor(
    debounce: Long = 0L
) : Lifecycle, Subscriber<Lifecycle.State> {

    private val scheduler = Schedulers.computation()
    private val stateSubject = PublishProcessor.create<Lifecycle.State>()
    private val replaySubject = BehaviorProcessor.create<Lifecycle.State>()

    private val combinedSource = LifecycleStateCombiner(
        source = replaySubject.onBackpressureLatest(),
        scheduler = scheduler
    )

    init {
        Flowable.fromPublisher(
            stateSubject
                .onBackpressureLatest()
                .distinctUntilChanged(BiPredicateAdapter(StateEquivalenceFunction))
                .let {
                    // A zero debounce keeps delivery synchronous on the caller's thread; any other
                    // value holds each state on the computation scheduler until no newer state
                    // arrives for that many milliseconds.
                    if (debounce == 0L) it else it.debounce(
                        debounce,
                        TimeUnit.MILLISECONDS,
                        scheduler
                    )
                }
        )
            .distinctUntilChanged(BiPredicateAdapter(StateEquivalencePredicate))
            .subscribe(StateObserver())
    }

    override fun subscribe(observer: Subscriber<in Lifecycle.State>) {
        combinedSource.subscribe(observer)
    }

    override fun onNext(value: Lifecycle.State) {
        stateSubject.onNext(value)
    }

    override fun onComplete() {
        stateSubject.onNext(Lifecycle.State.Destroyed)
    }

    override fun onError(e: Throwable) {
        stateSubject.onNext(Lifecycle.State.Destroyed)
    }

    override fun onSubscribe(subscription: Subscription) {
        stateSubject.onSubscribe(subscription)
    }

    private inner class StateObserver : DisposableSubscriber<Lifecycle.State>() {
        override fun onError(t: Throwable) {
            throw IllegalStateException("Stream is terminated", t)
        }

        override fun onComplete() {
            throw IllegalStateException("Stream is terminated")
        }

        override fun onNext(state: Lifecycle.State) {
            replaySubject.onNext(state)
            if (state == Lifecycle.State.Destroyed) {
                replaySubject.onComplete()
                dispose()
            }
        }
    }
}
