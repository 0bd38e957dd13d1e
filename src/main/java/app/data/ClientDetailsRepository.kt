package app.data

import com.qualeto.android.domain.entity.client.ClientDetails
import kotlinx.coroutines.flow.MutableStateFlow
import app.crypto.result.Result
import kotlinx.coroutines.flow.Flow
import app.imsi.ImsiRestrictions

interface ClientDetailsRepository {

    fun observeClientState(): MutableStateFlow<String>

    fun observeClientDetails(): MutableStateFlow<ClientDetails?>

    /** The IMSI restrictions that came with the last client details; null when there are none. */
    fun additionalInfoFlow(): MutableStateFlow<ImsiRestrictions?>

    /**
     * Loads the details from the back end and stores them; fetchClientDetails reads the stored ones.
     */
    suspend fun loadClientDetails(): Result<ClientDetails>

    fun getClientSettings(): Flow<ClientDetails>

    /**
     * The result is nullable, so callers must handle a missing ClientDetails.
     */
    suspend fun fetchClientDetails(): ClientDetails?

    suspend fun updateClientDetails(clientDetails: ClientDetails)

    suspend fun saveClientDetails(clientDetails: ClientDetails)

    suspend fun updatePhone(phone: String)

    suspend fun updateEmail(email: String)

    suspend fun updateMarketingConsent(consent: Boolean)

    suspend fun updateBiometricEnabled(isEnabled: Boolean)

    suspend fun updateNewsletter(isEnabled: Boolean)
}
