package app.bridge

import app.crypto.result.Result
import com.qualeto.android.domain.entity.crypto.Network

interface ReportSource {
    /**
     * The networks of the receiver wallet at an address.
     */
    suspend fun loadReport(phone: String): Result<List<Network>>
}
