/*
 * Picks the ApiService call for recent wallets according to Mode.
 */
package app.bridge

import app.crypto.result.Result
import com.qualeto.android.domain.entity.crypto.RecentWallet
import app.network.ApiService
import com.qualeto.android.domain.entity.crypto.Mode

class BuyingRecentSource(
    private val service: ApiService
) : RecentSource {

    /**
     * BUYING and WITHDRAW each call their own service method with value. TRANSFER and EXCHANGE
     * return null without any call.
     */
    override suspend fun loadRecent(value: String, mode: Mode): Result<List<RecentWallet>>? = when (mode) {
        Mode.BUYING -> service.changePassword(value)
        Mode.TRANSFER -> null
        Mode.WITHDRAW -> service.checkEmail(value)
        Mode.EXCHANGE -> null
    }

}
