/*
 * Converts each emitted list of network bank accounts into organization BankAccount objects and
 * emits only non-null lists, which lets downstream take a non-nullable list type.
 */
package app.events

import com.qualeto.android.data.network.response.company.BankAccount as NetworkBankAccount
import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.flow.FlowCollector

internal class BankAccountNullableListCollector<T>(
    private val downstream: FlowCollector<List<BankAccount>>
) : FlowCollector<T?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T?) {
        (value as List<NetworkBankAccount>?)
            ?.map { it.transform() }
            ?.let { downstream.emit(it) }
    }

}
