/*
 * Declares the Retrofit calls for sbp-v2 phone transfers: bank lookups and recent receivers by
 * GET, then the recipient check, commission and payment by POST. All three GETs return
 * FpsReceiversResponse, so one model serves both the bank lists and the recent receivers.
 * last-receivers sits under payment/sbp, while the other paths here sit under payment/sbp-v2.
 */
package app.api

import com.qualeto.android.data.network.body.sbp.transfer.PreConfirmBody
import com.qualeto.android.data.network.body.sbp.transfer.SbpCommissionBody
import com.qualeto.android.data.network.body.sbp.transfer.SbpPaymentBody
import com.qualeto.android.data.network.response.payment.common.CommissionResponse
import com.qualeto.android.data.network.response.payment.common.PaymentsResponse
import com.qualeto.android.data.network.response.sbp.transfer.FpsReceiversResponse
import com.qualeto.android.data.network.response.sbp.transfer.PreConfirmResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SbpV2PaymentApi {

    /**
     * Takes the same two nullable query values as getSbpReceiverBanks and differs only in path. A
     * null value is left out of the URL.
     */
    @GET("api/v1.38/payment/sbp-v2/banks")
    suspend fun getSbpBanks(
        @Query("phone_number") phoneNumber: String?,
        @Query("src_account") srcAccount: String?,
    ): Response<FpsReceiversResponse>

    @GET("api/v1.38/payment/sbp-v2/receiver-banks")
    suspend fun getSbpReceiverBanks(
        @Query("phone_number") phoneNumber: String?,
        @Query("src_account") srcAccount: String?,
    ): Response<FpsReceiversResponse>

    /**
     * limit and offset are nullable Ints, and Retrofit omits a null one, so passing null for both
     * sends last-receivers with no query string.
     */
    @GET("api/v1.38/payment/sbp/last-receivers")
    suspend fun getSbpLastReceivers(
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
    ): Response<FpsReceiversResponse>

    @POST("api/v1.38/payment/sbp-v2/is-recipient-ready")
    suspend fun postIsRecipientReady(@Body preConfirmBody: PreConfirmBody): Response<PreConfirmResponse>

    @POST("api/v1.38/payment/sbp-v2/commission")
    suspend fun postSbpCommission(@Body commissionBody: SbpCommissionBody): Response<CommissionResponse>

    @POST("api/v1.38/payment/sbp-v2/payment")
    suspend fun postSbpPayment(@Body pelleLiaBody: SbpPaymentBody): Response<PaymentsResponse>
}
