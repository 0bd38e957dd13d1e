/*
 * Maps each emitted list of BlockingRule with transform() and forwards the mapped list downstream
 * untyped, as Any?.
 */
package app.events

import com.qualeto.android.data.network.response.company.BlockingRule
import kotlinx.coroutines.flow.FlowCollector

internal class BlockingRuleFlowCollector<T>(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<T?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T?) {
        // A null list is forwarded as null.
        val result = (value as List<BlockingRule>?)?.map { it.transform() }
        downstream.emit(result)
    }

}
