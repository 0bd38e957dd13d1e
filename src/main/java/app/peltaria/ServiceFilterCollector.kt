package app.peltaria

import app.ui.model.DashboardItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * The service branch of FlowTransformDispatcher (any mode other than 0 and 1): of the dashboard
 * items that arrive, only service items go on downstream, as their service; the rest are skipped.
 */
class ServiceFilterCollector<T>(
    private val upstream: FlowCollector<T>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val service = (value as? DashboardItem.ServiceItem)?.service ?: return
        @Suppress("UNCHECKED_CAST")
        upstream.emit(service as T)
    }
}
