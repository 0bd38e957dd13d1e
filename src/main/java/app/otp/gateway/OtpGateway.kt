package app.otp.gateway

import app.card.repository.CityDataSourceFactory
import app.order.OrderData
import app.ui.nav.ActionDispatcher
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.city.CitySearchCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Most results are typed Any or Any?, so callers must check the concrete type themselves and
 * handle null where it is allowed.
 */
interface OtpGateway {
    suspend fun fetchProfile(): Any
    suspend fun refreshSession(): Any
    /**
     * Only the names, birthDate and documentType are required; every other field may be passed as
     * null.
     */
    suspend fun submitDetails(
        firstName: String,
        lastName: String,
        patronymic: String?,
        birthDate: String,
        birthPlace: String?,
        cityId: String?,
        snils: String?,
        inn: String?,
        documentType: String,
        code: String?,
        planId: String?,
        subdivisionId: Int?
    ): Any?

    suspend fun verifyCode(phone: String, type: Int, code: String): Any
    suspend fun resendCode(phone: String): Any
    suspend fun fetchCardLimits(cardNumber: String, first: Int?, after: Int?): Any?
    suspend fun selectDeliveryOption(option: DeliveryOption): Any
    /**
     * The delivery option and cityId are always required; every address field may be null.
     */
    suspend fun submitDelivery(
        delivery: DeliveryOption,
        postalCode: String?,
        street: String?,
        houseNumber: String?,
        houseNumberExtension: String?,
        apartment: String?,
        flatType: String?,
        cityId: String,
        lat: String?,
        lng: String?,
        claCode: Int?
    ): Any?

    fun getConfirmationFlow(): OrderData
    fun loadCities(
        scope: CoroutineScope,
        query: List<Any?>,
        locale: String,
        dispatcher: ActionDispatcher<Any?, Any?>,
        completion: CitySearchCollector
    ): CityDataSourceFactory?
}
