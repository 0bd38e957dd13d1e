/*
 * Reads and writes Link as a JSON object whose keys match the @Json names on Link. fromJson walks
 * the object once, fills one local per key, then builds Link from those locals. toJson writes the
 * nine keys in a fixed order through delegate adapters, one per type, which it gets from Moshi in
 * the constructor.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import java.util.Date

class LinkJsonAdapter(moshi: Moshi): JsonAdapter<Link>() {
    /**
     * selectName returns the index of a name in this list, so the when branches in fromJson rely
     * on this exact order: amount is 0 and type is 8.
     */
    val options: JsonReader.Options = JsonReader.Options.of("amount", "expire_at", "id", "merchant", "qr_file_id", "qr_link", "reference_operation", "status", "type")
    val amountAdapter: JsonAdapter<AmountResponse?> = moshi.adapter(AmountResponse::class.java, emptySet(), "amount")
    val expireAtAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "expireAt")
    /**
     * Shared by id, qrFileId and qrLink, since all three are nullable strings.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    val merchantAdapter: JsonAdapter<MerchantShort?> = moshi.adapter(MerchantShort::class.java, emptySet(), "merchant")
    val referenceOperationAdapter: JsonAdapter<ReferenceOperation?> = moshi.adapter(ReferenceOperation::class.java, emptySet(), "referenceOperation")
    val statusAdapter: JsonAdapter<AgentQrStatus?> = moshi.adapter(AgentQrStatus::class.java, emptySet(), "status")
    val typeAdapter: JsonAdapter<AgentQrType?> = moshi.adapter(AgentQrType::class.java, emptySet(), "type")
    /**
     * Capacity 26 is the length of GeneratedJsonAdapter(Link): 20 plus 6 characters.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(Link)")
    }

    override fun fromJson(reader: JsonReader): Link {
        reader.beginObject()
        // Every field starts null and stays null if its key is absent, because every Link field is
        // nullable and none is required.
        var amount: AmountResponse? = null
        var expireAt: Date? = null
        var id: String? = null
        var merchant: MerchantShort? = null
        var qrFileId: String? = null
        var qrLink: String? = null
        var referenceOperation: ReferenceOperation? = null
        var status: AgentQrStatus? = null
        var type: AgentQrType? = null
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name is not in options. Both the name and its value are
                    // skipped, so unknown keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> expireAt = expireAtAdapter.fromJson(reader)
                2 -> id = stringAdapter.fromJson(reader)
                3 -> merchant = merchantAdapter.fromJson(reader)
                4 -> qrFileId = stringAdapter.fromJson(reader)
                5 -> qrLink = stringAdapter.fromJson(reader)
                6 -> referenceOperation = referenceOperationAdapter.fromJson(reader)
                7 -> status = statusAdapter.fromJson(reader)
                8 -> type = typeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Link(
            amount = amount,
            expireAt = expireAt,
            id = id,
            merchant = merchant,
            qrFileId = qrFileId,
            qrLink = qrLink,
            referenceOperation = referenceOperation,
            status = status,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: Link?) {
        if (value == null) {
            // A null Link is rejected here; callers that need null output wrap the adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order; whether null fields appear depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("expire_at")
        expireAtAdapter.toJson(writer, value.expireAt)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("merchant")
        merchantAdapter.toJson(writer, value.merchant)
        writer.name("qr_file_id")
        stringAdapter.toJson(writer, value.qrFileId)
        writer.name("qr_link")
        stringAdapter.toJson(writer, value.qrLink)
        writer.name("reference_operation")
        referenceOperationAdapter.toJson(writer, value.referenceOperation)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
