/*
 * Reads and writes Operation as a JSON object with thirteen snake_case keys, passing each value to
 * a per-type adapter obtained from Moshi at construction. fromJson keeps one local per field,
 * fills it as names arrive in any order, skips unknown keys, and builds the Operation at the end.
 * Every field is optional, so a missing key and a JSON null both leave null. toJson writes all
 * thirteen keys in a fixed order and passes nulls on to the delegate adapters.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OperationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Operation>() {
    /**
     * A key's position in this list is the number matched in fromJson. Adding or reordering a key
     * means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "created_at",
        "direction", "icon", "id", "link", "merchant", "partner_bank_name", "partner_phone",
        "reference_operation", "refunds", "status", "updated_at")

    private val amountResponseAdapter: JsonAdapter<AmountResponse?> =
        moshi.adapter(
            AmountResponse::class.java, emptySet(),
            "amount"
        )

    /**
     * One nullable-string adapter is shared by the six string fields: createdAt, icon, id,
     * partnerBankName, partnerPhone and updatedAt.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "createdAt"
    )

    /**
     * The delegate decodes enum values using the Json names declared in OperationDirection. How an
     * unknown string is handled depends on that adapter, not on this class.
     */
    private val directionAdapter: JsonAdapter<OperationDirection?> =
        moshi.adapter(
            OperationDirection::class.java, emptySet(),
            "direction")

    private val linkShortAdapter: JsonAdapter<LinkShort?> = moshi.adapter(
        LinkShort::class.java, emptySet(),
        "link"
    )

    private val merchantShortAdapter: JsonAdapter<MerchantShort?> =
        moshi.adapter(
            MerchantShort::class.java, emptySet(),
            "merchant"
        )

    private val referenceOperationAdapter: JsonAdapter<ReferenceOperation?> =
        moshi.adapter(
            ReferenceOperation::class.java, emptySet(),
            "referenceOperation"
        )

    /**
     * A parameterized List<Refund> type is needed so the delegate knows the element type, which a
     * plain List class would not carry.
     */
    private val refundsAdapter: JsonAdapter<List<Refund>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Refund::class.java),
            emptySet(), "refunds"
        )

    private val statusAdapter: JsonAdapter<AgentOperationStatus?> =
        moshi.adapter(
            AgentOperationStatus::class.java, emptySet(),
            "status"
        )

    override fun fromJson(reader: JsonReader): Operation {
        var amount: AmountResponse? = null
        var createdAt: String? = null
        var direction: OperationDirection? = null
        var icon: String? = null
        var id: String? = null
        var link: LinkShort? = null
        var merchant: MerchantShort? = null
        var partnerBankName: String? = null
        var partnerPhone: String? = null
        var referenceOperation: ReferenceOperation? = null
        var refunds: List<Refund>? = null
        var status: AgentOperationStatus? = null
        var updatedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the options order, from 0 for amount to 12 for updated_at. For
            // example, the key partner_phone selects 8.
            when (reader.selectName(options)) {
                0 -> amount = amountResponseAdapter.fromJson(reader)
                1 -> createdAt = stringAdapter.fromJson(reader)
                2 -> direction = directionAdapter.fromJson(reader)
                3 -> icon = stringAdapter.fromJson(reader)
                4 -> id = stringAdapter.fromJson(reader)
                5 -> link = linkShortAdapter.fromJson(reader)
                6 -> merchant = merchantShortAdapter.fromJson(reader)
                7 -> partnerBankName = stringAdapter.fromJson(reader)
                8 -> partnerPhone = stringAdapter.fromJson(reader)
                9 -> referenceOperation = referenceOperationAdapter.fromJson(reader)
                10 -> refunds = refundsAdapter.fromJson(reader)
                11 -> status = statusAdapter.fromJson(reader)
                12 -> updatedAt = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue drops both halves of an unknown entry, so the
                    // loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys stay null, so a JSON {} produces an Operation with all thirteen fields null.
        return Operation(
            amount = amount,
            createdAt = createdAt,
            direction = direction,
            icon = icon,
            id = id,
            link = link,
            merchant = merchant,
            partnerBankName = partnerBankName,
            partnerPhone = partnerPhone,
            referenceOperation = referenceOperation,
            refunds = refunds,
            status = status,
            updatedAt = updatedAt
        )
    }

    override fun toJson(writer: JsonWriter, value_: Operation?) {
        // A null Operation is rejected outright. Callers that need null support must wrap this
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still named here. Whether the pair is written as a JSON null or dropped
        // follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("amount")
        amountResponseAdapter.toJson(writer, value_.amount)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("direction")
        directionAdapter.toJson(writer, value_.direction)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("link")
        linkShortAdapter.toJson(writer, value_.link)
        writer.name("merchant")
        merchantShortAdapter.toJson(writer, value_.merchant)
        writer.name("partner_bank_name")
        stringAdapter.toJson(writer, value_.partnerBankName)
        writer.name("partner_phone")
        stringAdapter.toJson(writer, value_.partnerPhone)
        writer.name("reference_operation")
        referenceOperationAdapter.toJson(writer, value_.referenceOperation)
        writer.name("refunds")
        refundsAdapter.toJson(writer, value_.refunds)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Operation)"
    }
}
