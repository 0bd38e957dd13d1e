package app.data2

import com.qualeto.android.domain.entity.client.ClientDetails
import kotlinx.coroutines.flow.MutableStateFlow
import app.client.MappedClientFlow

interface ClientDetailsRepository {

    fun observeClientState(): MutableStateFlow<String>

    fun observeClientDetails(): MutableStateFlow<ClientDetails?>

    /**
     * Returns nothing, unlike fetchClientDetails, which hands back the loaded value.
     */
    suspend fun loadClientDetails()

    fun getClientSettings(): MappedClientFlow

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
