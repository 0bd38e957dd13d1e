/*
 * Passes only DashboardItem.ChatMessage values on to upstream, unchecked as T, and drops every
 * other value.
 */
package app.wss

import app.ui.model.DashboardItem
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class WssFilterIsInstanceCollector<T>(
    private val upstream: FlowCollector<T>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is DashboardItem.ChatMessage) upstream.emit(value as T)
    }
}
