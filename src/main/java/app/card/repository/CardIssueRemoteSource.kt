/*
 * Wraps the card-issue HTTP API as an OtpGateway. Each suspend call builds a request body from its
 * arguments, calls one CardIssueApi endpoint and passes the Retrofit response to handleResponse.
 * On a successful status, handleResponse returns Result.Success with the converted body; otherwise
 * it returns Result.Failure built by the inherited mapResponseError. Any exception thrown while
 * building, sending or converting goes to classifyException instead of escaping. loadCities is the
 * only non-suspend entry point: it passes this instance, the caller's list and the callbacks to a
 * CityDataSourceFactory.
 */
package app.card.repository

import app.api.CardIssueApi
import kotlinx.coroutines.CoroutineScope
import app.crypto.result.Result
import retrofit2.Response
import app.issue.OrderHolder
import okhttp3.ResponseBody
import app.network.errors.ErrorMapper
import app.order.Cities
import app.order.DeliveryStatus
import app.order.OrderData
import app.order.Price
import app.order.SuggestionsAddress
import app.otp.gateway.OtpGateway
import app.order.CityDetail
import com.qualeto.android.domain.entity.state.DataSourceState
import com.qualeto.android.data.network.body.card.issue.CardIssueAddress
import com.qualeto.android.data.network.body.card.issue.CardIssueBody
import com.qualeto.android.data.network.body.card.issue.IssueRequestOtpBody
import com.qualeto.android.data.network.body.card.issue.LocationsBoost
import com.qualeto.android.data.network.body.card.issue.SuggestionsAddressBody
import com.qualeto.android.data.network.body.common.OtpCodeBody
import com.qualeto.android.data.network.body.common.RequestOtpBody
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.city.CitySearchCollector
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import okhttp3.Headers
import transform.Transformer

class CardIssueRemoteSource(
    private val api: CardIssueApi,
    errorAdapter: JsonAdapter<Error>,
    orderHolder: OrderHolder
) : ErrorMapper(errorAdapter), OtpGateway {

    /**
     * Read once when the source is built; if the holder later replaces its order, this property
     * keeps the earlier object.
     */
    override val orderData: OrderData = orderHolder.order

    override suspend fun submitDetails(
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
    ): Result<Unit> {
        return try {
            // The eleven values are passed by position, so reordering CardIssueAddress's
            // parameters would silently swap values of the same String? type, such as cityId and
            // cityName.
            val address = CardIssueAddress(
                block,
                cityId,
                cityName,
                comment,
                geoLat,
                geoLon,
                house,
                kladrId,
                region,
                street,
                zoneId
            )
            // The code and the address are sent together in one body to the issueCard endpoint.
            val payload = CardIssueBody(code, address)
            val response = api.issueCard(payload)
            handleResponse<Unit>(response)
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun requestIssueOtp(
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
    ): Result<ConfirmationData> = try {
        val address = CardIssueAddress(
            block,
            cityId,
            cityName,
            comment,
            geoLat,
            geoLon,
            house,
            kladrId,
            region,
            street,
            zoneId
        )
        // Builds the same address as submitDetails, but pairs it with the chosen delivery option;
        // the parsed ConfirmationData is returned to the caller.
        val payload = IssueRequestOtpBody(option, address)
        val response = api.requestIssueOtp(payload)
        handleResponse<ConfirmationData>(response)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun resendCode(
        code: String
    ): Result<Unit> = try {
        val payload = OtpCodeBody(code)
        // Sends the code to the activateCard endpoint with T = Unit, so convert yields Unit unless
        // the body is a Transformer.
        val response = api.activateCard(payload)
        handleResponse<Unit>(response)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun selectDeliveryOption(
        option: DeliveryOption
    ): Result<ConfirmationData> = try {
        val payload = RequestOtpBody(option)
        val response = api.requestActivationOtp(payload)
        handleResponse<ConfirmationData>(response)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun verifyCode(
        query: String,
        count: Int,
        cityId: String?
    ): Result<SuggestionsAddress> = try {
        // Both boosts come from the same cityId, so the two lists always hold identical single
        // entries; with a null cityId each holds LocationsBoost(null).
        val boost1 = LocationsBoost(cityId)
        val boost2 = LocationsBoost(cityId)
        val payload = SuggestionsAddressBody(
            query,
            count,
            listOf(boost1),
            listOf(boost2)
        )
        val response = api.suggestAddresses(payload)
        handleResponse<SuggestionsAddress>(response)
    } catch (e: Exception) {
        classifyException(e)
    }

    /**
     * Nothing is loaded here; the method only returns a factory holding the caller's mutable list,
     * query, scope, this source and both callbacks.
     */
    override fun loadCities(
        scope: CoroutineScope,
        cities: MutableList<CityDetail>,
        query: String?,
        onEmpty: (DataSourceState) -> Unit,
        onLoaded: CitySearchCollector
    ): CityDataSourceFactory = CityDataSourceFactory(cities, query, scope, this, onEmpty, onLoaded)

    override suspend fun fetchCardLimits(
        query: String,
        limit: Int?,
        offset: Int?
    ): Result<Cities> = try {
        // limit and offset are forwarded as given, including null.
        val response = api.getCities(query, limit, offset)
        handleResponse<Cities>(response)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun fetchProfile(): Result<Price> = try {
        val response = api.getCardPrice()
        handleResponse<Price>(response)
    } catch (e: Exception) {
        classifyException(e)
    }

    override suspend fun refreshSession(): Result<DeliveryStatus> = try {
        val response = api.getDeliveryStatus()
        handleResponse<DeliveryStatus>(response)
    } catch (e: Exception) {
        classifyException(e)
    }

    private inline fun <reified T : Any> handleResponse(response: Response<*>): Result<T> {
        // OkHttp's isSuccessful is true only for status codes 200 to 299, so any other final
        // status goes to mapResponseError.
        return if (response.raw().isSuccessful) {
            // Возвращаем преобразованные данные в случае успеха
            Result.Success(response.body().convert<T>(response.raw().headers))
        } else {
            // Возвращаем замапленную ошибку в случае сбоя
            Result.Failure(mapResponseError(response))
        }
    }

    // Streams are returned as-is or paired with the response headers, depending on the requested type
    private inline fun <reified T : Any> Any?.convert(headers: Headers): T {
        // A body that is neither Transformer nor ResponseBody, including null, becomes Unit. That
        // only fits T = Unit; any other T fails the cast below.
        val converted = when (this) {
            is Transformer<*> -> transform()
            is ResponseBody -> when (T::class) {
                // Nothing here reads or closes the body, so the returned stream stays tied to the
                // open response.
                InputStream::class -> byteStream()
                // T::class ignores generic arguments, so any requested Pair type takes this
                // branch; the second element is the response headers converted to a map.
                Pair::class -> byteStream() to headers.toMap()
                else -> Unit
            }
            else -> Unit
        }
        // Because convert is inline with a reified T, a mismatched cast throws ClassCastException
        // inside the caller's try block, so it ends up in classifyException rather than crashing.
        @Suppress("UNCHECKED_CAST")
        return converted as T
    }
}
