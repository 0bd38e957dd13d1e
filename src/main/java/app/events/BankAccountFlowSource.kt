package app.events

import To.m_2
import Uo.p_2
import Uo.q_2
import W3.c_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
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
            else -> suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                val scope = p_2(continuation, continuation.context)
                // The value this call returns decides whether collect suspends or completes at
                // once.
                c_2.t(scope, scope, q_2(source as m_2, collector, null))
            }
        }
    }
}
