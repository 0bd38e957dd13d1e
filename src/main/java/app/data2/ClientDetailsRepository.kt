package app.data2

import com.qualeto.android.domain.entity.client.ClientDetails
import To.l0_2
import app.client.MappedClientFlow

interface ClientDetailsRepository {

    fun observeClientState(): l0_2

    fun observeClientDetails(): l0_2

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
