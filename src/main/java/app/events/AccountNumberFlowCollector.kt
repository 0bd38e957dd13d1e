/*
 * Converts each network BankAccount emitted upstream into an organization BankAccount before
 * forwarding it downstream.
 */
package app.events

import com.qualeto.android.data.network.response.company.BankAccount
import com.qualeto.android.domain.entity.organization.BankAccount as OrganizationBankAccount
import kotlinx.coroutines.flow.FlowCollector

internal class AccountNumberFlowCollector<T>(
    private val downstream: FlowCollector<OrganizationBankAccount?>
) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        // Any non-null value that is not a network BankAccount throws ClassCastException, and null
        // is forwarded unchanged.
        val bankAccount = (value as BankAccount?)?.transform()
        downstream.emit(bankAccount)
    }

}
