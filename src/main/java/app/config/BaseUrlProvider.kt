/*
 * Holds the mutable back-end and WebSocket URLs, with alias properties that read and write the
 * same backing fields.
 */
package app.config

data class BaseUrlProvider(
    var base: String = "",
    var safe: String = "",
    var wss: String = "",
    var wssCurrencyExchange: String = "",
    var wssCryptoCurrencyRate: String = "",
    var wssCryptoWalletsProfile: String = "",
) {

    /**
     * Because crypto is declared in the body, the generated equals, copy and componentN functions
     * ignore it, and a copy resets it to its default.
     */
    var crypto: String = ""

    // The names other callers use for the same URLs.
    var baseUrl: String get() = base; set(value) { base = value }
    var cardsUrl: String get() = safe; set(value) { safe = value }
    var webSocketUrl: String get() = wss; set(value) { wss = value }
    var currencyExchangeWebSocketUrl: String get() = wssCurrencyExchange; set(value) { wssCurrencyExchange = value }

    /**
     * Mixes the six constructor fields with the usual multiplier of 31, so crypto's value never
     * changes the result, just as equals ignores it.
     */
    override fun hashCode(): Int {
        var result = base.hashCode()
        result = result * 31 + safe.hashCode()
        // the fixed crypto URL contributes a constant hash
        result = result * 31 + 147764119
        result = result * 31 + wss.hashCode()
        result = result * 31 + wssCurrencyExchange.hashCode()
        result = result * 31 + wssCryptoCurrencyRate.hashCode()
        result = result * 31 + wssCryptoWalletsProfile.hashCode()
        return result
    }

    /**
     * Overridden so that crypto appears, since the generated toString would leave it out.
     */
    override fun toString(): String {
        return "BaseUrlProvider(base=$base, safe=$safe, crypto=$crypto, wss=$wss, wssCurrencyExchange=$wssCurrencyExchange, wssCryptoCurrencyRate=$wssCryptoCurrencyRate, wssCryptoWalletsProfile=$wssCryptoWalletsProfile)"
    }
}
