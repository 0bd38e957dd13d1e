package app.network2

import app.crypto.result.Result
import app.dispatch2.ActionDispatcher
import androidx.paging.Pager
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import com.qualeto.android.domain.entity.crypto.PartnerType
import com.qualeto.android.domain.entity.event.Event
import java.io.File
import java.io.InputStream
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Suspend members return Any?, so callers must check the runtime type of each response before
 * using it.
 */
interface ApiService {
    /**
     * The element type is star-projected, so consumers read values without a known type.
     */
    fun getUserFlow(): StateFlow<*>
    /**
     * The returned failure is nullable, so callers must handle a null result.
     */
    fun getPagingFlow(dispatcher: ActionDispatcher): Pager<Int, CryptoOperation>
    fun getTransactionsFlow(): StateFlow<*>
    suspend fun fetchPendingEvents(): Any?
    suspend fun sendEvents(events: List<Event>)
    /**
     * Every location parameter is nullable, so a request may carry any subset of coordinates,
     * city, address and query.
     */
    suspend fun requestNearbyBranches(latitude: Double?, longitude: Double?, city: String?, address: String?, query: String?): Any?
    suspend fun requestBranchSearch(latitude: Double?, longitude: Double?, city: String?, address: String?, query: String?): Any?
    fun getRecentSearches(): ArrayList<*>
    suspend fun sendPinCode(phone: String?, code: String?): Any?
    suspend fun createCryptoOrder(fromCurrency: String?, toCurrency: String?, walletAddress: String?, network: String?, reference: String?, amount: Double, partnerType: PartnerType?): Any?
    fun saveCryptoOperation(operation: CryptoOperation?)
    /**
     * The result wraps a nullable pair of a stream and a string map, and either part may itself be
     * null.
     */
    suspend fun downloadFile(url: String?): Result<Pair<InputStream?, MutableMap<String?, String?>?>?>
    suspend fun loadHome(): Any?
    suspend fun loadTransactions(offset: Int, limit: Int): Any?
    suspend fun loadSettings(): Any?
    suspend fun login(email: String?, password: String?): Any?
    suspend fun verifyPinCode(pinCode: String?): Any?
    suspend fun getAccountDetails(id: String?): Any?
    suspend fun uploadDocument(file: File?, name: String?, type: String?, progress: ((Float?) -> Unit?)?): Any?
    suspend fun createDeposit(accountId: String?, productId: String?, currency: String?, amount: Double): Any?
    suspend fun createLoan(productId: String?, accountId: String?, purpose: String?, amount: Double?, rate: Double?, currency: String?, term: String?, comment: String?): Any?
    suspend fun createSavings(accountId: String?, productId: String?, currency: String?, amount: Double?, rate: Double?, name: String?, term: String?, comment: String?): Any?
    suspend fun unlockAccount(accountId: String?): Any?
    suspend fun logout(): Any?
    suspend fun blockCard(cardId: String?): Any?
    suspend fun createTransfer(senderAccount: String?, receiverAccount: String?, receiverName: String?, amount: Double?, currency: String?, description: String?, reference: String?, partnerType: PartnerType?, date: Date?): Any?
    suspend fun createPayment(accountId: String?, payee: String?, code: String?, amount: Double?, currency: String?, description: String?, date: Date?): Any?
    suspend fun searchDocuments(query: String?): Any?
    suspend fun removeFavorites(ids: List<String?>?): Any?
    fun getSettingsFlow(): SharedFlow<*>
    suspend fun registerDevice(token: String?): Any?
    suspend fun setBiometricEnabled(userId: String?, enabled: Boolean): Any?
    suspend fun getSessionToken(): Any?
    suspend fun refreshSession(): Any?
    suspend fun clearSession(): Any?
    suspend fun getProfile(): Any?
    suspend fun updateProfile(data: String?): Any?
    suspend fun changePassword(newPassword: String?): Any?
    suspend fun deleteDocument(id: String?): Any?
    suspend fun validateCode(code: String?): Any?
    suspend fun resendSmsCode(phone: String?): Any?
    suspend fun checkEmail(email: String?): Any?
    suspend fun confirmEmail(code: String?): Any?
    suspend fun clearCache(): Any?
}
