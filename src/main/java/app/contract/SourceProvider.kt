/*
 * Supplies a FlowTransformDispatcher source and a flow of DashboardItem values to its callers.
 */
package app.contract

import kotlinx.coroutines.flow.Flow
import app.events.FlowTransformDispatcher
import app.ui.model.DashboardItem

interface SourceProvider {

    fun getSource(): FlowTransformDispatcher

    fun getItems(): Flow<DashboardItem>
}
