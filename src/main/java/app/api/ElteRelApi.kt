/*
 * Retrofit calls for currency-issue contracts, arrears, closing an account, opening additional
 * accounts, and the files, transfer-order confirmation and submission of a currency issue. Closing
 * and opening each come as a pair. The first call returns OTP data, and a confirm call with its
 * own body returns AdditionalAccountsResponse. Several calls return only a raw ResponseBody, so
 * their outcome is read from Response.isSuccessful and the status code.
 */
package app.api

import retrofit2.Response
import com.qualeto.android.data.network.body.elterel.AccountNumberBody
import com.qualeto.android.data.network.body.elterel.CloseAccountConfirmBody
import com.qualeto.android.data.network.body.elterel.ConfirmOpeningBody
import com.qualeto.android.data.network.body.elterel.ConfirmationBody
import com.qualeto.android.data.network.body.elterel.RequestOtpCurrenciesBody
import com.qualeto.android.data.network.body.elterel.SigningBody
import com.qualeto.android.data.network.body.storage.FileBody
import com.qualeto.android.data.network.response.elterel.AdditionalAccountsResponse
import com.qualeto.android.data.network.response.elterel.arrears.CardIndexResponse
import com.qualeto.android.data.network.response.elterel.contracts.ContractsResponse
import com.qualeto.android.data.network.response.otp.OtpResponse
import com.qualeto.android.data.network.response.otp.OtpResultResponse
import com.qualeto.android.data.network.response.payment.common.PaymentsResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST

interface ElteRelApi {

    @GET("api/v1.38/currency-issues/contracts")
    suspend fun getContracts(): Response<ContractsResponse>

    @GET("api/v1.38/arrears")
    suspend fun getArrears(): Response<CardIndexResponse>

    /**
     * This sends the same AccountNumberBody as checkCloseAccount. This call returns OtpResponse
     * for the confirm step, while the check returns only a raw body.
     */
    @POST("api/v1.38/close-account")
    suspend fun closeAccount(@Body requestBody: AccountNumberBody): Response<OtpResponse>

    @POST("api/v1.38/close-account-confirm")
    suspend fun confirmCloseAccount(@Body body: CloseAccountConfirmBody): Response<AdditionalAccountsResponse>

    @POST("api/v1.38/additional-accounts")
    suspend fun requestAdditionalAccounts(@Body requestBody: RequestOtpCurrenciesBody): Response<OtpResultResponse>

    @POST("api/v1.38/additional-accounts-confirm")
    suspend fun confirmOpening(@Body body: ConfirmOpeningBody): Response<AdditionalAccountsResponse>

    /**
     * issueId is URL-encoded into the path, and the configured converter serializes FileBody into
     * the request body.
     */
    @POST("api/v1.38/currency-issues/{issue_id}/files")
    suspend fun uploadIssueFile(
        @Path("issue_id") issueId: String,
        @Body body: FileBody
    ): Response<ResponseBody>

    /**
     * Both ids are path-encoded. No body is sent, and the reply is left undecoded.
     */
    @DELETE("api/v1.38/currency-issues/{issue_id}/files/{file_id}")
    suspend fun deleteIssueFile(
        @Path("issue_id") issueId: String,
        @Path("file_id") fileId: String
    ): Response<ResponseBody>

    /**
     * This is the only issue call that decodes a PaymentsResponse. The submit and file calls
     * return raw bodies.
     */
    @POST("api/v1.38/currency-issues/{issue_id}/transfer-order-confirm")
    suspend fun confirmTransferOrder(
        @Path("issue_id") issueId: String,
        @Body requestBody: SigningBody
    ): Response<PaymentsResponse>

    @POST("api/v1.38/currency-issues/{issue_id}/submit")
    suspend fun submitCurrencyIssue(
        @Path("issue_id") issueId: String,
        @Body requestBody: ConfirmationBody
    ): Response<ResponseBody>

    /**
     * The reply is left undecoded, so callers decide from the HTTP status alone.
     */
    @POST("api/v1.38/check-close-account")
    suspend fun checkCloseAccount(@Body requestBody: AccountNumberBody): Response<ResponseBody>

}
