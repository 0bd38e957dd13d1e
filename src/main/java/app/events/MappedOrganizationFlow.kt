/*
 * Adapts a flow of network organizations into a flow of the app's organization model, converting
 * each value with transform and passing nulls through unchanged.
 */
package app.events

import app.organization.Organization as OrganizationModel
import com.qualeto.android.data.network.response.company.Organization
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedOrganizationFlow(private val source: Flow<Organization?>) : Flow<OrganizationModel?> {
    override suspend fun collect(collector: FlowCollector<OrganizationModel?>) {
        source.collect {
            collector.emit(it?.transform())
        }
    }
}
