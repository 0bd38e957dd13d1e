package bank.repository

import app.crypto.result.Result
import kotlinx.coroutines.flow.Flow
import com.qualeto.android.domain.entity.client.ClientDetails

/**
 * Client profile access: clientDetails for observing, suspend setters for single updates.
 */
interface ClientRepository {
    val clientDetails: Flow<ClientDetails?>

    /**
     * The stored details, or null; fetchClientDetails loads them from the back end instead.
     */
    suspend fun getClientDetails(): ClientDetails?

    suspend fun fetchClientDetails(): Result<ClientDetails>

    suspend fun setConsent(consent: Boolean)

    suspend fun updatePhone(phone: String)

    suspend fun updateEmail(email: String)

    suspend fun setNotifications(enabled: Boolean)

    suspend fun setBiometrics(enabled: Boolean)

    suspend fun updateReviewAllowed(allowed: Boolean)
}
