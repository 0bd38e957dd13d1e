package app.tortetix

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector MappingFlowDispatcher uses for every mode other than 0 and 1 (its "paging
 * collector"): each value goes on to the downstream collector unchanged.
 */
class TorteTixCollector<T>(
    private val upstream: FlowCollector<T>,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        upstream.emit(value as T)
    }
}
