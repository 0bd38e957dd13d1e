/*
 * Reads and writes CurrencyResponse as a JSON object with the keys code, symbol and name. All
 * three are read and written with one shared nullable String adapter. fromJson records in a bit
 * mask which keys appeared. When all three did, it calls the plain constructor; otherwise it calls
 * a reflective constructor that fills the rest from the Kotlin defaults.
 */
package com.qualeto.android.data.network.response.common

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonWriter

class CurrencyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrencyResponse>() {

    // Cached synthetic constructor used when some fields fall back to their defaults
    @Volatile
    private var constructorRef: Constructor<CurrencyResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("code", "symbol", "name")

    private val stringAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): CurrencyResponse {
        reader.beginObject()
        var code: String? = null
        var symbol: String? = null
        var name: String? = null
        // Starts with every bit set. Bits 0, 1 and 2 are cleared as code, symbol and name are
        // read, and a bit still set tells the defaulting constructor to use that parameter's
        // default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // code stays null instead of becoming the default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    symbol = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, meaning all keys were present. For example,
        // JSON with only code gives a mask of -2, so symbol and name take their defaults.
        return if (mask0 == -8) {
            CurrencyResponse(code, symbol, name)
        } else {
            @Suppress("RemoveExplicitTypeArguments")
            var localConstructor: Constructor<CurrencyResponse>? = constructorRef
            // Two threads may both look the constructor up here; each stores an equivalent one,
            // and the volatile field makes the stored reference visible to other threads.
            if (localConstructor == null) {
                localConstructor = CurrencyResponse::class.java
                    .getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                    )
                this.constructorRef = localConstructor
            }
            // The trailing null fills the DefaultConstructorMarker slot of the signature looked up
            // above.
            localConstructor.newInstance(code, symbol, name, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CurrencyResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("symbol")
        stringAdapter.toJson(writer, value.symbol)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = DbHelpers.buildPrefixed(38, "GeneratedJsonAdapter(CurrencyResponse)")

}
