/*
 * Declares the Retrofit calls for c2b bindings and QR payments under api/v1.38/payment/sbp/c2b.
 * Bindings are listed with GET, created with POST and changed with PATCH on the same base path.
 * Both write calls send a BindingBody and return a BindingResponse. The pay and restrictions calls
 * take the same QrPaymentBody: pay returns a PaymentResponse and restrictions returns a
 * CommissionResponse.
 */
package app.api

import com.qualeto.android.data.network.body.sbp.c2b.BindingBody
import com.qualeto.android.data.network.body.sbp.c2b.C2bInfoBody
import com.qualeto.android.data.network.body.sbp.c2b.QrPaymentBody
import com.qualeto.android.data.network.response.payment.common.CommissionResponse
import com.qualeto.android.data.network.response.payment.common.PaymentResponse
import com.qualeto.android.data.network.response.sbp.c2b.BindingResponse
import com.qualeto.android.data.network.response.sbp.c2b.BindingsResponse
import com.qualeto.android.data.network.response.sbp.c2b.C2bInfoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface SbpC2bApi {
    @GET("api/v1.38/payment/sbp/c2b/binding")
    suspend fun getC2bBindings(): Response<BindingsResponse>


    @POST("api/v1.38/payment/sbp/c2b/binding")
    suspend fun createC2bBinding(@Body body: BindingBody): Response<BindingResponse>

    /**
     * bindingId fills the {binding_id} segment. Retrofit throws on a null path value before any
     * request is sent, so a call needs a non-null id.
     */
    @PATCH("api/v1.38/payment/sbp/c2b/binding/{binding_id}")
    suspend fun updateC2bBinding(@Path("binding_id") bindingId: String?, @Body body: BindingBody): Response<BindingResponse>

    @POST("api/v1.38/payment/sbp/c2b/info")
    suspend fun postC2bInfo(@Body body: C2bInfoBody): Response<C2bInfoResponse>

    @POST("api/v1.38/payment/sbp/c2b/pay")
    suspend fun postC2bPay(@Body body: QrPaymentBody): Response<PaymentResponse>

    @POST("api/v1.38/payment/sbp/c2b/restrictions")
    suspend fun postC2bRestrictions(@Body body: QrPaymentBody): Response<CommissionResponse>
}
