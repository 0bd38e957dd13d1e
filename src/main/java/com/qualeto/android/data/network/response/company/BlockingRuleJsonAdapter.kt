/*
 * Converts a blocking rule between JSON and BlockingRule, delegating the enum, string and nested
 * details fields to adapters from the Moshi instance. While reading, it records in a bitmask which
 * of id, accType and accNumber appeared, and uses that to choose between BlockingRule's plain
 * constructor and the constructor that fills in parameter defaults. That second constructor is
 * found by reflection when first needed and kept in a volatile cache for later calls. toJson
 * writes all five keys in a fixed order.
 */
package com.qualeto.android.data.network.response.company

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BlockingRuleJsonAdapter(moshi: Moshi) : JsonAdapter<BlockingRule>() {
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("BlockingRule")
        append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("id", "accType", "accNumber", "blocking_type",
            "details")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "id")

    private val accTypeAdapter: JsonAdapter<AccountType?> = moshi.adapter(AccountType::class.java,
            emptySet(), "accType")

    private val accNumberAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "accNumber")

    private val blockingTypeAdapter: JsonAdapter<BlockingType?> =
            moshi.adapter(BlockingType::class.java, emptySet(), "blockingType")

    private val detailsAdapter: JsonAdapter<BlockingRuleDetails?> =
            moshi.adapter(BlockingRuleDetails::class.java, emptySet(), "details")

    @Volatile
    private var constructorCache: Constructor<BlockingRule>? = null

    public override fun fromJson(reader: JsonReader): BlockingRule {
        var id: Int? = null
        var accType: AccountType? = null
        var accNumber: String? = null
        var blockingType: BlockingType? = null
        var details: BlockingRuleDetails? = null
        // Starts with every bit set; bits 0, 1 and 2 stand for id, accType and accNumber and are
        // cleared when that key is read, even if its value is JSON null, so an explicit null
        // overrides a default while a missing key keeps it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    accType = accTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    accNumber = accNumberAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // blocking_type and details do not touch the mask, so they are always passed
                    // as read, null when absent.
                    blockingType = blockingTypeAdapter.fromJson(reader)
                }
                4 -> {
                    details = detailsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is the mask with exactly the three low bits cleared, meaning all three
        // tracked keys were present and no default is needed. For example, a body with id and
        // accType but no accNumber leaves mask0 at 0xfffffffc, with bit 2 still set, and takes the
        // other branch.
        return if (mask0 == 0xfffffff8.toInt()) {
            BlockingRule(
                    id = id,
                    accType = accType,
                    accNumber = accNumber,
                    blockingType = blockingType,
                    details = details
            )
        } else {
            // The parameter list matches the constructor's five parameters plus an int mask and a
            // marker argument; each set bit in the mask makes that constructor use the parameter's
            // default instead of the passed null.
            val localConstructor: Constructor<BlockingRule> = this.constructorCache ?:
                    BlockingRule::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    AccountType::class.java, String::class.java, BlockingType::class.java,
                    BlockingRuleDetails::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache =
                            it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                id,
                accType,
                accNumber,
                blockingType,
                details,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: BlockingRule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("accType")
        accTypeAdapter.toJson(writer, value.accType)
        writer.name("accNumber")
        accNumberAdapter.toJson(writer, value.accNumber)
        writer.name("blocking_type")
        blockingTypeAdapter.toJson(writer, value.blockingType)
        writer.name("details")
        detailsAdapter.toJson(writer, value.details)
        writer.endObject()
    }
}
