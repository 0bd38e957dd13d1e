/*
 * Declares every call the features make to the digital-currency service. Each suspend method
 * except sendEvents answers a Result typed for its call, so callers branch on success or failure.
 * The three flow getters and the Pager are plain functions whose values callers collect over time.
 * Apart from these, getRecentSearches, saveCryptoOperation and sendEvents are the only members
 * without a Result.
 */
package app.network

import app.crypto.model.AccessInfo
import app.crypto.model.BuyCryptoInfo
import app.crypto.model.BuyingCryptoRestrictions
import app.crypto.model.CryptoAssetDetails
import app.crypto.model.CryptoCurrency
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
import app.crypto.model.WalletOnCurrency
import app.crypto.result.Result
import androidx.paging.Pager
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.domain.entity.crypto.PartnerType
import com.qualeto.android.domain.entity.crypto.RecentWallet
import com.qualeto.android.domain.entity.event.Event
import java.io.File
import java.io.InputStream
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The digital-currency service (CryptoCurrencyRepositoryImpl over CryptoApi). Each call answers a
 * Result: the mapped data, the server's error or the exception that stopped the call.
 */
interface ApiService {
    /** The client's wallets (the cached list, updated by clearSession and deleteDocument). */
    fun getUserFlow(): StateFlow<List<WalletItem>>
    /** The dispatcher (an ActionDispatcher) receives the result of a page that failed to load. */
    fun getPagingFlow(dispatcher: (Any?) -> Any?): Pager<Int, CryptoOperation>
    /** The default currency the balances are shown in. */
    fun getTransactionsFlow(): StateFlow<String>
    suspend fun fetchPendingEvents(): Result<Limits>
    /**
     * Suspends but returns nothing, so the caller gets no success or failure back; the list itself
     * may be null.
     */
    suspend fun sendEvents(eventList: List<Event>?)
    /**
     * Takes the same arguments as requestBranchSearch, but this one answers a CryptoPrice while
     * that one answers only Unit.
     */
    suspend fun requestNearbyBranches(fromAmount: Double?, toAmount: Double?, fromCurrency: String, toCurrency: String, intentId: String): Result<CryptoPrice>
    suspend fun requestBranchSearch(fromAmount: Double?, toAmount: Double?, fromCurrency: String, toCurrency: String, intentId: String): Result<Unit>
    /**
     * Not suspend: it returns a mutable ArrayList at once rather than a Result.
     */
    fun getRecentSearches(): ArrayList<CryptoCurrency>
    suspend fun sendPinCode(address: String, name: String): Result<Unit>
    /**
     * The receiver is given as an optional address and an optional wallet id, while
     * receiverNetwork and amount are required.
     */
    suspend fun createCryptoOrder(intentId: String, receiverCurrency: String, receiverAddress: String?, receiverWalletId: String?, receiverNetwork: String, amount: Double, partnerType: PartnerType): Result<BuyCryptoInfo>
    /**
     * Returns nothing, not a Result.
     */
    fun saveCryptoOperation(operation: CryptoOperation)
    /**
     * The result carries the file's stream and the response headers.
     */
    suspend fun downloadFile(url: String): Result<Pair<InputStream, Map<String, String>>>
    suspend fun loadHome(): Result<List<Event>>
    suspend fun loadTransactions(page: Int, pageSize: Int): Result<List<CryptoOperation>>
    suspend fun loadSettings(): Result<CryptoServiceInfo>
    suspend fun login(email: String, password: String): Result<ExchangeWallets>
    suspend fun verifyPinCode(pin: String): Result<Pair<List<WalletOnCurrency>, List<Network>>>
    suspend fun getAccountDetails(address: String): Result<WalletInfo>
    /**
     * listener is a callback taking a Float; the success value is a String.
     */
    suspend fun uploadDocument(file: File, fileName: String, contentType: String?, listener: (Float) -> Unit): Result<String>
    /**
     * Success carries a String paired with a CryptoOperation.
     */
    suspend fun createDeposit(intentId: String, network: String, walletId: String?, amount: Double): Result<Pair<String, CryptoOperation>>
    /**
     * Both fromAmount and amount are nullable, as are the receiver wallet id and address; the
     * other arguments are required.
     */
    suspend fun createLoan(senderWalletId: String, receiverWalletId: String?, receiverAddress: String?, fromAmount: Double?, amount: Double?, currency: String, network: String, intentId: String): Result<ExchangeAmount>
    /**
     * Same parameters as createLoan, but the success value is a Double rather than an
     * ExchangeAmount.
     */
    suspend fun createSavings(senderWalletId: String, receiverWalletId: String?, receiverAddress: String?, fromAmount: Double?, amount: Double?, currency: String, network: String, intentId: String): Result<Double>
    suspend fun unlockAccount(operationId: String): Result<CryptoOperation.Operation>
    suspend fun logout(): Result<String>
    /**
     * Answers the same pair type as verifyPinCode: wallets per currency and networks.
     */
    suspend fun blockCard(cardId: String): Result<Pair<List<WalletOnCurrency>, List<Network>>>
    /**
     * date is required, while amount and partnerType may be null.
     */
    suspend fun createTransfer(intentId: String, srcAccount: String, network: String, amount: Double?, currency: String, receiverAddress: String?, receiverWalletId: String?, partnerType: PartnerType?, date: Date): Result<BuyingCryptoRestrictions>
    /**
     * Unlike createTransfer, it names a destination account and one optional walletId, with no
     * partner type.
     */
    suspend fun createPayment(intentId: String, dstAccount: String, network: String, amount: Double?, currency: String, walletId: String?, date: Date): Result<CryptoRestrictions>
    suspend fun searchDocuments(query: String?): Result<Wallet2>
    suspend fun removeFavorites(files: List<String>): Result<Unit>
    /** Bank events of the digital-currency service, as sendEvents last emitted them. */
    fun getSettingsFlow(): SharedFlow<List<Event>>
    suspend fun getInstructionInfo(id: String): Result<InstructionInfo>
    suspend fun clearConversation(currency: String?, isFrom: Boolean): Result<List<CryptoAssetDetails>>
    suspend fun getSessionToken(): Result<Header>
    /**
     * Answers the same list type as clearConversation but takes no arguments.
     */
    suspend fun refreshSession(): Result<List<CryptoAssetDetails>>
    suspend fun clearSession(): Result<Pair<String, List<WalletItem>>>
    suspend fun getProfile(): Result<List<CryptoCurrency>>
    suspend fun updateProfile(value: String): Result<String>
    /**
     * The success value has the same type as checkEmail's.
     */
    suspend fun changePassword(password: String): Result<List<RecentWallet>>
    suspend fun deleteDocument(documentId: String): Result<Unit>
    suspend fun validateCode(code: String): Result<Unit>
    suspend fun resendSmsCode(phone: String): Result<List<Network>>
    suspend fun checkEmail(email: String): Result<List<RecentWallet>>
    suspend fun confirmEmail(email: String): Result<Unit>
    suspend fun clearCache(): Result<AccessInfo>
}
