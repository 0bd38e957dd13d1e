/*
 * Reads and writes the details object of a blocking rule between JSON and BlockingRuleDetails
 * using Moshi's streaming reader and writer. fromJson matches each key by its index in a fixed
 * option list, fills one local per field, and builds the object once the closing brace is read.
 * toJson writes the same five keys in the same order. The four numeric amounts share one nullable
 * Double adapter taken from the Moshi instance at construction.
 */
package com.qualeto.android.data.network.response.company

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class BlockingRuleDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<BlockingRuleDetails>() {
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("BlockingRuleDetails")
        append(')')
    }

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; reordering the list without the branches would put values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sub_type", "daily_limit", "remaining_daily_limit",
            "block_sum", "hold_sum")

    private val subTypeAdapter: JsonAdapter<BlockingSubType?> = moshi.adapter(BlockingSubType::class.java,
            emptySet(), "subType")

    /**
     * Serves dailyLimit, remainingDailyLimit, blockSum and holdSum alike; a JSON null or a missing
     * key leaves that field null.
     */
    private val dailyLimitAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "dailyLimit")

    public override fun fromJson(reader: JsonReader): BlockingRuleDetails {
        var subType: BlockingSubType? = null
        var dailyLimit: Double? = null
        var remainingDailyLimit: Double? = null
        var blockSum: Double? = null
        var holdSum: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object is read again, and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    subType = subTypeAdapter.fromJson(reader)
                }
                1 -> {
                    dailyLimit = dailyLimitAdapter.fromJson(reader)
                }
                2 -> {
                    remainingDailyLimit = dailyLimitAdapter.fromJson(reader)
                }
                3 -> {
                    blockSum = dailyLimitAdapter.fromJson(reader)
                }
                4 -> {
                    holdSum = dailyLimitAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unrecognized name gives -1; both the name and its whole value, nested
                    // objects included, must be consumed so the next hasNext starts at the
                    // following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BlockingRuleDetails(
            subType = subType,
            dailyLimit = dailyLimit,
            remainingDailyLimit = remainingDailyLimit,
            blockSum = blockSum,
            holdSum = holdSum
        )
    }

    public override fun toJson(writer: JsonWriter, value: BlockingRuleDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sub_type")
        subTypeAdapter.toJson(writer, value.subType)
        writer.name("daily_limit")
        dailyLimitAdapter.toJson(writer, value.dailyLimit)
        writer.name("remaining_daily_limit")
        dailyLimitAdapter.toJson(writer, value.remainingDailyLimit)
        writer.name("block_sum")
        dailyLimitAdapter.toJson(writer, value.blockSum)
        writer.name("hold_sum")
        dailyLimitAdapter.toJson(writer, value.holdSum)
        writer.endObject()
    }
}
