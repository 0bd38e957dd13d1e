/*
 * Relays each DashboardItem passed to process to whoever collects notification. The shared flow
 * has no replay and no extra buffer, so emit suspends until every current collector has taken the
 * item. An item sent while nobody collects is lost.
 */
package wss

import app.ui.model.DashboardItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import notification.contract.NotificationSource

class WssNotificationChannel : NotificationSource {

    private val channel = MutableSharedFlow<DashboardItem>(0)

    override suspend fun process(item: DashboardItem) {
        channel.emit(item)
    }

    override val notification: Flow<DashboardItem>
        get() = channel.asSharedFlow()
}
