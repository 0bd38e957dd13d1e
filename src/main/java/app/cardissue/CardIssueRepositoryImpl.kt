package app.cardissue

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.crypto.result.Result
import app.order.CityDetail
import app.order.OrderData
import app.order.Price
import app.otp.gateway.OtpGateway
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.domain.entity.state.DataSourceState
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.city.CitySearchCollector
import kotlinx.coroutines.CoroutineScope

class CardIssueRepositoryImpl(
    private val service: OtpGateway
) : CardIssueRepository {

    override fun getOrder(): OrderData = order

    /**
     * Builds paging for the city search from the gateway's data source factory,
     * with a fixed page configuration.
     */
    override fun createCityPager(
        coroutineScope: CoroutineScope,
        list: MutableList<CityDetail>,
        query: String?,
        actionDispatcher: (DataSourceState) -> Unit,
        callback: CitySearchCollector
    ): LiveData<PagedList<CityDetail>> {
        val combHealthCard = service.loadCities(coroutineScope, list, query, actionDispatcher, callback)
        // Every pager gets the same fixed settings; only the data source depends on the query, list
        // and scope.
        val configBuilder = PagedList.Config.Builder()
        configBuilder.setInitialLoadSizeHint(20)
        configBuilder.setPrefetchDistance(15)
        configBuilder.setPageSize(20)
        configBuilder.setEnablePlaceholders(false)
        val config = configBuilder.build()
        return LivePagedListBuilder(combHealthCard, config).build()
    }

    /**
     * Null address or city fields are sent as nulls; nothing here rejects an incomplete order.
     */
    override suspend fun submitOrder(code: String): Result<Unit> =
        service.submitDetails(
            code = code,
            block = order.address?.block,
            cityId = order.cityDetail?.cityId,
            cityName = order.cityDetail?.name,
            comment = order.comment,
            geoLat = order.address?.geoLat,
            geoLon = order.address?.geoLon,
            house = order.address?.house,
            kladrId = order.cityDetail?.kladrId,
            region = order.cityDetail?.region,
            street = order.address?.street,
            zoneId = order.address?.zoneId
        )

    override suspend fun getDeliveryInfo() =
        service.refreshSession()

    /**
     * Same order fields as submitOrder, with the PUSH method added.
     */
    override suspend fun sendPushOtp(): Result<ConfirmationData> = requestIssueOtp(DeliveryOption.PUSH)

    /**
     * A new code for the order, sent by SMS.
     */
    override suspend fun requestConfirmation(): Result<ConfirmationData> = requestIssueOtp(DeliveryOption.SMS)

    private suspend fun requestIssueOtp(option: DeliveryOption): Result<ConfirmationData> =
        service.requestIssueOtp(
            option = option,
            block = order.address?.block,
            cityId = order.cityDetail?.cityId,
            cityName = order.cityDetail?.name,
            comment = order.comment,
            geoLat = order.address?.geoLat,
            geoLon = order.address?.geoLon,
            house = order.address?.house,
            kladrId = order.cityDetail?.kladrId,
            region = order.cityDetail?.region,
            street = order.address?.street,
            zoneId = order.address?.zoneId
        )

    override suspend fun verifyPushOtp() =
        service.selectDeliveryOption(DeliveryOption.PUSH)

    /**
     * The query is sent for address suggestions, together with the fixed 30 and the city's
     * kladrId.
     */
    override suspend fun sendOtpCode(query: String) =
        service.verifyCode(
            query = query,
            count = 30,
            cityId = order.cityDetail?.kladrId
        )

    override suspend fun checkEligibility(code: String) =
        service.resendCode(code)

    override suspend fun getPrice(): Result<Price> {
        val result = service.fetchProfile()
        if (result is Result.Success) {
            // A null price is stored as 0.0. Any other result is returned unchanged and leaves the
            // stored price as it was.
            service.orderData.price = result.data.price ?: 0.0
        }
        return result
    }

    /**
     * Taken once from orderData at construction; getOrder() and every submit or
     * delivery call read this same reference.
     */
    private val order: OrderData = service.orderData
}
