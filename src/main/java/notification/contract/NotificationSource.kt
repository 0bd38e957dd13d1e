/*
 * Declares a source that exposes a flow of dashboard items and processes incoming ones.
 */
package notification.contract

import app.ui.model.DashboardItem
import kotlinx.coroutines.flow.Flow

interface NotificationSource {
    val notification: Flow<DashboardItem>
    suspend fun process(data: DashboardItem)
}
