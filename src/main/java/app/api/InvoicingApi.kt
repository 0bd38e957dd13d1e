/*
 * Retrofit calls under document-storage: invoice list, create, update, delete and restore, plus a
 * counterparty check by inn, partner search, products and signatures. createInvoice and
 * updateInvoice share InvoiceBody. Create POSTs to the collection, and update PUTs to the
 * invoice's own path.
 */
package app.api

import retrofit2.Response
import com.qualeto.android.data.network.body.invoicing.ChangeProductBody
import com.qualeto.android.data.network.body.invoicing.ChangeSignatureBody
import com.qualeto.android.data.network.body.invoicing.InvoiceBody
import com.qualeto.android.data.network.response.counterparty.CounterpartyCheckResponse
import com.qualeto.android.data.network.response.invoicing.InvoiceObjResponse
import com.qualeto.android.data.network.response.invoicing.InvoicesResponse
import com.qualeto.android.data.network.response.invoicing.PartnersResponse
import com.qualeto.android.data.network.response.invoicing.ProductResponse
import com.qualeto.android.data.network.response.invoicing.ProductsResponse
import com.qualeto.android.data.network.response.invoicing.SignaturesResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface InvoicingApi {

    /**
     * If partnerId is null, Retrofit omits partner_id, so no partner filter is sent.
     */
    @GET("api/v1.38/document-storage/invoices")
    suspend fun getInvoices(@Query("partner_id") partnerId: String?): Response<InvoicesResponse>

    @PUT("api/v1.38/document-storage/invoices/{invoice_id}")
    suspend fun updateInvoice(@Path("invoice_id") invoiceId: String, @Body invoiceBody: InvoiceBody): Response<InvoiceObjResponse>

    @POST("api/v1.38/document-storage/invoices")
    suspend fun createInvoice(@Body invoiceBody: InvoiceBody): Response<InvoiceObjResponse>

    /**
     * Restore returns the decoded invoice. deleteInvoice below returns only a raw body.
     */
    @POST("api/v1.38/document-storage/invoices/{invoice_id}/restore")
    suspend fun restoreInvoice(@Path("invoice_id") invoiceId: String): Response<InvoiceObjResponse>

    @DELETE("api/v1.38/document-storage/invoices/{invoice_id}")
    suspend fun deleteInvoice(@Path("invoice_id") invoiceId: String): Response<ResponseBody>

    /**
     * The singular "invoice" segment and the trailing slash are part of the exact URL, unlike the
     * other paths here.
     */
    @GET("api/v1.38/document-storage/invoice/receiver/check/")
    suspend fun checkCounterparty(@Query("inn") inn: String): Response<CounterpartyCheckResponse>

    /**
     * query is always sent, even as an empty value, while a null limit is left out of the URL.
     */
    @GET("api/v1.38/document-storage/partners")
    suspend fun getPartners(
        @Query("query") query: String,
        @Query("limit") limit: Int?
    ): Response<PartnersResponse>

    @GET("api/v1.38/document-storage/products")
    suspend fun getProducts(): Response<ProductsResponse>

    /**
     * Products are changed with POST to the same path the list is read from.
     */
    @POST("api/v1.38/document-storage/products")
    suspend fun changeProduct(@Body changeProductBody: ChangeProductBody): Response<ProductResponse>

    @GET("api/v1.38/document-storage/signatures")
    suspend fun getSignatures(): Response<SignaturesResponse>

    /**
     * Signatures are changed with PATCH, and the reply is decoded as the full SignaturesResponse.
     */
    @PATCH("api/v1.38/document-storage/signatures")
    suspend fun changeSignature(@Body changeSignatureBody: ChangeSignatureBody): Response<SignaturesResponse>
}
