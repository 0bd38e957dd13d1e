/*
 * Holds one operation as read from JSON, with every field nullable, and transform converts it into
 * the app.model3 Operation2 model. Nested responses become models through their own transform
 * methods. The two enums are matched to the domain enums by constant name.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.domain.entity.common.Amount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.Currency2
import transform.Transformer

@JsonClass(generateAdapter = true)
data class Operation(
    @Json(name = "amount") val amount: AmountResponse?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "direction") val direction: OperationDirection?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "id") val id: String?,
    @Json(name = "link") val link: LinkShort?,
    @Json(name = "merchant") val merchant: MerchantShort?,
    @Json(name = "partner_bank_name") val partnerBankName: String?,
    @Json(name = "partner_phone") val partnerPhone: String?,
    @Json(name = "reference_operation") val referenceOperation: ReferenceOperation?,
    @Json(name = "refunds") val refunds: List<Refund>?,
    @Json(name = "status") val status: AgentOperationStatus?,
    @Json(name = "updated_at") val updatedAt: String?
) : Transformer<app.model3.Operation2> {
    /**
     * The enum fields map by name: a direction of INCOMING becomes the domain constant named
     * INCOMING, and a null or unmatched name gives null rather than an error. Null refunds become
     * an empty list.
     */
    override fun transform(): app.model3.Operation2 {
        // An Amount is built even when amount is null, so the result always has an Amount, whose
        // currency and value are then both null.
        return app.model3.Operation2(
            amount = Amount(
                currency = amount?.currency?.let { currency ->
                    Currency2(
                        code = currency.code,
                        name = currency.name,
                        symbol = currency.symbol
                    )
                },
                value = amount?.value
            ),
            createdAt = createdAt,
            direction = com.qualeto.android.domain.entity.services.peltaria.OperationDirection.entries
                .firstOrNull { it.name == direction?.name },
            icon = icon,
            id = id,
            link = link?.transform(),
            merchant = merchant?.transform(),
            partnerBankName = partnerBankName,
            partnerPhone = partnerPhone,
            referenceOperation = referenceOperation?.transform(),
            refunds = refunds?.map { it.transform() } ?: emptyList(),
            status = com.qualeto.android.domain.entity.services.peltaria.AgentOperationStatus.entries
                .firstOrNull { it.name == status?.name },
            updatedAt = updatedAt
        )
    }
}
