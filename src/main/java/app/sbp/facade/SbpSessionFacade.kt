package app.sbp.facade

import app.crypto.result.Result
import com.qualeto.android.domain.entity.sbp.pay.SbpPayStatus
import sbp.account.SbpPayAccount

/**
 * SBPay: the status of a payment link token, and applying (or declining) it. Both return the
 * repository's Result.
 */
interface SbpSessionFacade {
    suspend fun loadSessionStatus(status: String?): Result<SbpPayStatus>

    suspend fun updateSessionStatus(state: String?, enabled: Boolean): Result<SbpPayAccount>
}
