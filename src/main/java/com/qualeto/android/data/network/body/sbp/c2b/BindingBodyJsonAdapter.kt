/*
 * Converts BindingBody to and from a JSON object with the keys qr_id and bind. While reading, a
 * bit mask records which keys were present. If both were seen, the public constructor is called
 * directly. Otherwise a reflective constructor that takes the mask is looked up once and cached.
 * It is used so that BindingBody's own defaults fill the missing properties. Writing always emits
 * both keys.
 */
package com.qualeto.android.data.network.body.sbp.c2b

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class BindingBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BindingBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("qr_id",
            "bind")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "qrId")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "bind")

    /**
     * Volatile makes a constructor looked up on one thread visible to others; two threads may both
     * do the lookup, and either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<BindingBody>? = null

    override fun fromJson(reader: JsonReader): BindingBody {
        var qrId: String? = null
        var bind: Boolean? = null
        // Starts with every bit set; qr_id clears bit 0 (0x1) and bind clears bit 1 (0x2). A bit
        // still set tells the reflective constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    qrId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    bind = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys present leaves 0xfffffffc. If only qr_id arrives, the mask is 0xfffffffe, so
        // this branch is skipped and bind gets its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            BindingBody(
                    qrId = qrId,
                    bind = bind
            )
        } else {
            // Some properties were absent: let the synthetic constructor apply their defaults
            val localConstructor: Constructor<BindingBody> = this.constructorRef ?:
            BindingBody::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // The null passed for an absent property is ignored because its mask bit is set. The
            // trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                    qrId,
                    bind,
                    mask0,
                    null
            )
        }
    }

    /**
     * Both keys are written in a fixed order even when their values are null.
     */
    override fun toJson(writer: JsonWriter, value_: BindingBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("qr_id")
        stringAdapter.toJson(writer, value_.qrId)
        writer.name("bind")
        booleanAdapter.toJson(writer, value_.bind)
        writer.endObject()
    }

    /**
     * Capacity 33 is 21 prefix characters, 11 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BindingBody").append(')')
    }
}
