/*
 * Describes the currencies response body, a result code plus a list of currency entries, and turns
 * it into domain CryptoCurrency objects through transform.
 */
package com.qualeto.android.data.network.response.crypto

import app.crypto.model.CryptoCurrency
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CryptoCurrenciesResponse(
    @Json(name = "result_code")
    val resultCode: ResultCode,

    @Json(name = "currencies")
    val currencies: List<CryptoCurrencyResponse>

) : Transformer<List<CryptoCurrency>>{

    /**
     * The result code is not used here, and the list keeps the size and order of the response.
     */
    override fun transform(): List<CryptoCurrency> {
        return currencies.map { it.transform() }
    }

    @JsonClass(generateAdapter = true)
    data class CryptoCurrencyResponse(
        @Json(name = "code")
        val code: String,

        @Json(name = "icon")
        val icon: String?,

        @Json(name = "name")
        val name: String,

        @Json(name = "text")
        val text: String?

    ): Transformer<CryptoCurrency> {

        /**
         * The JSON text field becomes the domain symbol, and a null icon or text passes through as
         * null.
         */
        override fun transform(): CryptoCurrency {
            return CryptoCurrency(
                code = code,
                icon = icon,
                name = name,
                symbol = text
            )
        }
    }

}
