/*
 * Confirms or cancels a payment operation by placing its id into the path, and only the status of
 * the Response reports the result.
 */
package app.api

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentConfirmationApi {
    @POST("api/v1.38/payments/{op_id}/confirm")
    suspend fun confirmPayment(
        @Path("op_id") opId: String
    ): Response<Unit>

    @POST("api/v1.38/payments/{op_id}/cancel")
    suspend fun cancelPayment(
        @Path("op_id") opId: String
    ): Response<Unit>
}
