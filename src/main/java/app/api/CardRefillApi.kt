/*
 * Declares the Retrofit endpoints for card refill: reading a refill operation by payment id,
 * fetching icon and restriction data for a card bin, and registering a refill order. Each call
 * returns the raw Response for the caller to check.
 */
package app.api

import com.qualeto.android.data.network.body.card.replenishment.RegisterOrderBody
import com.qualeto.android.data.network.response.card.replenishment.CardToCardDataResponse
import com.qualeto.android.data.network.response.card.replenishment.RegisterOrderResponse
import com.qualeto.android.data.network.response.operation.OperationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CardRefillApi {
    @GET("api/v1.38/cards/refill/get-operation")
    suspend fun getRefillOperation(
        @Query("payment_id") paymentId: String
    ): Response<OperationResponse>

    @GET("api/v1.38/cards/refill/icon-and-restrictions")
    suspend fun getCardToCardData(
        @Query("bin") bin: String
    ): Response<CardToCardDataResponse>

    /**
     * This is the only POST here, and its order data travels as a JSON body, while the two reads
     * pass their single key in the query string.
     */
    @POST("api/v1.38/cards/refill/register-order")
    suspend fun registerRefillOrder(
        @Body registerOrderBody: RegisterOrderBody
    ): Response<RegisterOrderResponse>
}
