/*
 * Exposes a flow of network bank-account lists as a flow of organization BankAccount lists by
 * collecting the source through BankAccountListCollector.
 */
package app.events

import com.qualeto.android.data.network.response.company.BankAccount as NetworkBankAccount
import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BankAccountListFlow(
    private val source: Flow<List<NetworkBankAccount>?>
) : Flow<List<BankAccount>?> {
    override suspend fun collect(collector: FlowCollector<List<BankAccount>?>) {
        // Each collect call collects source again with a new wrapper.
        source.collect(BankAccountListCollector<List<NetworkBankAccount>?>(collector))
    }
}
