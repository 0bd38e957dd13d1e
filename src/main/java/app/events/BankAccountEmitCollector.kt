/*
 * Forwards each upstream network BankAccount downstream as an organization BankAccount, converting
 * it with transform(); MappingFlowDispatcher uses it for mode 0.
 */
package app.events

import com.qualeto.android.data.network.response.company.BankAccount
import com.qualeto.android.domain.entity.organization.BankAccount as OrganizationBankAccount
import kotlinx.coroutines.flow.FlowCollector

internal class BankAccountEmitCollector<T>(
    private val downstream: FlowCollector<OrganizationBankAccount?>
) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        // Null stays null; other types throw ClassCastException.
        val bankAccount = (value as BankAccount?)?.transform()
        downstream.emit(bankAccount)
    }

}
