package bank.repository

import app.data.ClientDetailsRepository
import app.crypto.result.Result
import kotlinx.coroutines.flow.Flow
import com.qualeto.android.domain.entity.client.ClientDetails

/**
 * Forwards every call to clientDataSource with no caching or checks of its own.
 */
class ClientRepositoryImpl(
    private val clientDataSource: ClientDetailsRepository
) : ClientRepository {

    /**
     * A getter, so each read calls getClientSettings again instead of holding one instance.
     */
    override val clientDetails: Flow<ClientDetails?>
        get() = clientDataSource.getClientSettings()

    override suspend fun getClientDetails(): ClientDetails? = clientDataSource.fetchClientDetails()

    override suspend fun fetchClientDetails(): Result<ClientDetails> = clientDataSource.loadClientDetails()

    override suspend fun setConsent(consent: Boolean) { clientDataSource.updateBiometricEnabled(consent) }

    override suspend fun updatePhone(phone: String) { clientDataSource.updatePhone(phone) }

    override suspend fun updateEmail(email: String) { clientDataSource.updateEmail(email) }

    override suspend fun setNotifications(enabled: Boolean) { clientDataSource.updateMarketingConsent(enabled) }

    /** The stored review permission (the data source keeps it under updateMarketingConsent). */
    override suspend fun updateReviewAllowed(allowed: Boolean) { clientDataSource.updateMarketingConsent(allowed) }

    override suspend fun setBiometrics(enabled: Boolean) { clientDataSource.updateNewsletter(enabled) }
}
