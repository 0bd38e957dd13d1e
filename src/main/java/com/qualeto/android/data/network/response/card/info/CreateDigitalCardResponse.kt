/*
 * Turns the reply to creating a digital card into a pair of a domain result code and
 * DigitalCardDetails built from its organizations.
 */
package com.qualeto.android.data.network.response.card.info

import com.qualeto.android.data.network.response.company.Organization
import com.qualeto.android.domain.entity.card.CreateDigitalCardResultCode
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.card.DigitalCardDetails
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CreateDigitalCardResponse(
    @Json(name = "result_code")
    val resultCode: ResultCode?,
    @Json(name = "details")
    val details: List<Organization>?
) : Transformer<Pair<CreateDigitalCardResultCode?, DigitalCardDetails>> {

    /**
     * Maps the result code to CreateDigitalCardResultCode by enum name; a name with no match makes
     * first throw NoSuchElementException. A null code gives null, and null details give
     * DigitalCardDetails(null).
     */
    override fun transform(): Pair<CreateDigitalCardResultCode?, DigitalCardDetails> {
        return Pair(
            resultCode?.let { code ->
                CreateDigitalCardResultCode.values().first { it.name == code.name }
            },
            DigitalCardDetails(details?.map { it.transform() })
        )
    }
}
