package app.bridge

import app.network2.ApiService
import com.qualeto.android.domain.entity.crypto.Mode

class BuyingRecentSource(
    private val service: ApiService
) : RecentSource {

    /**
     * The when covers every Mode, so a new Mode value forces a branch here. TRANSFER and EXCHANGE
     * yield null.
     */
    override suspend fun loadRecent(value: String, mode: Mode): Any? = when (mode) {
        Mode.BUYING -> service.getRecentBuying(value)
        Mode.TRANSFER -> null
        Mode.WITHDRAW -> service.getRecentWithdraw(value)
        Mode.EXCHANGE -> null
    }

}
