/*
 * Each suspend method except sendEvents makes one CryptoApi call inside try: resolve turns the
 * HTTP response into Result.Success2 or Result.Failure, and any thrown exception becomes a result
 * through classifyException from ErrorMapper. Several calls also write their successful data into
 * shared PageState fields (query, operationsFlow, pendingOperations, loadedPages, errors), which
 * getTransactionsFlow, getUserFlow, getRecentSearches and the paging source read back.
 * saveCryptoOperation keeps the locally stored operations sorted and invalidates the current
 * paging source so the pager reloads. Event batches reach observers through emptyState.emptyFlow,
 * one at a time, via sendEvents.
 */
package app.crypto.repository

import android.content.Context
import android.net.Uri
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.api.CryptoApi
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
import com.qualeto.android.data.network.body.storage.Bucket
import com.qualeto.android.data.network.response.crypto.PartnerTypeResponse
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.domain.entity.crypto.PartnerType
import com.qualeto.android.domain.entity.crypto.RecentWallet
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import dateutils.DateFormatter
import app.network.ApiService
import app.network.errors.ErrorMapper
import java.io.File
import java.io.InputStream
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.util.MediaTypeResolver
import app.crypto.model.AccessInfo
import app.crypto.model.CryptoAssetDetails
import app.crypto.model.CryptoCurrency
import app.crypto.model.WalletOnCurrency
import app.crypto.model.BuyCryptoInfo
import app.crypto.model.BuyingCryptoRestrictions
import app.crypto.model.CryptoPrice
import app.crypto.model.CryptoRestrictions
import app.crypto.model.CryptoServiceInfo
import app.crypto.model.ExchangeAmount
import app.crypto.model.ExchangeWallets
import app.crypto.model.Header
import app.crypto.model.InstructionInfo
import app.crypto.model.Limits
import app.crypto.model.Wallet2
import app.crypto.model.WalletInfo
import app.crypto.model.WalletItem
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import app.crypto.result.Result
import retrofit2.Response
import app.crypto.EmptyState
import app.crypto.PageState
import transform.Transformer
import app.crypto.CryptoOperationsPagingSource
import app.net.upload.ProgressRequestBody

/**
 * Implements [ApiService] on top of [CryptoApi], mapping responses to [Result]
 * and keeping fetched data in [PageState] and [EmptyState].
 */
