package app.bridge

import app.network2.ApiService

class ReportSourceImpl(
    private val service: ApiService
) : ReportSource {

    /**
     * Delegates to resendSmsCode with the phone as given, and nothing is retried here.
     */
    override suspend fun loadReport(phone: String): Any = service.resendSmsCode(phone)

}
