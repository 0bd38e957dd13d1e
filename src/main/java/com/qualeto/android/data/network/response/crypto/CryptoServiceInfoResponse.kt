/*
 * Carries the text content of a crypto service info response as decoded by Moshi, then turns it
 * into the app model CryptoServiceInfo through the Transformer contract. The JSON adapter fills
 * every constructor field or fails, so transform can read them without null checks. It copies the
 * strings in order, converts the offer text through its own transform and leaves the result code
 * behind.
 */
package com.qualeto.android.data.network.response.crypto

import app.crypto.model.CryptoServiceInfo
import com.qualeto.android.data.network.response.common.CommonText
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CryptoServiceInfoResponse(
        @Json(name = "result_code") val resultCode: ResultCode,
        @Json(name = "navigation_title") val navigationTitle: String,
        @Json(name = "title") val title: String,
        @Json(name = "description") val description: String,
        @Json(name = "1st_section_title") val firstSectionTitle: String,
        @Json(name = "1st_section_1st_text") val firstSectionFirstText: String,
        @Json(name = "1st_section_2nd_text") val firstSectionSecondText: String,
        @Json(name = "2nd_section_title") val secondSectionTitle: String,
        @Json(name = "2nd_section_1st_text") val secondSectionFirstText: String,
        @Json(name = "2nd_section_2nd_text") val secondSectionSecondText: String,
        @Json(name = "offer_title") val offerTitle: String,
        @Json(name = "offer_text") val offerText: CommonText,
        @Json(name = "button_text") val buttonText: String
) : Transformer<CryptoServiceInfo> {
    // The offer text is the common text block, which CryptoServiceInfoResponse_CommonTextJsonAdapter names this way.
    typealias CommonText = com.qualeto.android.data.network.response.common.CommonText


    /**
     * Arguments are positional, so their order must match the CryptoServiceInfo constructor;
     * swapping two String fields would still compile but put text in the wrong place.
     */
    override fun transform(): CryptoServiceInfo {
        return CryptoServiceInfo(
                navigationTitle,
                title,
                description,
                firstSectionTitle,
                firstSectionFirstText,
                firstSectionSecondText,
                secondSectionTitle,
                secondSectionFirstText,
                secondSectionSecondText,
                offerTitle,
                offerText.transform(),
                buttonText
        )
    }
}
