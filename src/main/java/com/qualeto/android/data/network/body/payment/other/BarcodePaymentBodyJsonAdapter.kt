/*
 * Reads and writes BarcodePaymentBody as JSON using Moshi adapters for its String and
 * SignPaymentBody fields. fromJson gathers each known key into a local and skips unknown keys. It
 * then picks a constructor from a bitmask that records whether "code" was seen. When "code" was
 * absent, the Kotlin default-argument constructor is used, found by reflection and cached in
 * constructorRef. toJson writes the three keys in a fixed order.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BarcodePaymentBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BarcodePaymentBody>() {

    /**
     * selectName returns a name's index in this list (0 to 2) or -1 for any other key, so the
     * branches in fromJson must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("barcode_id", "changed_props", "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "barcodeId")

    private val nullableSignPaymentBodyAdapter: JsonAdapter<SignPaymentBody?> =
        moshi.adapter(SignPaymentBody::class.java, emptySet(), "changedProps")

    /**
     * Volatile lets a constructor cached by one thread be seen by other threads; if two threads
     * race, each looks up and stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BarcodePaymentBody>? = null

    override fun fromJson(reader: JsonReader): BarcodePaymentBody {
        var barcodeId: String? = null
        var changedProps: SignPaymentBody? = null
        var code: String? = null
        // All bits start set, meaning "use the default". Only code has a default, so only bit 2
        // (value 4) is ever cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> barcodeId = nullableStringAdapter.fromJson(reader)
                1 -> changedProps = nullableSignPaymentBodyAdapter.fromJson(reader)
                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    // -1 and -5 gives -5, clearing bit 2, so a present "code" key is used as read,
                    // even when its JSON value is null.
                    mask = mask and -5
                }
            }
        }
        reader.endObject()

        // When "code" was absent, the synthetic constructor applies its default value.
        return if (mask == -5) {
            BarcodePaymentBody(barcodeId, changedProps, code)
        } else {
            // The reflective signature is the three field types plus the int mask and the
            // DefaultConstructorMarker that Kotlin adds for default arguments.
            val ctor = (constructorRef ?: BarcodePaymentBody::class.java.getDeclaredConstructor(
                String::class.java,
                SignPaymentBody::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it })
            // With mask -1, bit 2 is still set, so the constructor ignores the passed code (null)
            // and applies its default; the trailing null fills the marker slot.
            ctor.newInstance(barcodeId, changedProps, code, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BarcodePaymentBody?) {
        if (value == null) {
            // A null body can't be written as an object, so callers must wrap this adapter in
            // nullSafe() if they need to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("barcode_id")
        nullableStringAdapter.toJson(writer, value.barcodeId)

        writer.name("changed_props")
        nullableSignPaymentBodyAdapter.toJson(writer, value.changedProps)

        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    /**
     * The capacity 40 equals the length of the appended text.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(BarcodePaymentBody)") }
}
