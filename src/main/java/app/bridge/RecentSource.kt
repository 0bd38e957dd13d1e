package app.bridge

import app.crypto.result.Result
import com.qualeto.android.domain.entity.crypto.RecentWallet
import com.qualeto.android.domain.entity.crypto.Mode

interface RecentSource {
    /**
     * Recent recipient wallets for a coin. The result is nullable because some modes have no
     * recent data and yield null.
     */
    suspend fun loadRecent(value: String, mode: Mode): Result<List<RecentWallet>>?
}
