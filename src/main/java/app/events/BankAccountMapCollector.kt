/*
 * Converts each upstream network BankAccount to an organization BankAccount with transform() and
 * emits it; FlowTransformDispatcher selects it for mode 0.
 */
package app.events

import com.qualeto.android.data.network.response.company.BankAccount
import com.qualeto.android.domain.entity.organization.BankAccount as OrganizationBankAccount
import kotlinx.coroutines.flow.FlowCollector

internal class BankAccountMapCollector<T>(
    private val downstream: FlowCollector<OrganizationBankAccount?>
) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        // Null is forwarded as null.
        val bankAccount = (value as BankAccount?)?.transform()
        downstream.emit(bankAccount)
    }

}
