/*
 * Declares the client REST calls that Retrofit turns into HTTP requests: profile, operation
 * history, companies, file download and upload, popular receivers, payment documents, showcase
 * entries and events. Every method suspends and returns Response. A non-2xx status therefore
 * arrives as a value whose isSuccessful is false, while I/O failures still throw. Paths have no
 * leading slash, so they resolve under the base URL's path.
 */
package app.api

import retrofit2.Response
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
import okhttp3.ResponseBody
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ClientApi {
    @GET("api/v1.38/client")
    suspend fun getClient(): Response<ClientResponse>

    /**
     * accNumber is URL-encoded into the path. Retrofit leaves out a null direction, but always
     * sends query, even when it is empty. For example, limit 20 and offset 40 become
     * limit=20&offset=40.
     */
    @GET("api/v1.38/client_operations/{account_number}")
    suspend fun getClientOperations(
        @Path("account_number") accNumber: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("direction") direction: Int?,
        @Query("query") query: String
    ): Response<OperationsResponse>

    /**
     * The trailing slash is part of the requested URL, so removing it changes the path sent.
     */
    @GET("api/v1.38/client_companies/")
    suspend fun getClientCompanies(): Response<CompaniesResponse>

    @GET("api/v1.38/files/download")
    suspend fun downloadFile(@Query("file_id") id: String): Response<ResponseBody>

    @Multipart
    @POST("api/v1.38/files/upload")
    suspend fun uploadFile(
        @Part receivedFile: MultipartBody.Part
    ): Response<FileResponse>

    @GET("api/v1.38/popular-receivers")
    suspend fun getPopularReceivers(): Response<PopularOperationsResponse>

    @GET("api/v1.38/generate-payment-document")
    suspend fun generatePaymentDocument(@Query("payment_id") paymentId: String): Response<PaymentOrderResponse>

    @GET("api/v1.38/showcase")
    suspend fun getShowcaseService(@Query("type") service: String): Response<ServiceItem>

    /**
     * This uses the same path as getShowcaseService but sends no type parameter, and it decodes
     * the whole list instead of one ServiceItem.
     */
    @GET("api/v1.38/showcase")
    suspend fun getShowcase(): Response<ServicesResponse>

    @GET("api/v1.38/events/client_events")
    suspend fun getClientEvents(): Response<EventsResponse>

    @GET("api/v1.38/events/{event_id}")
    suspend fun getEvent(@Path("event_id") eventId: String): Response<EventResponse>
}
