package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.elterel.contracts.RateResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.model.CryptoState
import transform.Transformer

/**
 * Sealed class representing WebSocket notifications for crypto-related events.
 *
 * Subclasses:
 * - [CryptoCurrencyRates] for `"digital_currency_rates"` - crypto rate updates
 * - [Unknown] for unrecognized types
 *
 * Implements [transform.Transformer] to convert from WebSocket response models
 * to domain models ([CryptoState]).
 *
 * @property type The notification type
 *
 * @see com.qualeto.android.data.network.response.elterel.contracts.RateResponse
 * @see CryptoState
 */
sealed class WssCryptoNotificationResponse(
    @Json(name = "type") val type: WssCryptoType,
) : Transformer<CryptoState> {
    /**
     * Notification containing crypto rate updates.
     *
     * Contains a list of currency rate information.
     *
     * @property params The notification params containing currency rates
     */
    @JsonClass(generateAdapter = true)
    data class CryptoCurrencyRates(
        @Json(name = "params") val params: Params?,
    ) : WssCryptoNotificationResponse(WssCryptoType.DIGITAL_CURRENCY_RATES) {
        /**
         * Nested data class for the params object.
         *
         * @property currencies List of currency rate information
         */
        @JsonClass(generateAdapter = true)
        data class Params(
            @Json(name = "currencies") val currencies: List<RateResponse.CurrencyResponse>,
        ) : Transformer<List<com.qualeto.android.domain.entity.services.exchange.Rate.Currency>> {
            /**
             * Transforms each currency of the list.
             *
             * @return List of transformed currencies
             */
            override fun transform(): List<com.qualeto.android.domain.entity.services.exchange.Rate.Currency> =
                currencies.map { it.transform() }
        }

        /**
         * Transforms this WebSocket notification to a [CryptoState.Rates] domain object.
         *
         * If params is null, returns Rates with an empty list.
         * Otherwise transforms and returns Rates with the rates data.
         *
         * @return CryptoState.Rates with the current rates
         */
        override fun transform(): CryptoState =
            CryptoState.CryptoCurrencyRates(
                currencies = params?.transform() ?: listOf(),
            )
    }

    /**
     * Placeholder for unknown notification types.
     */
    @JsonClass(generateAdapter = true)
    class Unknown : WssCryptoNotificationResponse(WssCryptoType.UNKNOWN) {
        /**
         * This subclass has no fields and its adapter reads no keys, so every payload that maps
         * here gives CryptoState.Unknown whatever the JSON holds. The type passed to the
         * superclass is fixed by each subclass constructor, UNKNOWN here and
         * DIGITAL_CURRENCY_RATES for rates. It is never read from the payload.
         */
        override fun transform(): CryptoState = CryptoState.Unknown
    }
}
