/*
 * Declares the Retrofit calls for me2me transfers under api/v1.38/payment/sbp-v2/me2me. Two GETs
 * return bank lists in the same FpsMe2MeBankResponse shape. The withdrawal-request path serves two
 * methods: POST to confirm, which returns PaymentsResponse, and DELETE to cancel, which returns a
 * raw body. The refill and restrictions calls both take SbpMe2MeRequestBody, so one built body
 * fits either call.
 */
package app.api

import com.qualeto.android.data.network.body.sbp.me2me.SbpMe2MeCancelReplenishmentBody
import com.qualeto.android.data.network.body.sbp.me2me.SbpMe2MeConfirmReplenishmentBody
import com.qualeto.android.data.network.body.sbp.me2me.SbpMe2MeRequestBody
import com.qualeto.android.data.network.response.payment.common.CommissionResponse
import com.qualeto.android.data.network.response.payment.common.PaymentResponse
import com.qualeto.android.data.network.response.payment.common.PaymentsResponse
import com.qualeto.android.data.network.response.sbp.me2me.FpsMe2MeBankResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

interface SbpMe2MeApi {

    @GET("api/v1.38/payment/sbp-v2/me2me/banks")
    suspend fun getMe2MeBanks(): Response<FpsMe2MeBankResponse>

    @GET("api/v1.38/payment/sbp-v2/me2me/client-banks")
    suspend fun getMe2MeClientBanks(): Response<FpsMe2MeBankResponse>

    @POST("api/v1.38/payment/sbp-v2/me2me/refill-request")
    suspend fun requestMe2MeRefill(@Body body: SbpMe2MeRequestBody): Response<PaymentResponse>

    @POST("api/v1.38/payment/sbp-v2/me2me/withdrawal-request")
    suspend fun confirmMe2MeWithdrawal(@Body body: SbpMe2MeConfirmReplenishmentBody): Response<PaymentsResponse>

    // DELETE with a request body has to be declared through @HTTP
    @HTTP(
        method = "DELETE",
        path = "api/v1.38/payment/sbp-v2/me2me/withdrawal-request",
        hasBody = true,)
    suspend fun cancelMe2MeWithdrawal(@Body body: SbpMe2MeCancelReplenishmentBody): Response<ResponseBody>

    @POST("api/v1.38/payment/sbp-v2/me2me/restrictions")
    suspend fun postMe2MeRestrictions(@Body body: SbpMe2MeRequestBody): Response<CommissionResponse>
}
