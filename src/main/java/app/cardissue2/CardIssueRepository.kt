package app.cardissue2

import androidx.paging.y_2
import app.crypto.result.Result
import app.order.OrderData
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.city.CitySearchCollector
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

/**
 * Card-issue flow: the shared order, city search paging, and suspend calls whose untyped results
 * callers must inspect themselves.
 */
interface CardIssueRepository {
    fun getOrder(): OrderData
    fun createCityPager(
        scope: CoroutineScope,
        ids: ArrayList<CityId>,
        query: String,
        pageList: PagingHelper,
        listener: CitySearchCollector
    ): y_2<*, *>
    /**
     * Sends the order details held by the implementation; only the token is passed in.
     */
    suspend fun submitOrder(cachedToken: String): Any?
    suspend fun getDeliveryInfo(): Any?
    suspend fun sendPushOtp(): Any?
    suspend fun verifyPushOtp(): Any?
    suspend fun sendOtpCode(sessionId: String): Any?
    suspend fun checkEligibility(cityId: String): Any?
    suspend fun getPrice(): Result
}
