package com.qualeto.android.data.network.response.crypto

import mm.g_2
import mm.i_2
import app.crypto.model.CryptoAssetDetails
import transform.Transformer

@i_2(generateAdapter = true)
data class CryptoCoinsResponse(
        @g_2(name = "currencies") val currencies: List<CryptoCoinResponse>
) : Transformer<List<CryptoAssetDetails>> {

    override fun transform(): List<CryptoAssetDetails> = currencies.map { it.transform() }

    /**
     * networks defaults to an empty list when the constructor is called without it, so transform
     * then yields no networks.
     */
    @i_2(generateAdapter = true)
    data class CryptoCoinResponse(
            @g_2(name = "name") val name: String,
            @g_2(name = "long_name") val longName: String,
            @g_2(name = "icon_url") val iconUrl: String,
            @g_2(name = "networks") val networks: List<NetworkResponse> = emptyList()
    ) : Transformer<CryptoAssetDetails> {

        /**
         * The names are crossed: JSON name becomes ticker, and long_name becomes name.
         */
        override fun transform(): CryptoAssetDetails = CryptoAssetDetails(
                ticker = name,
                name = longName,
                iconUrl = iconUrl,
                networks = networks.map { it.transform() }
        )
    }
}
