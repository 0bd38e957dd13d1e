/*
 * Reads and writes WalledDevicesResponse JSON with Moshi's streaming API. The constructor takes a
 * list adapter for devices and a string adapter for the result code from the given Moshi instance.
 * fromJson matches each name in the object against options and hands its value to the adapter for
 * that index. toJson writes devices first and then result_code through the same adapters.
 */
package com.qualeto.android.data.network.response.card.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WalledDevicesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WalledDevicesResponse>() {
    /**
     * The indexes follow this order, so 0 is devices and 1 is result_code in the when below.
     */
    private val options = JsonReader.Options.of("devices", "result_code")

    private val nullableListOfNullableWalletDeviceAdapter: JsonAdapter<List<WalletDevice>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                WalletDevice::class.java
            ),
            setOf(), "devices"
        )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(), "resultCode"
    )

    override fun fromJson(reader: JsonReader): WalledDevicesResponse {
        reader.beginObject()
        var devices: List<WalletDevice>? = null
        var resultCode: String? = null
        while (reader.hasNext()) {
            // Names outside options give -1, and the name and its value are both skipped. Absent
            // fields stay null, and a repeated field keeps its last value.
            when (reader.selectName(options)) {
                0 -> devices = nullableListOfNullableWalletDeviceAdapter.fromJson(reader)
                1 -> resultCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WalledDevicesResponse(
            devices = devices,
            resultCode = resultCode
        )
    }

    override fun toJson(writer: JsonWriter, value: WalledDevicesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("devices")
        nullableListOfNullableWalletDeviceAdapter.toJson(writer, value.devices)
        writer.name("result_code")
        nullableStringAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }

    /**
     * The capacity 43 is 21 prefix characters, plus 21 for the class name, plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("WalledDevicesResponse").append(')')
    }
}
