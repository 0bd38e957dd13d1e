/*
 * Moshi adapter that reads and writes AuthResponse JSON field by field. fromJson scans the object
 * once and uses the index from selectName to pick the adapter for each key. Unknown keys are
 * skipped, and any key that never appears leaves its property null. The nested payload and
 * client_details objects are parsed by whatever adapters Moshi supplies for SessionResponse and
 * ClientDetailsResponse. toJson emits the five keys in the same order as options. Every field
 * adapter is fetched once in the constructor.
 */
package com.qualeto.android.data.network.response.auth

import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class AuthResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthResponse>() {
    /**
     * This order fixes the indices 0 to 4 used in fromJson; for example, disabled_features must
     * stay at index 4 to reach its branch, so any reordering must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "payload", "client_details", "app_version_disabled", "disabled_features")

    private val resultCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "resultCode")

    /**
     * The string argument only names the property for Moshi's diagnostics; the adapter is chosen
     * by the SessionResponse type.
     */
    private val payloadAdapter: JsonAdapter<SessionResponse?> = moshi.adapter(SessionResponse::
            class.java, emptySet(), "payload")

    private val clientDetailsAdapter: JsonAdapter<ClientDetailsResponse?> =
        moshi.adapter(ClientDetailsResponse::class.java, emptySet(), "clientDetails")

    /**
     * Uses the boxed type so that a JSON null reads as null.
     */
    private val appVersionDisabledAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::
            class.javaObjectType, emptySet(), "appVersionDisabled")

    private val disabledFeaturesAdapter: JsonAdapter<List<DisabledFeatures>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DisabledFeatures::class.java),
            emptySet(), "disabledFeatures")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): AuthResponse {
        var resultCode: String? = null
        var payload: SessionResponse? = null
        var clientDetails: ClientDetailsResponse? = null
        var appVersionDisabled: Boolean? = null
        var disabledFeatures: List<DisabledFeatures>? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> resultCode = this.resultCodeAdapter.fromJson(reader)

                1 -> payload = this.payloadAdapter.fromJson(reader)

                2 -> clientDetails = this.clientDetailsAdapter.fromJson(reader)

                3 -> appVersionDisabled = this.appVersionDisabledAdapter.fromJson(reader)

                4 -> disabledFeatures = this.disabledFeaturesAdapter.fromJson(reader)

                -1 -> {
                    // An unmatched name is not consumed by selectName, so both the name and its
                    // value are skipped explicitly.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No property is required: a body of {} yields an AuthResponse with every field null,
        // which transform turns into AuthData with a null payload, a false flag and an empty list.
        return AuthResponse(resultCode = resultCode, payload = payload,
                clientDetails = clientDetails, appVersionDisabled = appVersionDisabled,
                disabledFeatures = disabledFeatures)
    }

    override fun toJson(writer: JsonWriter, value: AuthResponse?) {
        // Writing a null response throws; the nullSafe() wrapper is needed for that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        this.resultCodeAdapter.toJson(writer, value.resultCode)
        writer.name("payload")
        this.payloadAdapter.toJson(writer, value.payload)
        writer.name("client_details")
        this.clientDetailsAdapter.toJson(writer, value.clientDetails)
        writer.name("app_version_disabled")
        this.appVersionDisabledAdapter.toJson(writer, value.appVersionDisabled)
        writer.name("disabled_features")
        this.disabledFeaturesAdapter.toJson(writer, value.disabledFeatures)
        writer.endObject()
    }

    /**
     * 34 is the exact result length: 21 for GeneratedJsonAdapter( plus 12 for AuthResponse plus 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("AuthResponse")
        append(')')
    }
}
