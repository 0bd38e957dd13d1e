/*
 * Holds the list of crypto currencies returned by the server, each with its names, icon and
 * networks. transform() turns each entry into a CryptoAssetDetails, keeping their order.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.crypto.model.CryptoAssetDetails
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CryptoCoinsResponse(
        @Json(name = "currencies") val currencies: List<CryptoCoinResponse>
) : Transformer<List<CryptoAssetDetails>> {

    /**
     * Each currency is converted on its own, so the result has the same count and order as
     * currencies. An empty list gives an empty result.
     */
    override fun transform(): List<CryptoAssetDetails> = currencies.map { it.transform() }

    /**
     * networks defaults to an empty list when it is not given, and transform() then builds an
     * empty list. Otherwise it copies the network value of each NetworkResponse into a new
     * ArrayList.
     */
    @JsonClass(generateAdapter = true)
    data class CryptoCoinResponse(
            @Json(name = "name") val name: String,
            @Json(name = "long_name") val longName: String,
            @Json(name = "icon_url") val iconUrl: String,
            @Json(name = "networks") val networks: List<NetworkResponse> = emptyList()
    ) : Transformer<CryptoAssetDetails> {

        /**
         * JSON name (the ticker) becomes the title, long_name the subtitle and the icon the text.
         */
        override fun transform(): CryptoAssetDetails = CryptoAssetDetails(
                title = name,
                subtitle = longName,
                text = iconUrl,
                list = ArrayList(networks.map { it.network })
        )
    }
}
