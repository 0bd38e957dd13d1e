/*
 * Describes the exchange-rate payload that Moshi decodes and maps it into the domain Rate model.
 * Each class has its own transform, and they chain: RateResponse.transform calls
 * CurrencyResponse.transform for both currency lists, which calls the nested
 * RateResponse.transform for every rate entry, which calls RateItem.transform for the buying and
 * selling rates. Inside the outer class, the nested RateResponse shadows the outer name, so
 * CurrencyResponse.rates holds rate entries, not whole responses. Null lists and null rate items
 * stay null in the domain model rather than becoming empty.
 */
package com.qualeto.android.data.network.response.elterel.contracts

import android.os.Parcelable
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import kotlinx.parcelize.Parcelize
import transform.Transformer

@JsonClass(generateAdapter = true)
data class RateResponse(
    @Json(name = "currencies")
    val currencies: List<CurrencyResponse>?,
    @Json(name = "is_stock_available")
    val isStockAvailable: Boolean,
    @Json(name = "result_code")
    val resultCode: String?,
    @Json(name = "timestamp")
    val timestamp: Date,
    @Json(name = "digital_currencies")
    val digitalCurrencies: List<CurrencyResponse>?,
    @Json(name = "digital_currencies_message")
    val digitalCurrenciesMessage: String?,
    @Json(name = "digital_currencies_message_icon")
    val digitalCurrenciesMessageIcon: String?,
) : Transformer<Rate> {

    override fun transform(): Rate = Rate(
        currencies?.map { it.transform() },
        isStockAvailable,
        timestamp,
        digitalCurrencies?.map { it.transform() },
        digitalCurrenciesMessage,
        digitalCurrenciesMessageIcon,
    )

    @JsonClass(generateAdapter = true)
    data class CurrencyResponse(
        @Json(name = "available")
        val available: Boolean?,
        @Json(name = "code")
        val code: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "rates")
        val rates: List<RateResponse>?,
        @Json(name = "symbol")
        val symbol: String?,
        @Json(name = "units")
        val units: Double,
        @Json(name = "icon")
        val icon: String?,
    ) : Transformer<Rate.Currency> {
        override fun transform(): Rate.Currency = Rate.Currency(
            available,
            code,
            name,
            rates?.map { it.transform() },
            symbol,
            units,
            icon,
        )
    }

    @JsonClass(generateAdapter = true)
    data class RateResponse(
        @Json(name = "buying_rate")
        val buyingRate: RateItem?,
        @Json(name = "maximum")
        val maximum: String?,
        @Json(name = "minimum")
        val minimum: String?,
        @Json(name = "selling_rate")
        val sellingRate: RateItem?,
    ) : Transformer<Rate.Currency.RateEntry> {
        override fun transform(): Rate.Currency.RateEntry = Rate.Currency.RateEntry(
            buyingRate?.transform(),
            maximum,
            minimum,
            sellingRate?.transform(),
        )
    }

    @JsonClass(generateAdapter = true)
    data class RateItem(
        @Json(name = "rate")
        val rate: Double?,
        @Json(name = "type")
        val type: RateType,
    ) : Transformer<Rate.Currency.RateItem> {
        /**
         * Converts the network enum to the domain enum by matching constant names, so BANK maps to
         * Rate.Currency.RateType.BANK. The call to first throws NoSuchElementException if the
         * domain enum has no constant with the same name, so renaming a constant in only one of
         * the two enums breaks this mapping.
         */
        override fun transform(): Rate.Currency.RateItem = Rate.Currency.RateItem(
            rate,
            Rate.Currency.RateType.values()
                .first { it.name == type.name },
        )
    }

    @Parcelize
    enum class RateType : Parcelable {
        @Json(name = "bank")
        BANK,

        @Json(name = "stock")
        STOCK,
    }
}
