package app.ors.forwarders

import app.crypto.result.Result
import com.qualeto.android.domain.entity.organization.CompanyType

/**
 * Tells the back end which kind of account opening the client chose (POST rko/set-rko-scenario);
 * used by the selection screen (SelectionPresenter).
 */
interface CompanyTypeLoader {
    suspend fun loadCompanyType(type: CompanyType): Result<Unit>
}
