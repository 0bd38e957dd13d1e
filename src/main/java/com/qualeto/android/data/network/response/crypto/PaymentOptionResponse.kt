/*
 * Holds one payment option read from JSON, with keys mapped to properties by the Json annotations.
 * transform turns it into the app's PaymentOption: the nested amount goes through its own
 * transform, and the description is copied field by field.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.domain.entity.crypto.PartnerType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.crypto.model.Description
import app.crypto.model.PaymentOption
import transform.Transformer

@JsonClass(generateAdapter = true)
class PaymentOptionResponse(
    @Json(name = "partner_type")
    val partnerType: PartnerTypeResponse,
    @Json(name = "exchange_rate_message")
    val exchangeRateMessage: String,
    @Json(name = "received_amount")
    val receivedAmount: AmountResponse?,
    @Json(name = "hint")
    val hint: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: DescriptionResponse
) : Transformer<PaymentOption> {
    /**
     * Every option built here starts unselected, and a null received amount stays null. The
     * partner type is matched to the domain enum by constant name, and first throws
     * NoSuchElementException when no PartnerType constant has that name, so both enums must keep
     * matching names.
     */
    override fun transform() = PaymentOption(
        partnerType = PartnerType.values().first { it.name == partnerType.name },
        exchangeRateMessage = exchangeRateMessage,
        receivedAmount = receivedAmount?.transform(),
        hint = hint,
        title = title,
        description = Description(
            title = description.title,
            description = description.description
        ),
        isSelected = false
    )
}
