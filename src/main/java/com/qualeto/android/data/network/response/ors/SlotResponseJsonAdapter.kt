/*
 * Reads and writes SlotResponse JSON by hand, in the shape of Moshi's generated adapters. fromJson
 * walks the object once, matches each key by its index in options, and builds the result only
 * after endObject. A bitmask records whether end_at was seen, so that endAt's Kotlin default can
 * apply when it was not. That default is applied through a constructor found by reflection and
 * cached in constructorRef. toJson writes all three keys in a fixed order.
 */
package com.qualeto.android.data.network.response.ors

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SlotResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SlotResponse>() {
    /**
     * Key order fixes the indices that selectName returns and the when branches use: 0 is token, 1
     * is start_at, 2 is end_at.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "start_at", "end_at")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "token")
    private val endAtAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "endAt")

    @Volatile
    private var constructorRef: Constructor<SlotResponse>? = null

    override fun fromJson(reader: JsonReader): SlotResponse {
        reader.beginObject()
        var token: String? = null
        var startAt: String? = null
        var endAt: String? = null
        // Starts with every bit set, meaning every defaultable parameter is missing. Bit 2 (value
        // 4) belongs to endAt, the third constructor parameter.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    // A JSON null for a required key fails at once, before the rest of the object
                    // is read. A repeated key simply overwrites the earlier value.
                    if (token == null) throw Util.unexpectedNull("token", "token", reader)
                }
                1 -> {
                    startAt = stringAdapter.fromJson(reader)
                    if (startAt == null) throw Util.unexpectedNull("startAt", "start_at", reader)
                }
                2 -> {
                    // There is no null check here, so whatever the adapter returns, null included,
                    // is stored and still counts as present in the mask.
                    endAt = endAtAdapter.fromJson(reader)
                    // Here -1 and -5 clears bit 2: 0xFFFFFFFF and 0xFFFFFFFB gives 0xFFFFFFFB,
                    // which is -5, the value tested below.
                    mask = mask and -5
                }
            }
        }
        reader.endObject()
        // With end_at present the primary constructor is used; otherwise the default-arguments constructor.
        val result = if (mask == -5) {
            SlotResponse(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                startAt = startAt ?: throw Util.missingProperty("startAt", "start_at", reader),
                endAt = endAt
            )
        } else {
            // The synthetic constructor takes the three values, the int mask and a marker. With
            // mask still -1, bit 2 is set, which tells it to use endAt's default of null.
            val ctor = constructorRef ?: SlotResponse::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // A missing token or start_at still throws on this path too, because only endAt has a
            // default.
            ctor.newInstance(
                token ?: throw Util.missingProperty("token", "token", reader),
                startAt ?: throw Util.missingProperty("startAt", "start_at", reader),
                endAt,
                mask,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: SlotResponse?) {
        // A null value is rejected; as the message says, callers that must write null wrap the
        // adapter in nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token"); stringAdapter.toJson(writer, value.token)
        writer.name("start_at"); stringAdapter.toJson(writer, value.startAt)
        writer.name("end_at");   endAtAdapter.toJson(writer, value.endAt)
        writer.endObject()
    }

    override fun toString(): String = DbHelpers.buildPrefixed(34, "GeneratedJsonAdapter(SlotResponse)")
}
