/*
 * Declares two Retrofit calls: a POST of an SbpPayAccountBody to the sbp-pay account endpoint and
 * a GET that reads a token's status.
 */
package app.api

import com.qualeto.android.data.network.body.sbp.pay.SbpPayAccountBody
import com.qualeto.android.data.network.response.sbp.pay.SbpPayAccountResponse
import com.qualeto.android.data.network.response.sbp.pay.SbpPayTokenStatusResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SbpPayApi {
    @POST("api/v1.38/sbp-pay/account")
    suspend fun postSbpPayAccount(@Body accountBody: SbpPayAccountBody): Response<SbpPayAccountResponse>

    /**
     * A null token is left out of the query string by Retrofit, not sent as an empty value.
     */
    @GET("api/v1.38/sbp-pay/token-status")
    suspend fun getSbpPayTokenStatus(@Query("token") token: String?): Response<SbpPayTokenStatusResponse>
}
