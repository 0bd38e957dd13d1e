/*
 * Keeps the client details record in a local DAO and refreshes it from the remote API.
 * loadClientDetails fetches the client, publishes the restrictions payload to a state flow,
 * converts the body and, on success, writes it back through saveClientDetails. Each single-field
 * update reads the stored row and writes a copy with one field changed. Observers get the injected
 * state flows or a mapped DAO stream.
 */
package app.client

import app.api.ClientApi
import app.bankaccount.ClientDetailsDao
import app.crypto.result.Result
import app.imsi.ImsiRestrictions
import app.data.ClientDetailsRepository
import app.network.errors.ErrorMapper
import com.qualeto.android.data.db.entity.auth.toClientDetails
import com.qualeto.android.data.db.entity.auth.toClientDetailsEntity
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import okhttp3.ResponseBody
import transform.Transformer

class ClientRepositoryImpl(
    private val api: ClientApi,
    private val dao: ClientDetailsDao,
    clientStateHolder: app.state.StateHolder,
    profileStateHolder: app.state4.StateHolder,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), ClientDetailsRepository {

    private val profileState = profileStateHolder.state
    private val clientState = clientStateHolder.state
    /**
     * Starts as null and is set only by loadClientDetails after a successful response. It becomes
     * null again when the body, its details or the payload is null.
     */
    private val additionalInfo = MutableStateFlow<ImsiRestrictions?>(null)

    override fun additionalInfoFlow() = additionalInfo

    override fun observeClientDetails() =
        clientState

    override suspend fun fetchClientDetails(): ClientDetails? =
        dao.getClientDetails()?.let { toClientDetails(it) }

    override fun observeClientState() = profileState
    override suspend fun saveClientDetails(details: ClientDetails) {
        dao.insertClientDetails(toClientDetailsEntity(details))
    }

    override suspend fun updatePhone(phone: String) {
        // Read-modify-write on the stored row. If no row exists, nothing is written and the call
        // returns normally.
        dao.getClientDetails()?.let {
            dao.updateClientDetails(it.copy(phone = phone))
        }
    }

    override suspend fun updateBiometricEnabled(enabled: Boolean) {
        dao.getClientDetails()?.let {
            // Despite the method name, this writes the entity's pushEnabled field.
            dao.updateClientDetails(it.copy(pushEnabled = enabled))
        }
    }

    override suspend fun updateMarketingConsent(enabled: Boolean) {
        dao.getClientDetails()?.let {
            dao.updateClientDetails(it.copy(reviewAllowed = enabled))
        }
    }

    override suspend fun updateClientDetails(details: ClientDetails) {
        dao.updateClientDetails(toClientDetailsEntity(details))
    }

    override fun getClientSettings(): Flow<ClientDetails> =
        dao.observeClientDetails().map { entity -> entity?.let { toClientDetails(it) } }.filterNotNull()

    override suspend fun updateEmail(email: String) {
        dao.getClientDetails()?.let {
            dao.updateClientDetails(it.copy(email = email))
        }
    }

    override suspend fun updateNewsletter(email: Boolean) {
        dao.getClientDetails()?.let {
            dao.updateClientDetails(it.copy(emailSubscribed = email))
        }
    }

    override suspend fun loadClientDetails(): Result<ClientDetails> {
        return try {
            val response = api.getClient()
            if (response.isSuccessful) {
                additionalInfo.value = response.body()?.details?.imsiRestrictionsPayload?.transform()
                val body: Any? = response.body()
                val headers = response.headers()
                // Converts the body to the requested type: domain transform, raw stream, or stream with headers
                val type: KClass<*> = ClientDetails::class
                // A ClientDetails can come only from a Transformer body. Any other body yields
                // Unit, so the cast below throws and the catch handles it.
                val converted: Any? = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (type) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                }
                Result.Success2(converted as ClientDetails)
            } else {
                Result.Failure(mapResponseError(response))
            }
        } catch (t: Exception) {
            // Exceptions from the API call, the transform or the cast are turned into a Result by
            // classifyException.
            classifyException(t)
        }.also {
            // Runs after the try/catch, so the result is persisted only on success. An exception
            // from saveClientDetails propagates to the caller.
            if (it is Result.Success2) {
                saveClientDetails(it.data)
            }
        }
    }
}
