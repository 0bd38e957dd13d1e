/*
 * Sends each mode to one call: CRYPTO calls logout on ApiService, and ORS or FL load the BankApi
 * profile.
 */
package app.ralrefen

import app.network.ApiService
import app.remote.BankApi
import com.qualeto.android.domain.entity.kyc.Mode

class KycRouterImpl(
    private val cryptoRepo: ApiService,
    private val fiatRepo: BankApi
) : KycRouter {

    override suspend fun route(mode: Mode): Any? = when (mode) {
        Mode.CRYPTO -> cryptoRepo.logout()
        Mode.ORS, Mode.FL -> fiatRepo.loadProfile()
    }
}
