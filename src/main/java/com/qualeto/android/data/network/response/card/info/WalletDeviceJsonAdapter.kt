/*
 * Reads and writes the data-layer WalletDevice from and to a JSON object with Moshi's streaming
 * API. The constructor gets three adapters from Moshi: a nullable string adapter and adapters for
 * the DeviceType and WalletProvider enums. fromJson fills one local per property by matching each
 * name's index in options and then builds the device. toJson writes all six names in the same
 * order as options.
 */
package com.qualeto.android.data.network.response.card.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WalletDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<com.qualeto.android.data.network.response.card.info.WalletDevice>() {
    /**
     * Each index from selectName picks a when branch in fromJson: 0 is device_name and 5 is
     * payment_system. Reordering these names means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "device_name", "device_type", "token_ref", "wallet_provider",
        "wallet_name", "payment_system"
    )

    /**
     * This single adapter reads and writes all four string properties: deviceName, tokenRef,
     * walletName and paymentSystem.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(), "deviceName"
    )
    private val nullableDeviceTypeAdapter: JsonAdapter<DeviceType?> = moshi.adapter(
        DeviceType::class.java, emptySet(),
        "deviceType"
    )
    private val nullableWalletProviderAdapter: JsonAdapter<WalletProvider?> = moshi.adapter(
        WalletProvider::class.java, emptySet(),
        "walletProvider"
    )

    override fun fromJson(reader: JsonReader): com.qualeto.android.data.network.response.card.info.WalletDevice {
        reader.beginObject()
        var deviceName: String? = null
        var deviceType: DeviceType? = null
        var tokenRef: String? = null
        var walletProvider: WalletProvider? = null
        var walletName: String? = null
        var paymentSystem: String? = null
        while (reader.hasNext()) {
            // A name not in options gives -1, and its name and value are skipped. A missing field
            // leaves its local null, and a field seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> deviceName = nullableStringAdapter.fromJson(reader)
                1 -> deviceType = nullableDeviceTypeAdapter.fromJson(reader)
                2 -> tokenRef = nullableStringAdapter.fromJson(reader)
                3 -> walletProvider = nullableWalletProviderAdapter.fromJson(reader)
                4 -> walletName = nullableStringAdapter.fromJson(reader)
                5 -> paymentSystem = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return com.qualeto.android.data.network.response.card.info.WalletDevice(
            deviceName = deviceName,
            deviceType = deviceType,
            tokenRef = tokenRef,
            walletProvider = walletProvider,
            walletName = walletName,
            paymentSystem = paymentSystem
        )
    }

    override fun toJson(writer: JsonWriter, value: com.qualeto.android.data.network.response.card.info.WalletDevice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The properties are written in the same order as the names in options.
        writer.beginObject()
        writer.name("device_name")
        nullableStringAdapter.toJson(writer, value.deviceName)
        writer.name("device_type")
        nullableDeviceTypeAdapter.toJson(writer, value.deviceType)
        writer.name("token_ref")
        nullableStringAdapter.toJson(writer, value.tokenRef)
        writer.name("wallet_provider")
        nullableWalletProviderAdapter.toJson(writer, value.walletProvider)
        writer.name("wallet_name")
        nullableStringAdapter.toJson(writer, value.walletName)
        writer.name("payment_system")
        nullableStringAdapter.toJson(writer, value.paymentSystem)
        writer.endObject()
    }

    /**
     * The capacity 34 is the 21-character prefix, plus 12 for the class name, plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("WalletDevice").append(')')
    }
}
