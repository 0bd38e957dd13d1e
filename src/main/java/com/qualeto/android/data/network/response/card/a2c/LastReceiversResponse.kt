/*
 * Models a reply carrying a result code and an optional list of receivers, each with a nested
 * bank, and converts them into Recipient domain values. The outer transform walks the whole
 * receiver list itself. Each nested class also has its own transform for converting a single
 * receiver or bank.
 */
package com.qualeto.android.data.network.response.card.a2c

import com.qualeto.android.domain.entity.payment.a2c.Recipient
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class LastReceiversResponse(
    @Json(name = "result_code")
    val resultCode: String,
    @Json(name = "receivers")
    val receivers: List<ReceiverResponse>?,
) : Transformer<List<Recipient>> {
    /**
     * A null receivers list yields an empty list, never null. Each Recipient is built the same way
     * ReceiverResponse.transform builds it, and resultCode is not used.
     */
    override fun transform(): List<Recipient> {
        return receivers?.map { receiver ->
            Recipient(
                panTail = receiver.panTail,
                partnerCardId = receiver.partnerCardId,
                partnerBank = Recipient.PartnerBank(
                    icon = receiver.partnerBank.icon,
                    name = receiver.partnerBank.name
                ),
                paymentSystemAlias = receiver.paymentSystemAlias,
            )
        } ?: emptyList()
    }

    /**
     * panTail, partnerCardId and partnerBank are non-null, so decoding must supply them. Only
     * paymentSystemAlias may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class ReceiverResponse(
        @Json(name = "pan_tail")
        val panTail: String,
        @Json(name = "partner_card_id")
        val partnerCardId: String,
        @Json(name = "partner_bank")
        val partnerBank: Bank,
        @Json(name = "payment_system_alias")
        val paymentSystemAlias: String?,
    ) : Transformer<Recipient> {
        override fun transform(): Recipient {
            return Recipient(
                panTail = panTail,
                partnerCardId = partnerCardId,
                partnerBank = Recipient.PartnerBank(
                    icon = partnerBank.icon,
                    name = partnerBank.name
                ),
                paymentSystemAlias = paymentSystemAlias,
            )
        }
    }

    /**
     * Both fields are optional and copied as they are, so a Recipient.PartnerBank can carry a null
     * icon or name.
     */
    @JsonClass(generateAdapter = true)
    data class Bank(
        @Json(name = "icon")
        val icon: String?,
        @Json(name = "name")
        val name: String?
    ) : Transformer<Recipient.PartnerBank> {
        override fun transform(): Recipient.PartnerBank {
            return Recipient.PartnerBank(
                icon = icon,
                name = name
            )
        }
    }
}
