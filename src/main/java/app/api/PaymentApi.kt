/*
 * Declares the Retrofit endpoints for payments: single-commission calculation, budget receiver and
 * treasury lookups, budget validation, the ens restriction check and top-up, search by unique
 * accrual identifier, counterparty suggestions and updating an existing payment. Each method
 * returns the raw Response, so an error status must be read from it.
 */
package app.api

import com.qualeto.android.data.network.body.payment.budget.CreateOrUpdatePaymentBody
import com.qualeto.android.data.network.body.payment.budget.ValidationBody
import com.qualeto.android.data.network.body.payment.ens.ReplenishBody
import com.qualeto.android.data.network.body.payment.ens.SearchUinBody
import com.qualeto.android.data.network.body.payment.other.SuggestionPartyBody
import com.qualeto.android.data.network.body.payment.requisites.CommissionSingleBody
import com.qualeto.android.data.network.response.payment.budget.CommissionSingleResponse
import com.qualeto.android.data.network.response.payment.budget.ReceiverResponse
import com.qualeto.android.data.network.response.payment.budget.SearchByUinResponse
import com.qualeto.android.data.network.response.payment.budget.TreasuryResponse
import com.qualeto.android.data.network.response.payment.budget.ValidationResponse
import com.qualeto.android.data.network.response.payment.ens.ReplenishResponse
import com.qualeto.android.data.network.response.payment.ens.RestrictionsResponse
import com.qualeto.android.data.network.response.payment.requisites.CounterPartiesResponse
import com.qualeto.android.data.network.response.payment.requisites.UpdatePaymentResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface PaymentApi {

    @POST("api/v1.38/payment/commission/single")
    suspend fun calculateSingleCommission(
        @Body body: CommissionSingleBody
    ): Response<CommissionSingleResponse>

    /**
     * A null type removes the type parameter from the URL instead of sending an empty value.
     */
    @GET("api/v1.38/payment/budget/receiver")
    suspend fun getBudgetReceiver(
        @Query("type") type: String?
    ): Response<ReceiverResponse>

    @POST("api/v1.38/payment/validate/budget")
    suspend fun validateBudgetPayment(
        @Body body: ValidationBody
    ): Response<ValidationResponse>

    /**
     * The amount is formatted through Double's string form, so 1500.0 is sent as amount=1500.0 and
     * 12000000.0 as amount=1.2E7. A null amount leaves the parameter out, while accountNumber and
     * intentId are always sent.
     */
    @GET("api/v1.38/payment/ens/restrictions")
    suspend fun getEnsRestrictions(
        @Query("account_number") accountNumber: String,
        @Query("amount") amount: Double?,
        @Query("intent_id") intentId: String
    ): Response<RestrictionsResponse>

    @POST("api/v1.38/payment/unique_accrual_identifier/search")
    suspend fun searchByUin(@Body body: SearchUinBody): Response<SearchByUinResponse>

    @POST("api/v1.38/payment/ens/top-up")
    suspend fun replenishEns(@Body body: ReplenishBody): Response<ReplenishResponse>

    /**
     * The payment to update is named by the id query parameter, and its new content is sent as a
     * JSON body with PUT.
     */
    @PUT("api/v1.38/payment")
    suspend fun updatePayment(
        @Query("id") id: String,
        @Body body: CreateOrUpdatePaymentBody,
    ): Response<UpdatePaymentResponse>

    @GET("api/v1.38/payment/budget/treasury")
    suspend fun getTreasury(
        @Query("dst_account") dstAccount: String
    ): Response<TreasuryResponse>

    /**
     * Counterparty suggestions use POST with a JSON body rather than query parameters, even though
     * the call only reads data.
     */
    @POST("api/v1.38/payment/party")
    suspend fun suggestCounterParties(
        @Body suggestionPartyBody: SuggestionPartyBody
    ): Response<CounterPartiesResponse>
}
