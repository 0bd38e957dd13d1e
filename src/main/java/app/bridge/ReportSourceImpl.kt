/*
 * Passes the phone string to ApiService.resendSmsCode and returns its Result of Network list
 * unchanged.
 */
package app.bridge

import app.crypto.result.Result
import com.qualeto.android.domain.entity.crypto.Network
import app.network.ApiService

class ReportSourceImpl(
    private val service: ApiService
) : ReportSource {

    override suspend fun loadReport(phone: String): Result<List<Network>> = service.resendSmsCode(phone)

}
