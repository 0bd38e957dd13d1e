/*
 * A single Retrofit call that posts a LoansBody and returns LoansResponse wrapped in Response, so
 * HTTP errors come back as values.
 */
package app.api

import retrofit2.Response
import com.qualeto.android.data.network.body.service.loans.LoansBody
import com.qualeto.android.data.network.response.services.loans.LoansResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LoansApi {
    @POST("api/v1.38/loans")
    suspend fun getLoans(@Body body: LoansBody): Response<LoansResponse>
}
