package app.config

data class BaseUrlProvider(
    var base: String,
    var safe: String,
    var wss: String,
    var wssCurrencyExchange: String,
    var wssCryptoCurrencyRate: String,
    var wssCryptoWalletsProfile: String,
) {

    /**
     * Covers the same six properties the generated equals compares, so equal instances hash alike.
     * These are vars, so don't change them while the object sits in a hashed collection.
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

    override fun toString(): String {
        return "BaseUrlProvider(base=$base, safe=$safe, crypto=https://api.cryptoservice.example/, wss=$wss, wssCurrencyExchange=$wssCurrencyExchange, wssCryptoCurrencyRate=$wssCryptoCurrencyRate, wssCryptoWalletsProfile=$wssCryptoWalletsProfile)"
    }
}
