package app.ors.forwarders

import com.qualeto.android.domain.entity.ors.Address

/**
 * Puts the chosen meeting address into the current opening draft.
 */
interface AddressUpdater {
    suspend fun updateAddress(address: Address)
}
