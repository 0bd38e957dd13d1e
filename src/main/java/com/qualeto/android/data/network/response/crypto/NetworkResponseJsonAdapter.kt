package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Reads and writes NetworkResponse as a JSON object whose four keys are all required. fromJson
 * resolves names with the options table and skips unknown names. It reads network and full_name
 * with one shared String adapter, time_to_receive with an int adapter and commission with the
 * AmountResponse adapter. A JSON null for a key throws unexpectedNull as it is read, and a key
 * never seen throws missingProperty once the object ends. toJson writes the four keys in the
 * options order.
 */
class NetworkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkResponse>() {

    /**
     * The index of each name here is the branch number used in fromJson, from network as 0 to
     * commission as 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("network", "full_name", "time_to_receive", "commission")

    /**
     * Shared by network and full_name, both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "network"
    )

    /**
     * Requested with the primitive int type, matching the non-null Int field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "timeToReceive"
    )

    private val amountResponseAdapter: JsonAdapter<AmountResponse> = moshi.adapter(
        AmountResponse::class.java, emptySet(), "commission"
    )

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("NetworkResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): NetworkResponse {
        reader.beginObject()
        var network: String? = null
        var fullName: String? = null
        var timeToReceive: Int? = null
        var commission: AmountResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> reader.skipName().also { reader.skipValue() }
                0 -> {
                    network = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "network",
                        "network",
                        reader
                    )
                }
                1 -> {
                    fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fullName",
                        "full_name",
                        reader
                    )
                }
                2 -> {
                    timeToReceive = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "timeToReceive",
                            "time_to_receive",
                            reader
                        )
                }
                3 -> {
                    commission =
                        amountResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "commission",
                            "commission",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // Example: {"network":"x","full_name":"y","commission":{}} has no time_to_receive, so it
        // throws missingProperty for timeToReceive.
        return NetworkResponse(
            network = network ?: throw Util.missingProperty("network", "network", reader),
            fullName = fullName ?: throw Util.missingProperty(
                "fullName",
                "full_name",
                reader
            ),
            timeToReceive = timeToReceive ?: throw Util.missingProperty(
                "timeToReceive",
                "time_to_receive",
                reader
            ),
            commission = commission ?: throw Util.missingProperty(
                "commission",
                "commission",
                reader
            )
        )
    }

    /**
     * Rejects a null value instead of writing JSON null. Callers must wrap the adapter with
     * nullSafe to allow one.
     */
    override fun toJson(writer: JsonWriter, value_: NetworkResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("network")
        stringAdapter.toJson(writer, value_.network)
        writer.name("full_name")
        stringAdapter.toJson(writer, value_.fullName)
        writer.name("time_to_receive")
        intAdapter.toJson(writer, value_.timeToReceive)
        writer.name("commission")
        amountResponseAdapter.toJson(writer, value_.commission)
        writer.endObject()
    }
}
