/*
 * Declares Retrofit suspend endpoints for card operations: paying by card number, reading card
 * details, setting a PIN and checking card restrictions. Each call carries the card token in the
 * x-card-token header. Each call returns the raw Retrofit Response, so callers check the status
 * and body themselves. The paths begin with a slash, so Retrofit resolves them against the host
 * root and ignores any path in the base URL.
 */
package app.api

import com.qualeto.android.data.network.body.card.info.PinCodeBody
import com.qualeto.android.data.network.body.payment.account2card.CalcCommissionBody
import com.qualeto.android.data.network.body.payment.account2card.PaymentByCardPanBody
import com.qualeto.android.data.network.response.card.info.CardDetailsResponse
import com.qualeto.android.data.network.response.payment.common.CommissionResponse
import com.qualeto.android.data.network.response.payment.common.PaymentsResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

@Suppress("FunctionMaxLength")
interface CardPaymentApi {

    /**
     * The token is nullable here and in checkCardRestrictions, and Retrofit leaves out a header
     * whose value is null.
     */
    @POST("/api/v1/cards/payment/send")
    suspend fun sendCardPayment(
        @Header("x-card-token") cardToken: String?,
        @Body body: PaymentByCardPanBody,
    ): Response<PaymentsResponse>

    @GET("/api/v1/cards/get-card-req")
    suspend fun getCardDetails(@Header("x-card-token") cardToken: String): Response<CardDetailsResponse>

    @POST("/api/v1/cards/set-pin-code")
    suspend fun setPinCode(
        @Header("x-card-token") cardToken: String,
        @Body body: PinCodeBody,
    ): Response<ResponseBody>

    @POST("/api/v1/cards/check-restrictions")
    suspend fun checkCardRestrictions(
        @Header("x-card-token") cardToken: String?,
        @Body body: CalcCommissionBody,
    ): Response<CommissionResponse>
}
