/*
 * Merges several lifecycle state streams into one state: combineWith builds a new combiner whose
 * source is combineLatest over this and the given lifecycles, each timestamped in milliseconds on
 * the shared scheduler. TimedStatesMapper casts the untyped array from combineLatest back to timed
 * states, and StateCombineFunction reduces them to a single state. Subscribing to any combiner
 * just subscribes to its source.
 */
package app.lifecycle

import app.ui.helpers.ChipWidthComparator
import com.tinder.scarlet.Lifecycle
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.reactivex.schedulers.Timed
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import java.util.concurrent.TimeUnit

internal class LifecycleStateCombiner(
    private val source: Flowable<Lifecycle.State>,
    private val scheduler: Scheduler
) : Lifecycle, Publisher<Lifecycle.State> {

    override fun subscribe(observer: Subscriber<in Lifecycle.State>) {
        source.subscribe(observer)
    }

    fun combineWith(vararg dispatchers: Lifecycle): Lifecycle {
        return combine(listOf(this) + dispatchers)
    }


    /**
     * Timestamps the states of every source and merges the latest ones into a single state.
     */
    private fun combine(sources: List<Lifecycle>): Lifecycle {
        // The result wraps the combined stream and reuses the same scheduler, so chained
        // combineWith calls timestamp every source on one clock. Nothing is emitted until each
        // source has emitted at least once, as combineLatest requires.
        return LifecycleStateCombiner(
            source = Flowable.combineLatest(
                sources.map {
                    Flowable.fromPublisher(it).timestamp(TimeUnit.MILLISECONDS, scheduler)
                },
                TimedStatesMapper
            )
                .map(Function1Mapper(StateCombineFunction)),
            scheduler = scheduler
        )
    }

    /**
     * Casts the combined values back to timestamped states.
     */
    private object TimedStatesMapper : Function<Array<Any>, List<Timed<Lifecycle.State>>> {
        override fun apply(list: Array<Any>): List<Timed<Lifecycle.State>> {
            @Suppress("UNCHECKED_CAST")
            return list.map { it as Timed<Lifecycle.State> }
        }
    }

    private object StateCombineFunction : Function1<List<Timed<Lifecycle.State>>, Lifecycle.State> {
        override fun invoke(timedStates: List<Timed<Lifecycle.State>>): Lifecycle.State {

            // An aborted stop takes precedence over every other state.
            if (timedStates.any { it.value() == Lifecycle.State.Stopped.AndAborted }) {
                return Lifecycle.State.Stopped.AndAborted
            }

            // Otherwise the last stopped state in comparator order, or Started if none is stopped.
            if (timedStates.any { it.value() is Lifecycle.State.Stopped }) {
                // Example: with one Started source and one stopped source, the filter leaves a
                // single entry, so that stopped state is returned whatever the comparator does.
                return timedStates
                    .filter { it.value() is Lifecycle.State.Stopped }
                    .sortedWith(ChipWidthComparator(1))
                    .last()
                    .value()
            }
            return Lifecycle.State.Started
        }
    }
}
