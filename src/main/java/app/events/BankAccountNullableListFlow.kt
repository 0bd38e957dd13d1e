/*
 * Turns a flow of nullable network bank-account lists into a flow of non-null organization
 * BankAccount lists, dropping null emissions via BankAccountNullableListCollector.
 */
package app.events

import com.qualeto.android.data.network.response.company.BankAccount as NetworkBankAccount
import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BankAccountNullableListFlow(
    private val source: Flow<List<NetworkBankAccount>?>
) : Flow<List<BankAccount>> {
    override suspend fun collect(collector: FlowCollector<List<BankAccount>>) {
        // Every collect call collects source anew with a fresh wrapper around collector.
        source.collect(BankAccountNullableListCollector<List<NetworkBankAccount>?>(collector))
    }
}
