/*
 * Parses and writes the address-suggestion object, which has a required result code and optional
 * suggestions. While reading, a bit mask records which defaulted parameters were seen. When all
 * were seen, the primary constructor is used; otherwise a reflective constructor that takes the
 * mask lets Kotlin fill in the rest with defaults. That constructor is looked up once and cached
 * for later calls.
 */
package com.qualeto.android.data.network.response.ors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AddressResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "suggestions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "resultCode")

    private val suggestionsAdapter: JsonAdapter<List<SuggestionResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        SuggestionResponse::class.java), emptySet(), "suggestions")

    /**
     * Volatile makes a constructor stored by one thread visible to others; concurrent first calls
     * may each perform the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<AddressResponse>? = null

    public override fun fromJson(reader: JsonReader): AddressResponse {
        var resultCode: String? = null
        var suggestions: List<SuggestionResponse>? = null
        // Starts with all bits set; clearing bit 1 (value 2) marks suggestions as supplied.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    if (resultCode == null) {
                        // An explicit null result code fails here; an absent one fails only after
                        // the object is closed.
                        throw Util.unexpectedNull("resultCode", "result_code", reader)
                    }
                }
                1 -> {
                    suggestions = suggestionsAdapter.fromJson(reader)
                    // Cleared even when the JSON value is null, so an explicit null counts as
                    // supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with suggestions present the mask is 0xfffffffd and the plain constructor runs;
        // without them it stays -1 and the else branch runs.
        if (mask0 == 0xfffffffd.toInt()) {
            val resultCodeNonNull: String = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader)

            return AddressResponse(
                resultCode = resultCodeNonNull,
                suggestions = suggestions
            )
        } else {
            // Missing fields take their defaults through the synthetic constructor, looked up once and cached
            val localConstructor: Constructor<AddressResponse> = cachedConstructor
                ?: AddressResponse::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
            val resultCodeNonNull: String = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader)
            // The trailing null fills the marker parameter that distinguishes the synthetic
            // constructor from the primary one.
            return localConstructor.newInstance(resultCodeNonNull, suggestions, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: AddressResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("suggestions")
        suggestionsAdapter.toJson(writer, value.suggestions)
        writer.endObject()
    }

    /**
     * 37 equals 21 prefix characters, 15 for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("AddressResponse").append(')')
        }
}
