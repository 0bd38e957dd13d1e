/*
 * Declares the Retrofit endpoints for currency exchange: fetching rates, checking an exchange's
 * restrictions and performing the exchange. Each returns the raw Response for the caller to check.
 */
package app.api

import com.qualeto.android.data.network.body.service.currency_exchange.CurrencyExchangeBody
import com.qualeto.android.data.network.body.service.currency_exchange.CurrencyRestrictionsBody
import com.qualeto.android.data.network.response.elterel.contracts.RateResponse
import com.qualeto.android.data.network.response.payment.common.CommissionResponse
import com.qualeto.android.data.network.response.payment.common.PaymentResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CurrencyExchangeApi {
    @POST("api/v1.38/currency-exchange/exchange")
    suspend fun exchangeCurrency(@Body body: CurrencyExchangeBody): Response<PaymentResponse>

    @GET("api/v1.38/currency-exchange/rates")
    suspend fun getRates(): Response<RateResponse>

    /**
     * The restriction check is a POST whose body is CurrencyRestrictionsBody and whose reply is
     * parsed as CommissionResponse.
     */
    @POST("api/v1.38/currency-exchange/restrictions")
    suspend fun getExchangeRestrictions(@Body body: CurrencyRestrictionsBody): Response<CommissionResponse>
}
