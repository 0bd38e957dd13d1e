package bank.repository

import kotlinx.coroutines.flow.Flow
import com.qualeto.android.domain.entity.client.ClientDetails

/**
 * Client profile access: clientDetails for observing, suspend setters for single updates.
 */
interface ClientRepository {
    val clientDetails: Flow<ClientDetails?>

    /**
     * May return null, unlike fetchClientDetails, whose declared result is non-null.
     */
    suspend fun getClientDetails(): ClientDetails?

    suspend fun fetchClientDetails(): ClientDetails

    suspend fun setConsent(consent: Boolean)

    suspend fun updatePhone(phone: String)

    suspend fun updateEmail(email: String)

    suspend fun setNotifications(enabled: Boolean)

    suspend fun setBiometrics(enabled: Boolean)
}
