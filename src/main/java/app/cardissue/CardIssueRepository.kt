package app.cardissue

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.crypto.result.Result
import app.order.CityDetail
import app.order.DeliveryStatus
import app.order.OrderData
import app.order.Price
import app.order.SuggestionsAddress
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.state.DataSourceState
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.city.CitySearchCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Card-issue flow: the shared order, city search paging, and suspend calls whose results callers
 * must inspect themselves.
 */
interface CardIssueRepository {
    fun getOrder(): OrderData
    fun createCityPager(
        coroutineScope: CoroutineScope,
        list: MutableList<CityDetail>,
        query: String?,
        actionDispatcher: (DataSourceState) -> Unit,
        callback: CitySearchCollector
    ): LiveData<PagedList<CityDetail>>
    /**
     * Sends the order details held by the implementation; only the code is passed in.
     */
    suspend fun submitOrder(code: String): Result<Unit>
    suspend fun getDeliveryInfo(): Result<DeliveryStatus>
    suspend fun sendPushOtp(): Result<ConfirmationData>
    suspend fun requestConfirmation(): Result<ConfirmationData>
    suspend fun verifyPushOtp(): Result<ConfirmationData>
    suspend fun sendOtpCode(query: String): Result<SuggestionsAddress>
    suspend fun checkEligibility(code: String): Result<Unit>
    suspend fun getPrice(): Result<Price>
}
