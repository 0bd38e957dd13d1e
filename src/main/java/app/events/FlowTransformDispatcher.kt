/*
 * Routes collection of one untyped source through a collector wrapper chosen by mode, which is
 * checked on every collect call.
 */
package app.events

import app.peltaria.ServiceFilterCollector
import app.wss.WssMapNotNullCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects [source] through the collector wrapper selected by [mode]. */
class FlowTransformDispatcher(
    private val source: Flow<Any?>,
    private val mode: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Modes other than 0 and 1, negatives included, use ServiceFilterCollector.
        when (mode) {
            0 -> source.collect(BankAccountMapCollector<Any?>(collector))
            1 -> source.collect(WssMapNotNullCollector<Any?>(collector))
            else -> source.collect(ServiceFilterCollector<Any?>(collector))
        }
    }
}
