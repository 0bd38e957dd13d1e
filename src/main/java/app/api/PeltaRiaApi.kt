/*
 * Declares the Retrofit endpoints for the peltaria service. It covers merchants (list, create,
 * read, status change), links (filtered list, read, print), employees (list, add, update, delete),
 * MCC codes, restrictions and address suggestions. Merchant, link and employee ids go into path
 * placeholders, except where a list is filtered by merchant_id as a query parameter. Every method
 * returns the raw Response for the caller to check.
 */
package app.api

import com.qualeto.android.data.network.body.service.peltaria.CreateMerchantBody
import com.qualeto.android.data.network.body.service.peltaria.EmployeeBody
import com.qualeto.android.data.network.body.service.peltaria.MerchantStatusBody
import com.qualeto.android.data.network.response.services.peltaria.AddressesResponse
import com.qualeto.android.data.network.response.services.peltaria.EmployeeResponse
import com.qualeto.android.data.network.response.services.peltaria.EmployeesResponse
import com.qualeto.android.data.network.response.services.peltaria.LinkResponse
import com.qualeto.android.data.network.response.services.peltaria.LinksResponse
import com.qualeto.android.data.network.response.services.peltaria.MccResponse
import com.qualeto.android.data.network.response.services.peltaria.MerchantResponse
import com.qualeto.android.data.network.response.services.peltaria.MerchantsResponse
import com.qualeto.android.data.network.response.storage.FileResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

@Suppress("FunctionMaxLength")
interface PeltaRiaApi {

    @GET("api/v1.38/peltaria/merchants")
    suspend fun getMerchants(): Response<MerchantsResponse>

    @POST("api/v1.38/peltaria/merchants")
    suspend fun createMerchant(@Body body: CreateMerchantBody): Response<MerchantResponse>

    @GET("api/v1.38/peltaria/merchants/{merchant_id}")
    suspend fun getMerchant(
        @Path("merchant_id") merchantId: String,
    ): Response<MerchantResponse>

    /**
     * PATCH with MerchantStatusBody changes the merchant's status, and the updated merchant comes
     * back in MerchantResponse.
     */
    @PATCH("api/v1.38/peltaria/merchants/{merchant_id}")
    suspend fun updateMerchantStatus(
        @Path("merchant_id") merchantId: String,
        @Body body: MerchantStatusBody,
    ): Response<MerchantResponse>

    /**
     * Each entry of both query maps becomes its own query parameter, added next to merchant_id,
     * and an empty map adds nothing. A null offset or limit is left out of the URL entirely.
     */
    @GET("api/v1.38/peltaria/links")
    suspend fun getLinks(
        @Query("merchant_id") merchantId: String,
        @QueryMap status: Map<String, String>,
        @QueryMap type: Map<String, String>,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
    ): Response<LinksResponse>

    @GET("api/v1.38/peltaria/links/{link_id}")
    suspend fun getLink(
        @Path("link_id") linkId: String,
    ): Response<LinkResponse>

    @GET("api/v1.38/peltaria/employees")
    suspend fun getEmployees(@Query("merchant_id") merchantId: String): Response<EmployeesResponse>

    /**
     * The body is returned as a raw ResponseBody, so a caller that only needs to know the delete
     * succeeded can check isSuccessful.
     */
    @DELETE("api/v1.38/peltaria/employees/{employee_id}")
    suspend fun deleteEmployee(@Path("employee_id") employeeId: String): Response<ResponseBody>

    @POST("api/v1.38/peltaria/employees")
    suspend fun addEmployee(@Body body: EmployeeBody): Response<EmployeeResponse>

    /**
     * Uses the same EmployeeBody as addEmployee. The employee being changed is chosen by the path
     * id, not by the body.
     */
    @PATCH("api/v1.38/peltaria/employees/{employee_id}")
    suspend fun updateEmployee(
        @Path("employee_id") employeeId: String,
        @Body body: EmployeeBody,
    ): Response<EmployeeResponse>

    @GET("api/v1.38/peltaria/mcc")
    suspend fun getMccCodes(): Response<MccResponse>

    /**
     * Returns an untyped ResponseBody, so the caller has to read and parse the content itself.
     */
    @GET("api/v1.38/peltaria/restrictions")
    suspend fun getRestrictions(): Response<ResponseBody>

    @GET("api/v1.38/peltaria/address-suggestions")
    suspend fun suggestAddresses(
        @Query("query") query: String,
        @Query("limit") limit: Int?,
    ): Response<AddressesResponse>

    /**
     * The printable form of a link comes back as a FileResponse, not as a raw byte stream.
     */
    @GET("api/v1.38/peltaria/links/{link_id}/print")
    suspend fun printLink(
        @Path("link_id") linkId: String,
    ): Response<FileResponse>
}