class CryptoCurrencyRepositoryImpl(
    val context: Context,
    val api: CryptoApi,
    val cache: PageState,
    val emptyState: EmptyState,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), ApiService {

    /**
     * Held only by sendEvents, so concurrent callers emit one batch at a time, each after its own
     * pause.
     */
    val mutex = Mutex()

    override suspend fun clearCache(): Result<AccessInfo> = try {
        val res = api.getAccessInfo()
        // resolve picks success or failure from the HTTP status alone; with a Transformer body the
        // payload is the transformed value.
        resolve<AccessInfo>(res)
    } catch (e: Exception) {
        // Any exception from the request, such as a network failure, is returned as a result here
        // instead of propagating to the caller; the same holds for every call below.
        classifyException(e)
    }

    override suspend fun clearSession(): Result<Pair<String, List<WalletItem>>> = try {
        val res = api.getWallets()
        resolve<Pair<String, List<WalletItem>>>(res)
    } catch (e: Exception) {
        classifyException(e)
    }.also { result ->
        if (result is Result.Success2) {
            // On success the pair's first value becomes the shared query read through
            // getTransactionsFlow, and the wallet list replaces operationsFlow, which getUserFlow
            // exposes and deleteDocument later filters.
            cache.query.value = result.data.first
            cache.operationsFlow.value = result.data.second
        }
    }

    override suspend fun blockCard(cardId: String): Result<Pair<List<WalletOnCurrency>, List<Network>>> = try {
        val res = api.getSenderWallets(cardId)
        resolve<Pair<List<WalletOnCurrency>, List<Network>>>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun unlockAccount(operationId: String): Result<CryptoOperation.Operation> = try {
        val res = api.getOperation(operationId)
        resolve<CryptoOperation.Operation>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun searchDocuments(query: String?): Result<Wallet2> {
        val result: Result<Wallet2> = try {
            val res = api.getWallet(query)
            resolve<Wallet2>(res)
        } catch (e: Exception) {
            classifyException(e)
        }
        // Failures and exceptions return at once and leave cache.query unchanged.
        if (result !is Result.Success2) return result
        val wallet = result.data
        // Only a lookup without a query updates the cached value.
        if (query != null) return result
        // The pause comes before the write, so observers of getTransactionsFlow see the new
        // currency at least 100 ms after the response, and the caller waits for it too.
        delay(100)
        cache.query.value = wallet.currency
        return result
    }

    override suspend fun resendSmsCode(phone: String): Result<List<Network>> = try {
        val res = api.getReceiverWallet(phone)
        resolve<List<Network>>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    /**
     * Read-only view of the wallet list written by clearSession and deleteDocument.
     */
    override fun getUserFlow() = cache.operationsFlow.asStateFlow()

    override suspend fun verifyPinCode(pin: String): Result<Pair<List<WalletOnCurrency>, List<Network>>> = try {
        val res = api.getWalletsOnCurrency(pin)
        resolve<Pair<List<WalletOnCurrency>, List<Network>>>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun fetchPendingEvents(): Result<Limits> = try {
        val res = api.getLimits()
        resolve<Limits>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    /**
     * With a raw ResponseBody, bodyOf's Pair branch returns the body's byte stream plus the
     * response headers; the caller then owns the stream and should close it.
     */
    override suspend fun downloadFile(url: String): Result<Pair<InputStream, Map<String, String>>> = try {
        val res = api.downloadFile(url)
        resolve<Pair<InputStream, Map<String, String>>>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun createLoan(senderWalletId: String, receiverWalletId: String?, receiverAddress: String?, fromAmount: Double?, amount: Double?, currency: String, network: String, intentId: String): Result<ExchangeAmount> = try {
        // Same TransferBody fields as createSavings, but posted to checkTransferRestrictions and
        // answered with an ExchangeAmount.
        val res = api.checkTransferRestrictions(
            TransferBody(
                senderWalletId = senderWalletId,
                receiverWalletId = receiverWalletId,
                receiverAddress = receiverAddress,
                fromAmount = fromAmount,
                amount = amount,
                currency = currency,
                network = network,
                intentId = intentId
            )
        )
        resolve<ExchangeAmount>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun loadSettings(): Result<CryptoServiceInfo> = try {
        val res = api.getServiceInfo()
        resolve<CryptoServiceInfo>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun requestBranchSearch(fromAmount: Double?, toAmount: Double?, fromCurrency: String, toCurrency: String, intentId: String): Result<Unit> = try {
        // Sends the same ExchangeBody as requestNearbyBranches, but to exchangeCurrency, and
        // reports only success or failure.
        val res = api.exchangeCurrency(
            body = ExchangeBody(
                fromAmount = fromAmount,
                toAmount = toAmount,
                fromCurrency = fromCurrency,
                toCurrency = toCurrency,
                intentId = intentId
            )
        )
        resolve<Unit>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun updateProfile(value: String): Result<String> = try {
        val res = api.getOperationDocument(value)
        resolve<String>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun confirmEmail(email: String): Result<Unit> = try {
        // The argument is used as the path value, and the body always sets the default flag to
        // true.
        val res = api.updateWallet(email, DefaultWalletBody(true))
        resolve<Unit>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun getSessionToken(): Result<Header> = try {
        val res = api.getHeader()
        resolve<Header>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun removeFavorites(files: List<String>): Result<Unit> = try {
        // The list of file strings is sent wrapped in CreateOrderBody.
        val res = api.submitIncomeDocumentsReview(CreateOrderBody(files))
        resolve<Unit>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun requestNearbyBranches(fromAmount: Double?, toAmount: Double?, fromCurrency: String, toCurrency: String, intentId: String): Result<CryptoPrice> = try {
        // Same body as requestBranchSearch, sent to checkExchangeRestrictions and answered with a
        // CryptoPrice.
        val res = api.checkExchangeRestrictions(
            body = ExchangeBody(
                fromAmount = fromAmount,
                toAmount = toAmount,
                fromCurrency = fromCurrency,
                toCurrency = toCurrency,
                intentId = intentId
            )
        )
        resolve<CryptoPrice>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override fun getPagingFlow(dispatcher: (Any?) -> Any?): Pager<Int, CryptoOperation> {
        // Clearing the stored operations means each new Pager starts from an empty local list,
        // which saveCryptoOperation then fills.
        cache.errors.clear()
        // Pages of 20 with no placeholders; a prefetch distance of 50 requests the next load once
        // the viewer is within 50 items of the loaded end, about two and a half pages ahead.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20,
                prefetchDistance = 50
            ),
            // Each source serves the cached operations and is recorded as the current one, so
            // saveCryptoOperation can invalidate it (what DispatchAction 2 builds).
            pagingSourceFactory = { CryptoOperationsPagingSource(cache.errors, this, dispatcher).also { cache.pagingSource = it } }
        )
    }

    override suspend fun loadHome(): Result<List<Event>> = try {
        val res = api.getEvents()
        resolve<List<Event>>(res)
    } catch (e: Exception) {
        classifyException(e)
    }.also { result ->
        if (result is Result.Success2) {
            // TypeOnlyEventFive events are dropped before emitting; since sendEvents suspends on
            // the mutex and delay, loadHome returns only after the emission. A failed fetch emits
            // nothing.
            sendEvents(result.data.filterNot { it is Event.TypeOnlyEventFive })
        }
    }

    override suspend fun createPayment(intentId: String, dstAccount: String, network: String, amount: Double?, currency: String, walletId: String?, date: Date): Result<CryptoRestrictions> = try {
        // The date is sent as text in the same six-fraction-digit pattern that createTransfer
        // uses.
        val res = api.checkSellRestrictions(
            body = CheckSellRestrictionsBody(
                dstAccount = dstAccount,
                intentId = intentId,
                network = network,
                amount = amount,
                currency = currency,
                walletId = walletId,
                createdAt = DateFormatter.format(date, "yyyy-MM-dd HH:mm:ss.SSSSSS")
            )
        )
        resolve<CryptoRestrictions>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun createTransfer(intentId: String, srcAccount: String, network: String, amount: Double?, currency: String, receiverAddress: String?, receiverWalletId: String?, partnerType: PartnerType?, date: Date): Result<BuyingCryptoRestrictions> = try {
        // partnerType is matched to PartnerTypeResponse by enum name; null stays null, while a
        // name with no match makes first throw, which the catch turns into a result without
        // sending the request.
        val res = api.checkBuyRestrictions(
            body = CheckRestrictionsBody(
                srcAccount = srcAccount,
                intentId = intentId,
                network = network,
                amount = amount,
                currency = currency,
                receiverAddress = receiverAddress,
                receiverWalletId = receiverWalletId,
                partnerType = partnerType?.let { PartnerTypeResponse.values().first { responseType -> responseType.name == it.name } },
                createdAt = DateFormatter.format(date, "yyyy-MM-dd HH:mm:ss.SSSSSS")
            )
        )
        resolve<BuyingCryptoRestrictions>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun createCryptoOrder(intentId: String, receiverCurrency: String, receiverAddress: String?, receiverWalletId: String?, receiverNetwork: String, amount: Double, partnerType: PartnerType): Result<BuyCryptoInfo> = try {
        // Here partnerType is required; the by-name lookup throws when no PartnerTypeResponse has
        // the same name, and that exception ends in classifyException.
        val res = api.buyCurrency(
            body = BuyBody(
                cryptoPartnerType = PartnerTypeResponse.values().first { it.name == partnerType.name },
                intentId = intentId,
                receiverCurrency = receiverCurrency,
                receiverAddress = receiverAddress,
                receiverNetwork = receiverNetwork,
                receiverWalletId = receiverWalletId,
                amount = amount
            )
        )
        resolve<BuyCryptoInfo>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun createDeposit(intentId: String, network: String, walletId: String?, amount: Double): Result<Pair<String, CryptoOperation>> = try {
        // SellBody is built positionally, with its fourth argument always null.
        val res = api.sellCurrency(
            body = SellBody(intentId, network, walletId, null, amount)
        )
        resolve<Pair<String, CryptoOperation>>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun changePassword(password: String): Result<List<RecentWallet>> = try {
        // The argument goes as the first query value, with null for the other two; checkEmail does
        // the same against getRecentReceiverWallets.
        val res = api.getLatestReceiverWallets(password, null, null)
        resolve<List<RecentWallet>>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun sendPinCode(address: String, name: String): Result<Unit> = try {
        val res = api.addWallet(
            body = AddWalletBody(address = address, name = name)
        )
        resolve<Unit>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override fun saveCryptoOperation(operation: CryptoOperation) {
        // Upserts by operation id: an entry with the same id is replaced in place, otherwise the
        // operation is appended. Two operations whose ids are both null count as the same.
        val list = cache.errors
        val idx = list.indexOfFirst { it.operation?.operationId == operation.operation?.operationId }
        if (idx >= 0) {
            list[idx] = operation
        } else {
            list.add(operation)
        }
        // Sorting is skipped for zero or one element. Example: stored [id 1 newer, id 2 older];
        // saving id 2 with a date later than id 1 replaces it at index 1, and the sort moves it to
        // the front.
        if (list.size > 1) {
            list.sortWith(OperationDateComparator())
        }
        // Invalidating the source recorded by getPagingFlow makes the pager build a fresh one over
        // the updated list; before any pager exists this does nothing.
        cache.pagingSource?.invalidate()
    }

    override suspend fun loadTransactions(page: Int, pageSize: Int): Result<List<CryptoOperation>> = try {
        val res = api.getOperations(page, pageSize)
        resolve<List<CryptoOperation>>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun clearConversation(currency: String?, isFrom: Boolean): Result<List<CryptoAssetDetails>> = try {
        // isFrom picks the FROM or TO coin list; refreshSession sends null for both currency and
        // list type.
        val res = api.getExchangeCurrencies(currency, if (isFrom) CoinsListType.FROM else CoinsListType.TO)
        resolve<List<CryptoAssetDetails>>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun logout(): Result<String> = try {
        val res = api.getToken()
        resolve<String>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    /**
     * Shared view of the event batches emitted by sendEvents.
     */
    override fun getSettingsFlow() = emptyState.emptyFlow.asSharedFlow()

    override suspend fun validateCode(code: String): Result<Unit> = try {
        val res = api.updateDefaultCurrency(
            body = DefaultCurrencyBody(
                currency = code,
                setDefault = true
            )
        )
        resolve<Unit>(res)
    } catch (e: Exception) {
        classifyException(e)
    }.also { result ->
        if (result is Result.Success2) {
            // On success the chosen code becomes the shared query value, alongside the writes made
            // by clearSession and searchDocuments.
            cache.query.value = code
        }
    }

    /**
     * Returns the cached list object itself, not a copy, so its contents change whenever
     * getProfile refills it.
     */
    override fun getRecentSearches(): ArrayList<CryptoCurrency> = cache.pendingOperations

    override suspend fun checkEmail(email: String): Result<List<RecentWallet>> = try {
        val res = api.getRecentReceiverWallets(email, null, null)
        resolve<List<RecentWallet>>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun deleteDocument(documentId: String): Result<Unit> = try {
        val res = api.deleteWallet(documentId)
        resolve<Unit>(res)
    } catch (e: Exception) {
        classifyException(e)
    }.also { result ->
        if (result is Result.Success2) {
            val flow = cache.operationsFlow
            var current: List<WalletItem>
            var filtered: List<WalletItem>
            // Retry loop: the filter is recomputed from the latest value until compareAndSet
            // succeeds, so a concurrent write between read and set is not lost. Example: [A, B]
            // with B's walletId deleted becomes [A]; if another update lands first, the loop reads
            // it and filters again.
            do {
                current = flow.value
                filtered = current.filter { it.walletId != documentId }
            } while (!flow.compareAndSet(current, filtered))
        }
    }

    override suspend fun getProfile(): Result<List<CryptoCurrency>> = try {
        val res = api.getCurrencies()
        resolve<List<CryptoCurrency>>(res)
    } catch (e: Exception) {
        classifyException(e)
    }.also { result ->
        if (result is Result.Success2) {
            // Cleared and refilled in place rather than replaced, so the reference handed out by
            // getRecentSearches stays current; a failure keeps the old contents.
            cache.pendingOperations.clear()
            cache.pendingOperations.addAll(result.data)
        }
    }

    override suspend fun getAccountDetails(address: String): Result<WalletInfo> = try {
        val res = api.getWalletByAddress(address)
        resolve<WalletInfo>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun createSavings(senderWalletId: String, receiverWalletId: String?, receiverAddress: String?, fromAmount: Double?, amount: Double?, currency: String, network: String, intentId: String): Result<Double> = try {
        val res = api.transferFunds(
            TransferBody(
                senderWalletId = senderWalletId,
                receiverWalletId = receiverWalletId,
                receiverAddress = receiverAddress,
                fromAmount = fromAmount,
                amount = amount,
                currency = currency,
                network = network,
                intentId = intentId
            )
        )
        // Posts the same TransferBody as createLoan to transferFunds, and the result is a single
        // Double.
        resolve<Double>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun uploadDocument(file: File, fileName: String, contentType: String?, listener: (Float) -> Unit): Result<String> = try {
        // The media type is resolved from the file itself through MediaTypeResolver.
        val mediaType = MediaTypeResolver.resolveMediaType(context, Uri.fromFile(file))
        val requestBody = file.asRequestBody(mediaType)
        // Wraps the file body together with the progress listener.
        val progressBody = ProgressRequestBody(requestBody, listener)
        // Sent as multipart form field file_name carrying the given fileName, into the LIMITS
        // bucket.
        val part = MultipartBody.Part.createFormData("file_name", fileName, progressBody)
        val res = api.uploadFile(part, Bucket.LIMITS.value)
        resolve<String>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun refreshSession(): Result<List<CryptoAssetDetails>> = try {
        val res = api.getExchangeCurrencies(null, null)
        resolve<List<CryptoAssetDetails>>(res)
    } catch (e: Exception) {
        classifyException(e)
    }.also { result ->
        if (result is Result.Success2) {
            // Replaced in place on success; a failed fetch keeps the previous asset list.
            cache.loadedPages.clear()
            cache.loadedPages.addAll(result.data)
        }
    }

    /**
     * Read-only view of cache.query, written by clearSession, searchDocuments and validateCode.
     */
    override fun getTransactionsFlow() = cache.query.asStateFlow()

    override suspend fun getInstructionInfo(id: String): Result<InstructionInfo> = try {
        val res = api.confirmImexOperation(id)
        resolve<InstructionInfo>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun login(email: String, password: String): Result<ExchangeWallets> = try {
        val res = api.getExchangeWallets(email, password)
        resolve<ExchangeWallets>(res)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun sendEvents(eventList: List<Event>?) {
        // Emissions are serialized and spaced apart by the mutex and the delay.
        mutex.withLock {
            // The delay runs while the lock is held, so back-to-back calls emit at least 250 ms
            // apart; a null list is emitted as an empty one.
            delay(250)
            emptyState.emptyFlow.emit(eventList ?: ArrayList())
        }
    }

    private inline fun <reified T : Any> resolve(response: Response<*>): Result<T> =
        if (response.raw().isSuccessful) {
            Result.Success2(bodyOf<T>(response.body(), response.raw().headers) as T)
        } else {
            Result.Failure(mapResponseError(response))
        }

    private inline fun <reified T : Any> bodyOf(body: Any?, headers: Headers): Any? {
        return when (body) {
            is Transformer<*> -> body.transform()
            is ResponseBody -> {
                // T is reified so this branch can tell a caller wanting an InputStream from one
                // wanting the stream paired with the headers; any other T, or a body that is
                // neither Transformer nor ResponseBody, yields Unit.
                when (T::class) {
                    InputStream::class -> body.byteStream()
                    Pair::class -> body.byteStream() to headers.toMap()
                    else -> Unit
                }
            }

            else -> Unit
        }
    }

    // Orders operations by date, newest first
    class OperationDateComparator : Comparator<CryptoOperation> {
        override fun compare(first: CryptoOperation, second: CryptoOperation): Int {
            // The arguments are swapped so later dates come first; compareValues ranks null
            // lowest, so operations with no date sort to the end.
            return compareValues(second.operation?.date, first.operation?.date)
        }
    }
}
