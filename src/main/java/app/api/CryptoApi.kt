/*
 * Declares the Retrofit contract for the digital-currency service, whose paths all sit under
 * api/v1 rather than the v1.38 prefix used by the other interfaces. It covers wallets, receivers,
 * buy, sell, exchange and transfer with their restriction checks, operations, limits, events and
 * file transfer. Several actions have a check endpoint that takes the same body type as the action
 * itself, so one body object can be sent to both. Every method returns the raw Response, leaving
 * status handling to callers.
 */
package app.api

import com.qualeto.android.data.network.body.crypto.AddWalletBody
import com.qualeto.android.data.network.body.crypto.BuyBody
import com.qualeto.android.data.network.body.crypto.CheckRestrictionsBody
import com.qualeto.android.data.network.body.crypto.CheckSellRestrictionsBody
import com.qualeto.android.data.network.body.crypto.CoinsListType
import com.qualeto.android.data.network.body.crypto.CreateOrderBody
import com.qualeto.android.data.network.body.crypto.DefaultCurrencyBody
import com.qualeto.android.data.network.body.crypto.DefaultWalletBody
import com.qualeto.android.data.network.body.crypto.ExchangeBody
import com.qualeto.android.data.network.body.crypto.SellBody
import com.qualeto.android.data.network.body.crypto.TransferBody
import com.qualeto.android.data.network.response.crypto.AccessInfoResponse
import com.qualeto.android.data.network.response.crypto.CheckBuyingRestrictionResponse
import com.qualeto.android.data.network.response.crypto.CheckExchangeRestrictionsResponse
import com.qualeto.android.data.network.response.crypto.CheckRestrictionsResponse
import com.qualeto.android.data.network.response.crypto.CheckTransferRestrictionsResponse
import com.qualeto.android.data.network.response.crypto.CryptoBuyResponse
import com.qualeto.android.data.network.response.crypto.CryptoCoinsResponse
import com.qualeto.android.data.network.response.crypto.CryptoCurrenciesResponse
import com.qualeto.android.data.network.response.crypto.CryptoOperationResponse
import com.qualeto.android.data.network.response.crypto.CryptoSellResponse
import com.qualeto.android.data.network.response.crypto.CryptoServiceInfoResponse
import com.qualeto.android.data.network.response.crypto.ExchangeWalletsResponse
import com.qualeto.android.data.network.response.crypto.GetHeaderResponse
import com.qualeto.android.data.network.response.crypto.GetInstructionResponse
import com.qualeto.android.data.network.response.crypto.GetOperationResponse
import com.qualeto.android.data.network.response.crypto.LatestWalletsResponse
import com.qualeto.android.data.network.response.crypto.LimitsResponse
import com.qualeto.android.data.network.response.crypto.ReceiverWalletInfoResponse
import com.qualeto.android.data.network.response.crypto.SenderWalletsResponse
import com.qualeto.android.data.network.response.crypto.TokenResponse
import com.qualeto.android.data.network.response.crypto.TransferResponse
import com.qualeto.android.data.network.response.crypto.WalletInfoResponse
import com.qualeto.android.data.network.response.crypto.WalletResponse
import com.qualeto.android.data.network.response.crypto.WalletsOnCurrencyResponse
import com.qualeto.android.data.network.response.crypto.WalletsResponse
import com.qualeto.android.data.network.response.event.EventsResponse
import com.qualeto.android.data.network.response.storage.FileResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PATCH
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface CryptoApi {
    /**
     * Takes the same TransferBody as transferFunds, so a body built for the transfer can be posted
     * here first.
     */
    @POST("api/v1/digital-currency/receiver/check")
    suspend fun checkTransferRestrictions(
        @Body body: TransferBody
    ): Response<CheckTransferRestrictionsResponse>

    @GET("api/v1/digital-currency/access-info")
    suspend fun getAccessInfo(): Response<AccessInfoResponse>

    @GET("api/v1/digital-currency/sender")
    suspend fun getSenderWallets(
        @Query("currency") currency: String
    ): Response<SenderWalletsResponse>

    @GET("api/v1/digital-currency/init/info")
    suspend fun getServiceInfo(): Response<CryptoServiceInfoResponse>

    /**
     * The walletId replaces the {wallet_id} segment and is URL-encoded by Retrofit, so a slash
     * inside the id does not add a path segment.
     */
    @PATCH("api/v1/digital-currency/wallet/{wallet_id}")
    suspend fun updateWallet(
        @Path("wallet_id") walletId: String,
        @Body body: DefaultWalletBody
    ): Response<Unit>

    @GET("api/v1/digital-currency/operation/{operation_id}")
    suspend fun getOperation(
        @Path("operation_id") id: String
    ): Response<GetOperationResponse>

    @GET("api/v1/digital-currency/init/token")
    suspend fun getToken(): Response<TokenResponse>

    @POST("api/v1/digital-currency/limits/income-documents-review")
    suspend fun submitIncomeDocumentsReview(
        @Body body: CreateOrderBody
    ): Response<Unit>

    /**
     * Returns the same LatestWalletsResponse as getRecentReceiverWallets but calls
     * receiver/wallets/latest instead of receiver/last. Null limit or offset values are left out
     * of the query.
     */
    @GET("api/v1/digital-currency/receiver/wallets/latest")
    suspend fun getLatestReceiverWallets(
        @Query("currency") currency: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): Response<LatestWalletsResponse>

    /**
     * getWalletsOnCurrency, getWallet and getWalletByAddress all GET the same wallet path and
     * differ only in which query parameter they send and how the reply is parsed.
     */
    @GET("api/v1/digital-currency/wallet")
    suspend fun getWalletsOnCurrency(
        @Query("currency") currency: String
    ): Response<WalletsOnCurrencyResponse>

    @GET("api/v1/digital-currency/files/download")
    suspend fun downloadFile(
        @Query("file_id") fileId: String
    ): Response<ResponseBody>

    @GET("api/v1/digital-currency/wallets")
    suspend fun getWallets(): Response<WalletsResponse>

    /**
     * Unlike the other paged calls here, limit and offset are non-null Ints and are always sent.
     * For example, (20, 40) sends limit=20&offset=40.
     */
    @GET("api/v1/digital-currency/operations")
    suspend fun getOperations(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<CryptoOperationResponse>

    @GET("api/v1/digital-currency/header")
    suspend fun getHeader(): Response<GetHeaderResponse>

    @PATCH("api/v1/digital-currency/currency")
    suspend fun updateDefaultCurrency(
        @Body body: DefaultCurrencyBody
    ): Response<Unit>

    @GET("api/v1/digital-currency/currencies")
    suspend fun getCurrencies(): Response<CryptoCurrenciesResponse>

    @GET("api/v1/digital-currency/events")
    suspend fun getEvents(): Response<EventsResponse>

    /**
     * The walletId is nullable. When it is null, the wallet_id parameter is dropped and the
     * request is a bare GET of the wallet path, the same URL that getWalletsOnCurrency builds when
     * its currency parameter is left out.
     */
    @GET("api/v1/digital-currency/wallet")
    suspend fun getWallet(
        @Query("wallet_id") walletId: String?
    ): Response<WalletResponse>

    @POST("api/v1/digital-currency/buy/restrictions")
    suspend fun checkBuyRestrictions(
        @Body body: CheckRestrictionsBody
    ): Response<CheckBuyingRestrictionResponse>

    /**
     * The same wallet path serves add via POST here, read via GET, and removal via DELETE in
     * deleteWallet, which names the wallet through the wallet_id query rather than a path segment.
     */
    @POST("api/v1/digital-currency/wallet")
    suspend fun addWallet(
        @Body body: AddWalletBody
    ): Response<Unit>

    @POST("api/v1/digital-currency/transfer")
    suspend fun transferFunds(
        @Body body: TransferBody
    ): Response<TransferResponse>

    /**
     * Takes the same ExchangeBody as checkExchangeRestrictions but returns Unit, so any result
     * beyond the status code must come from elsewhere.
     */
    @POST("api/v1/digital-currency/exchange")
    suspend fun exchangeCurrency(
        @Body body: ExchangeBody
    ): Response<Unit>

    @POST("api/v1/digital-currency/exchange/check")
    suspend fun checkExchangeRestrictions(
        @Body body: ExchangeBody
    ): Response<CheckExchangeRestrictionsResponse>

    @POST("api/v1/digital-currency/sell")
    suspend fun sellCurrency(
        @Body body: SellBody
    ): Response<CryptoSellResponse>

    /**
     * The sell check uses CheckSellRestrictionsBody and returns CheckRestrictionsResponse, while
     * the buy check uses CheckRestrictionsBody and returns CheckBuyingRestrictionResponse.
     */
    @POST("api/v1/digital-currency/sell/restrictions")
    suspend fun checkSellRestrictions(
        @Body body: CheckSellRestrictionsBody
    ): Response<CheckRestrictionsResponse>

    @GET("api/v1/digital-currency/limits")
    suspend fun getLimits(): Response<LimitsResponse>

    @DELETE("api/v1/digital-currency/wallet")
    suspend fun deleteWallet(
        @Query("wallet_id") walletId: String
    ): Response<Unit>

    /**
     * Retrofit turns the CoinsListType value into a string through the converter factory's string
     * conversion, falling back to toString, and a null value drops list_type from the URL.
     */
    @GET("api/v1/digital-currency/exchange/currencies")
    suspend fun getExchangeCurrencies(
        @Query("currency") currency: String?,
        @Query("list_type") listType: CoinsListType?
    ): Response<CryptoCoinsResponse>

    @GET("api/v1/digital-currency/receiver/last")
    suspend fun getRecentReceiverWallets(
        @Query("currency") currency: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): Response<LatestWalletsResponse>

    /**
     * This is a POST with no body; the operation id travels only in the query string.
     */
    @POST("api/v1/digital-currency/operation/document")
    suspend fun getOperationDocument(
        @Query("operation_id") operationId: String
    ): Response<FileResponse>

    @GET("api/v1/digital-currency/imex/operation/confirm")
    suspend fun confirmImexOperation(
        @Query("operation_id") operationId: String
    ): Response<GetInstructionResponse>

    @GET("api/v1/digital-currency/wallet")
    suspend fun getWalletByAddress(
        @Query("address") address: String
    ): Response<WalletInfoResponse>

    @Multipart
    @POST("api/v1/digital-currency/files/upload")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part,
        @Query("bucket") bucket: String
    ): Response<FileResponse>

    @GET("api/v1/digital-currency/receiver/wallet")
    suspend fun getReceiverWallet(
        @Query("address") address: String
    ): Response<ReceiverWalletInfoResponse>

    /**
     * Both currencies are required, so the request always carries from_currency and to_currency.
     */
    @GET("api/v1/digital-currency/exchange/wallets")
    suspend fun getExchangeWallets(
        @Query("from_currency") fromCurrency: String,
        @Query("to_currency") toCurrency: String
    ): Response<ExchangeWalletsResponse>

    @POST("api/v1/digital-currency/buy")
    suspend fun buyCurrency(
        @Body body: BuyBody
    ): Response<CryptoBuyResponse>
}
