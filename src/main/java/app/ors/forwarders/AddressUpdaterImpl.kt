/*
 * Copies sessionStore's current value with the address text and token replaced, and passes the
 * copy to createOrder.
 */
package app.ors.forwarders

import app.remote.BankApi
import com.qualeto.android.domain.entity.ors.Address

class AddressUpdaterImpl(private val repository: BankApi) : AddressUpdater {
    override suspend fun updateAddress(address: Address) {
        repository.createOrder(repository.sessionStore.value.copy(address = address.address, addressToken = address.token))
    }
}
