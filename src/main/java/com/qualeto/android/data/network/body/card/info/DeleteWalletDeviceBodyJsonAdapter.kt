/*
 * Serializes DeleteWalletDeviceBody as a two-key JSON object and parses it back. Both strings go
 * through one shared Moshi String adapter. Parsing matches keys by their index in options, and
 * writing emits token_ref and then payment_system.
 */
package com.qualeto.android.data.network.body.card.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class DeleteWalletDeviceBodyJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteWalletDeviceBody>()
    {
  /**
   * Index 0 is token_ref and index 1 is payment_system, matching the when branches in fromJson.
   */
  val options: JsonReader.Options = JsonReader.Options.of("token_ref", "payment_system")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tokenRef")

  /**
   * 44 is the exact length of the result: 21 + 22 + 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DeleteWalletDeviceBody").append(')')
    }

  /**
   * Keys may arrive in any order. A missing key leaves its field null, and a duplicate key keeps
   * its last value.
   */
  override fun fromJson(reader: JsonReader): DeleteWalletDeviceBody {
    var tokenRef: String? = null
    var paymentSystem: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tokenRef = stringAdapter.fromJson(reader)
        1 -> paymentSystem = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeleteWalletDeviceBody(
        tokenRef = tokenRef,
        paymentSystem = paymentSystem
    )
  }

  /**
   * Throws NullPointerException for a null body instead of writing JSON null. A null property is
   * still written through the String adapter.
   */
  override fun toJson(writer: JsonWriter, value_: DeleteWalletDeviceBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token_ref")
    stringAdapter.toJson(writer, value_.tokenRef)
    writer.name("payment_system")
    stringAdapter.toJson(writer, value_.paymentSystem)
    writer.endObject()
  }
}
