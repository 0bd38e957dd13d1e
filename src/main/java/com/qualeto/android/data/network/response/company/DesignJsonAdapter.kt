/*
 * Reads and writes Design JSON by hand. fromJson collects each known key into a local, builds
 * Design from the six constructor fields, then sets selected from the isSelected key. toJson
 * writes the same keys back, isSelected included, so the selected flag survives a round trip that
 * the Design constructor alone would lose.
 */
package com.qualeto.android.data.network.response.company

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DesignJsonAdapter(moshi: Moshi) : JsonAdapter<Design>() {

    /**
     * Order matters here, because selectName returns the index in this list and the when branches
     * in fromJson rely on it.
     */
    private val options = JsonReader.Options.of(
        "back",
        "front",
        "name",
        "pay_system",
        "requisites_color",
        "requisites_position",
        "isSelected"
    )

    /**
     * One adapter is shared by all five string fields.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "back")

    private val paySystemAdapter =
        moshi.adapter<PaymentSystem?>(PaymentSystem::class.java, emptySet(), "paySystem")

    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isSelected")

    override fun fromJson(reader: JsonReader): Design {

        var back: String? = null
        var front: String? = null
        var name: String? = null
        var paySystem: PaymentSystem? = null
        var requisitesColor: String? = null
        var requisitesPosition: String? = null
        // Kept nullable so that a missing isSelected key can be told apart from false.
        var isSelected: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> back = stringAdapter.fromJson(reader)
                1 -> front = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> paySystem = paySystemAdapter.fromJson(reader)
                4 -> requisitesColor = stringAdapter.fromJson(reader)
                5 -> requisitesPosition = stringAdapter.fromJson(reader)
                6 -> {
                    // A key that is present with JSON null is rejected here, unlike the string
                    // fields, which accept null.
                    isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isSelected",
                        "isSelected",
                        reader
                    )
                }
                -1 -> {
                    // Unknown keys are consumed and dropped, so extra fields in the body do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Design(
            back = back,
            front = front,
            name = name,
            paySystem = paySystem,
            requisitesColor = requisitesColor,
            requisitesPosition = requisitesPosition
        ).apply {
            // With no isSelected key, the field keeps its default of false.
            selected = isSelected ?: selected
        }
    }

    override fun toJson(writer: JsonWriter, value_: Design?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("back")
        stringAdapter.toJson(writer, value_.back)
        writer.name("front")
        stringAdapter.toJson(writer, value_.front)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("pay_system")
        paySystemAdapter.toJson(writer, value_.paySystem)
        writer.name("requisites_color")
        stringAdapter.toJson(writer, value_.requisitesColor)
        writer.name("requisites_position")
        stringAdapter.toJson(writer, value_.requisitesPosition)
        // Written under the same camel-case key that fromJson reads, not a snake_case one like the
        // other keys.
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    /**
     * This is the fixed label used when Moshi describes this adapter, and 28 is only the builder's
     * starting capacity.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter")
        append('(')
        append("Design")
        append(')')
    }
}
