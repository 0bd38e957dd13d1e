/*
 * Serializes XPayInfoBody to a JSON object with three keys and parses it back. Both string keys
 * share one nullable String adapter. wallet_provider goes through whatever adapter Moshi supplies
 * for WalletProvider, and that adapter defines its JSON form. No key is required: fromJson fills
 * absent keys with null and skips unknown ones.
 */
package com.qualeto.android.data.network.body.card.info

import com.qualeto.android.data.network.response.card.info.WalletProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class XPayInfoBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<XPayInfoBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "device_id",
      "wallet_account_id",
      "wallet_provider",
  )

  /**
   * Shared by deviceId and walletAccountId, despite the single name in its last argument.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "deviceId")

  /**
   * Looked up once, when this adapter is built, and reused for every read and write.
   */
  private val walletProviderAdapter: JsonAdapter<WalletProvider?> =
      moshi.adapter<WalletProvider?>(WalletProvider::class.java, emptySet(), "walletProvider")

  public override fun fromJson(reader: JsonReader): XPayInfoBody {
    var deviceId: String? = null
    var walletAccountId: String? = null
    var walletProvider: WalletProvider? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceId = stringAdapter.fromJson(reader)
        1 -> walletAccountId = stringAdapter.fromJson(reader)
        // Decoding of the provider is left entirely to the delegate adapter; this class adds no
        // check of its own.
        2 -> walletProvider = walletProviderAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"device_id":"d1"} gives deviceId "d1", with walletAccountId and walletProvider
    // both null.
    return XPayInfoBody(
        deviceId = deviceId,
        walletAccountId = walletAccountId,
        walletProvider = walletProvider,
    )
  }

  public override fun toJson(writer: JsonWriter, value: XPayInfoBody?) {
    // Rejects a null body; wrap the adapter in nullSafe() to allow nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_id")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("wallet_account_id")
    stringAdapter.toJson(writer, value.walletAccountId)
    writer.name("wallet_provider")
    walletProviderAdapter.toJson(writer, value.walletProvider)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("XPayInfoBody").append(')')
    }
}
