/*
 * Declares two counterparty endpoints. One checks a receiver by the inn query value, and the other
 * searches receivers with a JSON body. Both paths are relative, so they resolve against the base
 * URL's path.
 */
package app.api

import com.qualeto.android.data.network.body.counterparty.SearchBody
import com.qualeto.android.data.network.response.counterparty.CounterpartyCheckResponse
import com.qualeto.android.data.network.response.counterparty.SearchReceiverResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CounterpartyApi {

    @GET("api/v1.38/receiver/check/")
    suspend fun checkCounterparty(
        @Query("inn") inn: String,
    ): Response<CounterpartyCheckResponse>

    @POST("api/v1.38/receiver/search")
    suspend fun searchReceiver(
        @Body body: SearchBody,
    ): Response<SearchReceiverResponse>
}
