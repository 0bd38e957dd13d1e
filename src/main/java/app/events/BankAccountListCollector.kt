/*
 * Maps each emitted list of network bank accounts, element by element, into a list of organization
 * BankAccount and forwards it; BankAccountListFlow plugs it into its source.
 */
package app.events

import com.qualeto.android.data.network.response.company.BankAccount as NetworkBankAccount
import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.flow.FlowCollector

internal class BankAccountListCollector<T>(
    private val downstream: FlowCollector<List<BankAccount>?>
) : FlowCollector<T?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T?) {
        // A null list is emitted as null, and an empty list stays empty.
        val result = (value as List<NetworkBankAccount>?)?.map { it.transform() }
        downstream.emit(result)
    }

}
