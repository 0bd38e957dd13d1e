/*
 * Declares the Retrofit endpoints for payments made by bank requisites. They cover listing recent
 * receivers, searching receivers and banks, checking a receiver, validating requisites, and
 * working out commission. They also cover updating and deleting payments, requesting a
 * confirmation code and sending. Several operations come as a batch endpoint plus a single variant
 * under the same path with /single added: commission, code and send. Every method returns the raw
 * Response, so error handling stays with the caller.
 */
package app.api

import com.qualeto.android.data.network.body.payment.requisites.CommissionBody
import com.qualeto.android.data.network.body.payment.requisites.CommissionSingleBody
import com.qualeto.android.data.network.body.payment.requisites.CreateOrUpdatePaymentBody
import com.qualeto.android.data.network.body.payment.requisites.DeletePaymentsBody
import com.qualeto.android.data.network.body.payment.requisites.RequestOtpBody
import com.qualeto.android.data.network.body.payment.requisites.RequestOtpSingleBody
import com.qualeto.android.data.network.body.payment.requisites.SendBody
import com.qualeto.android.data.network.body.payment.requisites.SendSingleBody
import com.qualeto.android.data.network.body.payment.requisites.ValidationBody
import com.qualeto.android.data.network.response.counterparty.CounterpartyCheckResponse
import com.qualeto.android.data.network.response.otp.OtpResponse
import com.qualeto.android.data.network.response.payment.requisites.CommissionResponse
import com.qualeto.android.data.network.response.payment.requisites.CommissionSingleResponse
import com.qualeto.android.data.network.response.payment.requisites.LastReceiversResponse
import com.qualeto.android.data.network.response.payment.requisites.PaymentsResponse
import com.qualeto.android.data.network.response.payment.requisites.SearchBankResponse
import com.qualeto.android.data.network.response.payment.requisites.SearchReceiverResponse
import com.qualeto.android.data.network.response.payment.requisites.UpdatePaymentResponse
import com.qualeto.android.data.network.response.payment.requisites.ValidationResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

@Suppress("FunctionMaxLength")
interface PaymentRequisitesApi {

    /**
     * Retrofit drops a query parameter whose value is null. A null limit or offset therefore sends
     * no paging values, and the server applies its own defaults.
     */
    @GET("api/v1.38/payment/last-receivers")
    suspend fun getLastReceivers(
        @Query("company_type") companyType: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("type") type: String,
    ): Response<LastReceiversResponse>

    /**
     * Unlike getLastReceivers, limit is a non-null Int here and in searchBanks, so it is always
     * sent.
     */
    @GET("api/v1.38/payment/requisites/receiver")
    suspend fun searchReceivers(
        @Query("query") query: String,
        @Query("limit") limit: Int,
    ): Response<SearchReceiverResponse>

    @GET("api/v1.38/payment/requisites/bank")
    suspend fun searchBanks(
        @Query("query") query: String,
        @Query("limit") limit: Int,
    ): Response<SearchBankResponse>

    /**
     * The path matches CounterpartyApi.checkCounterparty except for the payment segment, and it
     * returns the same CounterpartyCheckResponse type.
     */
    @GET("api/v1.38/payment/receiver/check/")
    suspend fun checkReceiverRequisites(@Query("inn") inn: String): Response<CounterpartyCheckResponse>

    @POST("api/v1.38/payment/commission/single")
    suspend fun getSingleCommission(@Body body: CommissionSingleBody): Response<CommissionSingleResponse>

    /**
     * The payment id travels as the id query parameter, not as a path segment, and the new content
     * goes in the body.
     */
    @PUT("api/v1.38/payment")
    suspend fun updatePayment(
        @Query("id") id: String,
        @Body body: CreateOrUpdatePaymentBody,
    ): Response<UpdatePaymentResponse>

    @HTTP(path = "api/v1.38/payment/multiple-sign/", method = "DELETE", hasBody = true)
    suspend fun deletePayments(@Body body: DeletePaymentsBody): Response<ResponseBody>

    /**
     * Takes the batch body. requestSingleOtp below is its counterpart for one payment, and both
     * decode into OtpResponse.
     */
    @POST("api/v1.38/payment/code/")
    suspend fun requestOtp(@Body body: RequestOtpBody): Response<OtpResponse>

    @POST("api/v1.38/payment/code/single")
    suspend fun requestSingleOtp(@Body body: RequestOtpSingleBody): Response<OtpResponse>

    /**
     * sendPayments and sendSinglePayment share PaymentsResponse, which is imported from the
     * requisites package. It is not the common PaymentsResponse type that CardPaymentApi uses.
     */
    @POST("api/v1.38/payment/send")
    suspend fun sendPayments(@Body body: SendBody): Response<PaymentsResponse>

    @POST("api/v1.38/payment/send/single")
    suspend fun sendSinglePayment(@Body body: SendSingleBody): Response<PaymentsResponse>

    @POST("api/v1.38/payment/commission")
    suspend fun getCommission(
        @Body body: CommissionBody,
    ): Response<CommissionResponse>

    @POST("api/v1.38/payment/validate/requisites")
    suspend fun validateRequisites(
        @Body body: ValidationBody,
    ): Response<ValidationResponse>
}
