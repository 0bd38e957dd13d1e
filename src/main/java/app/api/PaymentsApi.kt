/*
 * Retrofit calls for payments: OTP requests, creating, sending and signing payments, restriction
 * and commission checks, delivery confirmation, importing from a parsed file, barcode payments,
 * and deleting payments. Several calls take SignPaymentBody or BarcodePaymentBody, so one body
 * shape feeds more than one step. Calls that return a raw ResponseBody report their outcome
 * through the HTTP status only.
 */
package app.api

import retrofit2.Response
import com.qualeto.android.data.network.body.common.PushIdBody
import com.qualeto.android.data.network.body.common.RequestPaymentOtpBody
import com.qualeto.android.data.network.body.payment.other.BarcodePaymentBody
import com.qualeto.android.data.network.body.payment.other.BetweenAccountsBody
import com.qualeto.android.data.network.body.payment.other.CommissionBody
import com.qualeto.android.data.network.body.payment.other.CreateWithoutValidationBody
import com.qualeto.android.data.network.body.payment.other.DeletePaymentsBody
import com.qualeto.android.data.network.body.payment.other.MultipleSignBody
import com.qualeto.android.data.network.body.payment.other.ParseBarcodeBody
import com.qualeto.android.data.network.body.payment.other.SignPaymentBody
import com.qualeto.android.data.network.body.storage.FileBody
import com.qualeto.android.data.network.response.operation.OperationResponse
import com.qualeto.android.data.network.response.otp.OtpResponse
import com.qualeto.android.data.network.response.payment.common.CommissionResponse
import com.qualeto.android.data.network.response.payment.common.PaymentsResponse
import com.qualeto.android.data.network.response.payment.other.CheckPaymentRestrictionResponse
import com.qualeto.android.data.network.response.payment.other.CreatePaymentsFromParsedFileResponse
import com.qualeto.android.data.network.response.payment.other.ParseBarcodeResponse
import com.qualeto.android.data.network.response.payment.other.ParseOnecFileResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentsApi {

    /**
     * This posts to the same payment/code/ path as requestPaymentOtp, but with SignPaymentBody.
     * Both decode OtpResponse.
     */
    @POST("api/v1.38/payment/code/")
    suspend fun requestPaymentCode(@Body otpBody: SignPaymentBody): Response<OtpResponse>

    @POST("api/v1.38/payment/multiple-sign/")
    suspend fun multipleSign(@Body multipleSignBody: MultipleSignBody): Response<PaymentsResponse>

    @POST("api/v1.38/payment/barcode/pre-confirm")
    suspend fun preConfirmBarcode(@Body body: BarcodePaymentBody): Response<ResponseBody>

    /**
     * The path is under client_operations, not payment.
     */
    @GET("api/v1.38/client_operations/get-operation")
    suspend fun getOperation(@Query("payment_id") paymentId: String): Response<OperationResponse>

    @POST("api/v1.38/payment/send/counterparty")
    suspend fun sendToCounterparty(@Body signPayment: SignPaymentBody): Response<PaymentsResponse>

    @POST("api/v1.38/payment/create/")
    suspend fun createPayment(@Body signPayment: SignPaymentBody): Response<PaymentsResponse>

    @POST("api/v1.38/payment/send/between-accounts")
    suspend fun sendBetweenAccounts(@Body signPayment: BetweenAccountsBody): Response<PaymentsResponse>

    /**
     * This is the same endpoint as requestPaymentCode. Only the body type differs.
     */
    @POST("api/v1.38/payment/code/")
    suspend fun requestPaymentOtp(@Body otpBody: RequestPaymentOtpBody): Response<OtpResponse>

    @POST("api/v1.38/payment/fns-block-warning/check-for-payment-restrictions")
    suspend fun checkPaymentRestrictions(): Response<CheckPaymentRestrictionResponse>

    /**
     * The path lacks the fns-block-warning segment used above, and this call decodes a
     * CommissionResponse.
     */
    @POST("api/v1.38/payment/check-for-payment-restrictions")
    suspend fun checkCommissionRestrictions(@Body beneficiaryCommissionBody: CommissionBody): Response<CommissionResponse>

    @POST("api/v1.38/payment/confirm-delivery/")
    suspend fun confirmDelivery(@Body body: PushIdBody): Response<ResponseBody>

    /**
     * Import is split into two calls: parse returns ParseOnecFileResponse, and
     * createPaymentsFromFile takes a CreateWithoutValidationBody.
     */
    @POST("api/v1.38/payment/file/parse")
    suspend fun parseFile(@Body fileBody: FileBody): Response<ParseOnecFileResponse>

    @POST("api/v1.38/payment/file/create")
    suspend fun createPaymentsFromFile(@Body body: CreateWithoutValidationBody): Response<CreatePaymentsFromParsedFileResponse>

    /**
     * The barcode calls below share BarcodePaymentBody, except parseBarcode, which takes
     * ParseBarcodeBody.
     */
    @POST("api/v1.38/payment/barcode/check-for-restrictions")
    suspend fun checkBarcodeRestrictions(@Body body: BarcodePaymentBody): Response<CommissionResponse>

    @POST("api/v1.38/payment/barcode/send")
    suspend fun sendBarcodePayment(@Body body: BarcodePaymentBody): Response<PaymentsResponse>

    @POST("api/v1.38/payment/barcode/parse")
    suspend fun parseBarcode(@Body body: ParseBarcodeBody): Response<ParseBarcodeResponse>

    @POST("api/v1.38/payment/pre-confirm-request")
    suspend fun preConfirmRequest(@Body signPayment: SignPaymentBody): Response<PaymentsResponse>

    @POST("api/v1.38/payment/barcode/code/")
    suspend fun requestBarcodeCode(@Body otpBody: BarcodePaymentBody): Response<OtpResponse>

    /**
     * Like preConfirmBarcode, this returns only a raw body.
     */
    @POST("api/v1.38/payment/barcode/create")
    suspend fun createBarcodePayment(@Body body: BarcodePaymentBody): Response<ResponseBody>

    @HTTP(method = "DELETE", path = "api/v1.38/payment/multiple-sign/", hasBody = true)
    suspend fun deletePayments(@Body deletePaymentsBody: DeletePaymentsBody): Response<ResponseBody>
}
