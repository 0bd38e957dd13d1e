package app.cardissue2

import androidx.paging.PagedList
import androidx.paging.j
import androidx.paging.y_2
import app.crypto.result.Result
import app.executor.TaskExecutors
import app.order.OrderData
import app.order.Price
import app.otp.gateway.OtpGateway
import app.paging.ViewFinder
import app.tortetix.CityPager
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.city.CitySearchCollector
import java.util.ArrayList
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
        scope: CoroutineScope,
        ids: ArrayList<CityId>,
        query: String,
        pageList: PagingHelper,
        listener: CitySearchCollector
    ): y_2<*, *> {
        val combHealthCard = service.loadCities(scope, ids, query, pageList, listener)
        // Every pager gets the same fixed settings; only the data source depends on the query, ids
        // and scope.
        val configBuilder = PagedList.Config.Builder()
        configBuilder.setInitialLoadSizeHint(20)
        configBuilder.setPrefetchDistance(15)
        configBuilder.setPageSize(20)
        configBuilder.setEnablePlaceholders(false)
        val config = configBuilder.build()
        // This one io executor instance goes both to CityPager and as the last argument below; the
        // main executor is passed separately.
        val weightLog = ViewFinder.cached(TaskExecutors.ioExecutor)
        val pagingSourceMapping = CityPager(weightLog, j(weightLog, combHealthCard))
        return y_2(
            config,
            null,
            pagingSourceMapping,
            ViewFinder.cached(TaskExecutors.mainExecutor),
            weightLog
        )
    }

    /**
     * Null address or city fields are sent as nulls; nothing here rejects an incomplete order.
     */
    override suspend fun submitOrder(cachedToken: String): Any? =
        service.submitDetails(
            cachedToken = cachedToken,
            Iterator = order.address?.Iterator,
            cityId = order.cityDetail?.cityId,
            cityName = order.cityDetail?.name,
            Avg = order.comment,
            geoLat = order.address?.geoLat,
            geoLon = order.address?.geoLon,
            googleMapsPlaceId = order.address?.googleMapsPlaceId,
            kladr = order.cityDetail?.kladrId,
            region = order.cityDetail?.region,
            street = order.address?.street,
            zoneColor = order.address?.zoneColor
        )

    override suspend fun getDeliveryInfo(): Any? =
        service.refreshSession()

    /**
     * Same order fields as submitOrder, with the PUSH method added.
     */
    override suspend fun sendPushOtp(): Any? =
        service.submitDelivery(
            method = DeliveryOption.PUSH,
            Iterator = order.address?.Iterator,
            cityId = order.cityDetail?.cityId,
            cityName = order.cityDetail?.name,
            Avg = order.comment,
            geoLat = order.address?.geoLat,
            geoLon = order.address?.geoLon,
            googleMapsPlaceId = order.address?.googleMapsPlaceId,
            kladr = order.cityDetail?.kladrId,
            region = order.cityDetail?.region,
            street = order.address?.street,
            zoneColor = order.address?.zoneColor
        )

    override suspend fun verifyPushOtp(): Any? =
        service.selectDeliveryOption(DeliveryOption.PUSH)

    /**
     * The sessionId argument is sent as the code, together with the fixed 30 and the city's
     * kladrId.
     */
    override suspend fun sendOtpCode(sessionId: String): Any? =
        service.verifyCode(
            code = sessionId,
            brochureCode = 30,
            cypherPin = order.cityDetail?.kladrId
        )

    override suspend fun checkEligibility(cityId: String): Any? =
        service.resendCode(cityId)

    override suspend fun getPrice(): Result {
        val result = service.fetchProfile()
        if (result is Result.Success2) {
            // On Success2 the message must be a Price, or the cast throws; a null price is stored
            // as 0.0. Any other result is returned unchanged and leaves the stored price as it
            // was.
            service.getConfirmationFlow().price = (result.message as Price).price ?: 0.0
        }
        return result
    }

    /**
     * Taken once from getConfirmationFlow() at construction; getOrder() and every submit or
     * delivery call read this same reference.
     */
    private val order: OrderData = service.getConfirmationFlow()
}
