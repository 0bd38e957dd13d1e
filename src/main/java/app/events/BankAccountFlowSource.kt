package app.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects [source] in the way selected by [mode]. */
internal class BankAccountFlowSource(
    private val mode: Int,
    private val source: Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            // Mode 0 needs a Flow as source, and any other type throws here.
            0 -> (source as Flow<*>).collect(AccountNumberFlowCollector<Any?>(collector))
            // Any other mode runs source as a scoped block in a child scope with the collector.
            else -> coroutineScope {
                (source as suspend CoroutineScope.(FlowCollector<Any?>) -> Unit).invoke(this, collector)
            }
        }
    }
}
