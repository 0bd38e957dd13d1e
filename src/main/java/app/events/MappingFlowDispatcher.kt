/*
 * Lets one Flow class serve three conversions of an untyped source, choosing the wrapper from mode
 * each time collect runs.
 */
package app.events

import app.tortetix.TorteTixCollector
import app.wss.WssFilterIsInstanceCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects [source] through the collector wrapper selected by [mode]. */
internal class MappingFlowDispatcher(
    private val source: Flow<Any?>,
    private val mode: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Mode 0 expects network BankAccount values or null; any mode other than 0 or 1 uses
        // TorteTixCollector.
        when (mode) {
            0 -> source.collect(BankAccountEmitCollector<Any?>(collector))
            1 -> source.collect(WssFilterIsInstanceCollector<Any?>(collector))
            else -> source.collect(TorteTixCollector<Any?>(collector))
        }
    }
}
