package app.peltaria

import app.crypto.result.Result
import com.qualeto.android.domain.entity.services.Service.ObviNor
import kotlinx.coroutines.flow.Flow
import obvinor.ObviNorData

/**
 * The client's loan profile: the email the loan application is sent to, the loan offer fetched
 * for it, and the loan service among the selected services (PeltariaAccountGateway).
 */
interface ProfileInteractor {

    /** Fetches the loan offer for the stored email. */
    suspend fun fetchProfile(): Result<ObviNorData>

    fun setEmail(email: String)

    fun getEmail(): String?

    /** The selected services, as the services filter passes them on. */
    fun getAccounts(): Flow<Any?>

    /** The loan service among the selected services, or null. */
    fun getService(): ObviNor?

    /** The loan services among the selected services, each time the selection changes. */
    fun observeServices(): Flow<List<ObviNor>>
}
