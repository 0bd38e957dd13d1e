/*
 * Reads and writes AppVersionResponse as JSON for Moshi, one property per key. fromJson walks the
 * object once and matches each key against options by index. It hands the value to that field's
 * adapter, skips unknown keys, and leaves any absent key's property null. toJson writes the three
 * keys in the same fixed order. The per-field adapters are looked up from the Moshi instance once,
 * at construction, and reused on every call.
 */
package com.qualeto.android.data.network.response.auth

import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class AppVersionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppVersionResponse>() {
    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson: 0 is app_version_disabled, 1 disabled_features, 2 result_code.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_version_disabled", "disabled_features", "result_code")

    /**
     * javaObjectType requests the boxed Boolean adapter, which accepts a JSON null and returns
     * null instead of failing as a primitive would.
     */
    private val appVersionDisabledAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::
            class.javaObjectType, emptySet(), "appVersionDisabled")

    /**
     * Types.newParameterizedType rebuilds List<DisabledFeatures> at runtime, because
     * List::class.java alone carries no element type.
     */
    private val disabledFeaturesAdapter: JsonAdapter<List<DisabledFeatures>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DisabledFeatures::class.java),
            emptySet(), "disabledFeatures")

    private val resultCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::
            class.java, emptySet(), "resultCode")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): AppVersionResponse {
        var appVersionDisabled: Boolean? = null
        var disabledFeatures: List<DisabledFeatures>? = null
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each key overwrites its variable, so if a key appears twice the last value wins.
            when (reader.selectName(this.options)) {
                0 -> appVersionDisabled = this.appVersionDisabledAdapter.fromJson(reader)

                1 -> disabledFeatures = this.disabledFeaturesAdapter.fromJson(reader)

                2 -> resultCode = this.resultCodeAdapter.fromJson(reader)

                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value must be skipped, or the next loop step would read the wrong
                    // token.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is left positioned after this object.
        reader.endObject()
        return AppVersionResponse(
                appVersionDisabled = appVersionDisabled,
                disabledFeatures = disabledFeatures,
                resultCode = resultCode
                )
    }

    override fun toJson(writer: JsonWriter, value: AppVersionResponse?) {
        // A null value is rejected here; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_version_disabled")
        this.appVersionDisabledAdapter.toJson(writer, value.appVersionDisabled)
        writer.name("disabled_features")
        this.disabledFeaturesAdapter.toJson(writer, value.disabledFeatures)
        writer.name("result_code")
        this.resultCodeAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }

    /**
     * The capacity 40 is exactly the length of the result: 21 characters for GeneratedJsonAdapter(
     * plus 18 for AppVersionResponse plus the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("AppVersionResponse")
        append(')')
    }
}
