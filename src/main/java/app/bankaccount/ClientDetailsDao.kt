package app.bankaccount

import com.qualeto.android.data.db.entity.auth.ClientDetailsEntity
import kotlinx.coroutines.flow.Flow

/**
 * No method takes a key, so every call addresses the stored client details as a whole.
 */
interface ClientDetailsDao {
    fun observeClientDetails(): Flow<ClientDetailsEntity?>

    suspend fun fetchClientDetails(): ClientDetailsEntity?

    suspend fun insertClientDetails(account: ClientDetailsEntity?)

    /**
     * Accepts null, just as the insert does.
     */
    suspend fun updateClientDetails(account: ClientDetailsEntity?)

    suspend fun deleteClientDetails()
}
