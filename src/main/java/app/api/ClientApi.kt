package app.api

import com.qualeto.android.data.network.ApiResponse
import com.qualeto.android.data.network.response.client.ClientResponse
import com.qualeto.android.data.network.response.company.CompaniesResponse
import com.qualeto.android.data.network.response.event.EventResponse
import com.qualeto.android.data.network.response.event.EventsResponse
import com.qualeto.android.data.network.response.operation.OperationsResponse
import com.qualeto.android.data.network.response.operation.PopularOperationsResponse
import com.qualeto.android.data.network.response.payment.common.PaymentOrderResponse
import com.qualeto.android.data.network.response.services.ServiceItem
import com.qualeto.android.data.network.response.services.ServicesResponse
import com.qualeto.android.data.network.response.storage.FileResponse
import lp.m_2
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ClientApi {
    @GET("api/v1.38/client")
    suspend fun getClient(): ApiResponse<ClientResponse>

    @GET("api/v1.38/client_operations/{account_number}")
    suspend fun getClientOperations(
        @Path("account_number") accNumber: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("direction") direction: Int?,
        @Query("query") query: String
    ): ApiResponse<OperationsResponse>

    /**
     * The trailing slash is part of the relative URL and is sent exactly as written.
     */
    @GET("api/v1.38/client_companies/")
    suspend fun getClientCompanies(): ApiResponse<CompaniesResponse>

    @GET("api/v1.38/files/download")
    suspend fun downloadFile(@Query("file_id") id: String): ApiResponse<m_2>

    @Multipart
    @POST("api/v1.38/files/upload")
    suspend fun uploadFile(
        @Part receivedFile: MultipartBody.Part
    ): ApiResponse<FileResponse>

    @GET("api/v1.38/popular-receivers")
    suspend fun getPopularReceivers(): ApiResponse<PopularOperationsResponse>

    @GET("api/v1.38/generate-payment-document")
    suspend fun generatePaymentDocument(@Query("payment_id") paymentId: String): ApiResponse<PaymentOrderResponse>

    /**
     * Uses the same path as getShowcase. Only the "type" query parameter tells the two requests
     * apart.
     */
    @GET("api/v1.38/showcase")
    suspend fun getShowcaseService(@Query("type") service: String): ApiResponse<ServiceItem>

    @GET("api/v1.38/showcase")
    suspend fun getShowcase(): ApiResponse<ServicesResponse>

    @GET("api/v1.38/events/client_events")
    suspend fun getClientEvents(): ApiResponse<EventsResponse>

    @GET("api/v1.38/events/{event_id}")
    suspend fun getEvent(@Path("event_id") eventId: String): ApiResponse<EventResponse>
}
