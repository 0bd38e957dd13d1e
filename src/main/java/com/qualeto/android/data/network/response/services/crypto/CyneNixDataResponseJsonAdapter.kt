/*
 * Reads and writes CyneNixDataResponse as a JSON object for Moshi. fromJson collects each known
 * key into a local nullable variable. It throws unexpectedNull when a required key holds JSON
 * null, and missingProperty after the loop when a required key never appeared, while the three
 * optional keys stay null. Delegates are built once from the given Moshi: one primitive Boolean
 * adapter serves all five required flags and one String adapter serves both text fields. toJson
 * writes the nine keys in declaration order, partly through ServiceJson.writeJsonField.
 */
package com.qualeto.android.data.network.response.services.crypto

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import app.services.ServiceJson

class CyneNixDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CyneNixDataResponse>() {
    /**
     * Position here is the index selectName returns and fromJson's when matches, for example
     * "sell_enabled" is 4 and "whitebird_registered" is 8, so this list and those cases must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("check_status", "show_start_screen", "kyc_declined_reason", "restrictions_description", "sell_enabled", "buy_enabled", "transfer_enabled", "exchange_enabled", "whitebird_registered")

    private val checkStatusAdapter: JsonAdapter<CyneNixDataResponse.Status> = moshi.adapter(CyneNixDataResponse.Status::class.java, emptySet(), "checkStatus")

    /**
     * Keyed to showStartScreen, but the same instance reads and writes every required flag.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showStartScreen")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "kycDeclinedReason")

    /**
     * Boxed Boolean type so that whitebird_registered can carry null, unlike the primitive adapter
     * above.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "whitebirdRegistered")

    override fun fromJson(reader: JsonReader): CyneNixDataResponse {
        var checkStatus: CyneNixDataResponse.Status? = null
        var showStartScreen: Boolean? = null
        var kycDeclinedReason: String? = null
        var restrictionsDescription: String? = null
        var sellEnabled: Boolean? = null
        var buyEnabled: Boolean? = null
        var transferEnabled: Boolean? = null
        var exchangeEnabled: Boolean? = null
        var whitebirdRegistered: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null fails here at once, and the error names both the
                // property and the JSON key; a key that never appears is caught after the loop
                // instead.
                0 -> checkStatus = checkStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkStatus", "check_status", reader)
                1 -> showStartScreen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showStartScreen", "show_start_screen", reader)
                // Both text fields accept null and absence alike, leaving the variable null.
                2 -> kycDeclinedReason = stringAdapter.fromJson(reader)
                3 -> restrictionsDescription = stringAdapter.fromJson(reader)
                4 -> sellEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellEnabled", "sell_enabled", reader)
                5 -> buyEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buyEnabled", "buy_enabled", reader)
                6 -> transferEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transferEnabled", "transfer_enabled", reader)
                7 -> exchangeEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchangeEnabled", "exchange_enabled", reader)
                // The only optional flag, so null or absence both give whitebirdRegistered = null.
                8 -> whitebirdRegistered = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unmatched keys are discarded together with their whole value, so extra
                    // server fields do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties are checked in argument order, so the first absent one is reported;
        // for example, an object lacking both check_status and sell_enabled fails on check_status.
        return CyneNixDataResponse(
                checkStatus = checkStatus ?: throw Util.missingProperty("checkStatus", "check_status", reader),
                showStartScreen = showStartScreen ?: throw Util.missingProperty("showStartScreen", "show_start_screen", reader),
                kycDeclinedReason = kycDeclinedReason,
                restrictionsDescription = restrictionsDescription,
                sellEnabled = sellEnabled ?: throw Util.missingProperty("sellEnabled", "sell_enabled", reader),
                buyEnabled = buyEnabled ?: throw Util.missingProperty("buyEnabled", "buy_enabled", reader),
                transferEnabled = transferEnabled ?: throw Util.missingProperty("transferEnabled", "transfer_enabled", reader),
                exchangeEnabled = exchangeEnabled ?: throw Util.missingProperty("exchangeEnabled", "exchange_enabled", reader),
                whitebirdRegistered = whitebirdRegistered
        )
    }

    override fun toJson(writer: JsonWriter, value_: CyneNixDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("check_status")
        checkStatusAdapter.toJson(writer, value_.checkStatus)
        writer.name("show_start_screen")
        // Writes the value, then the name of the next field.
        ServiceJson.writeJsonField(value_.showStartScreen, booleanAdapter, writer, "kyc_declined_reason")
        // No writer.name call comes before this value, so the "kyc_declined_reason" key depends on
        // the writeJsonField call above.
        stringAdapter.toJson(writer, value_.kycDeclinedReason)
        writer.name("restrictions_description")
        stringAdapter.toJson(writer, value_.restrictionsDescription)
        writer.name("sell_enabled")
        // These calls chain: each writes one flag and names the next key, so the last call leaves
        // "whitebird_registered" named for the line after, and their order must follow the key
        // order.
        ServiceJson.writeJsonField(value_.sellEnabled, booleanAdapter, writer, "buy_enabled")
        ServiceJson.writeJsonField(value_.buyEnabled, booleanAdapter, writer, "transfer_enabled")
        ServiceJson.writeJsonField(value_.transferEnabled, booleanAdapter, writer, "exchange_enabled")
        ServiceJson.writeJsonField(value_.exchangeEnabled, booleanAdapter, writer, "whitebird_registered")
        nullableBooleanAdapter.toJson(writer, value_.whitebirdRegistered)
        writer.endObject()
    }

    override fun toString(): String {
        return DbHelpers.buildPrefixed(49, "GeneratedJsonAdapter(CyneNixDataResponse)")
    }
}
