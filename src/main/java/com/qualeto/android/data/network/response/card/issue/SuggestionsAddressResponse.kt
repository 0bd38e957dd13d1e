/*
 * Wraps the address-suggestion reply and converts it to SuggestionsAddress by transforming each
 * suggestion; a null list stays null, and resultCode is not passed on.
 */
package com.qualeto.android.data.network.response.card.issue

import app.order.SuggestionsAddress
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class SuggestionsAddressResponse(

    @Json(name = "result_code")
    val resultCode: String?,
    @Json(name = "suggestions")
    val suggestionAddresses: List<SuggestionAddressResponse>?

) : Transformer<SuggestionsAddress> {

    override fun transform() = SuggestionsAddress(
            suggestionAddresses?.map { it.transform() }
    )
}
