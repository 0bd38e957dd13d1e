/*
 * Declares suspend operations that each wrap their outcome in Result, plus one non-suspending
 * factory for paged city lookups. Callers check success or failure per call, while orderData
 * exposes the order shared across these steps.
 */
package app.otp.gateway

import app.card.repository.CityDataSourceFactory
import app.crypto.result.Result
import app.order.Cities
import app.order.CityDetail
import app.order.DeliveryStatus
import app.order.OrderData
import app.order.Price
import app.order.SuggestionsAddress
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.state.DataSourceState
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.city.CitySearchCollector
import kotlinx.coroutines.CoroutineScope

/**
 * The plastic card issue endpoints wrapped in Result (CardIssueRemoteSource), plus the order being
 * filled in. Address fields follow CardIssueAddress; every one of them may be null.
 */
interface OtpGateway {
    val orderData: OrderData

    /**
     * Takes the same nullable address fields as requestIssueOtp together with a code, and reports
     * only success or failure through Result<Unit>.
     */
    suspend fun submitDetails(
        code: String,
        block: String?,
        cityId: String?,
        cityName: String?,
        comment: String?,
        geoLat: String?,
        geoLon: String?,
        house: String?,
        kladrId: String?,
        region: String?,
        street: String?,
        zoneId: Int?
    ): Result<Unit>

    suspend fun requestIssueOtp(
        option: DeliveryOption,
        block: String?,
        cityId: String?,
        cityName: String?,
        comment: String?,
        geoLat: String?,
        geoLon: String?,
        house: String?,
        kladrId: String?,
        region: String?,
        street: String?,
        zoneId: Int?
    ): Result<ConfirmationData>

    suspend fun resendCode(code: String): Result<Unit>
    suspend fun selectDeliveryOption(option: DeliveryOption): Result<ConfirmationData>
    /**
     * Returns address suggestions for a query, using count and an optional cityId.
     */
    suspend fun verifyCode(query: String, count: Int, cityId: String?): Result<SuggestionsAddress>
    /**
     * limit and offset are nullable, so the paging parameters may be omitted.
     */
    suspend fun fetchCardLimits(query: String, limit: Int?, offset: Int?): Result<Cities>
    suspend fun fetchProfile(): Result<Price>
    suspend fun refreshSession(): Result<DeliveryStatus>

    /**
     * Not suspending: it takes the caller's scope and a mutable cities list, reporting emptiness
     * through onEmpty and results through onLoaded.
     */
    fun loadCities(
        scope: CoroutineScope,
        cities: MutableList<CityDetail>,
        query: String?,
        onEmpty: (DataSourceState) -> Unit,
        onLoaded: CitySearchCollector
    ): CityDataSourceFactory
}
