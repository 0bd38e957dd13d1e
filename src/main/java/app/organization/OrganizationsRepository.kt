package app.organization

import app.crypto.result.Result
import com.qualeto.android.domain.entity.organization.OrganizationType

/**
 * The client's organisations and accounts: loaded from the back end and stored, then read by type.
 */
interface OrganizationsRepository {
    suspend fun fetchCompanies(): Result<Companies>

    suspend fun organization(type: OrganizationType?): Organization?

    suspend fun individual(): Organization?

    suspend fun personal(): Organization?
}
