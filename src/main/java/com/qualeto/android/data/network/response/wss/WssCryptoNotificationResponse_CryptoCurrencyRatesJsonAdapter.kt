/*
 * Reads a crypto rates notification object, passes the value under params to the adapter Moshi
 * supplies for Params, and builds CryptoCurrencyRates from the result. Every other key, type
 * included, is skipped, because the subclass sets its own type. Writing emits only the params key,
 * so the output object has no type field.
 */
package com.qualeto.android.data.network.response.wss

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JSON adapter for
 * [com.qualeto.android.data.network.response.wss.WssCryptoNotificationResponse.CryptoCurrencyRates].
 *
 * Handles JSON deserialization and serialization for crypto currency rate responses.
 * The adapter skips properties: `type`.
 */
class WssCryptoNotificationResponse_CryptoCurrencyRatesJsonAdapter(moshi: Moshi) : JsonAdapter<WssCryptoNotificationResponse.CryptoCurrencyRates>() {
  /**
   * The only key recognised is params, at index 0. Any other key makes selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("params")

  /**
   * The type argument is nullable to match the nullable params property. The lookup runs once,
   * when the adapter is constructed.
   */
  private val paramsAdapter: JsonAdapter<WssCryptoNotificationResponse.CryptoCurrencyRates.Params?>
      = moshi.adapter<WssCryptoNotificationResponse.CryptoCurrencyRates.Params?>(WssCryptoNotificationResponse.CryptoCurrencyRates.Params::class.java, emptySet(),
      "params")

  override fun fromJson(reader: JsonReader): WssCryptoNotificationResponse.CryptoCurrencyRates {
     var params: WssCryptoNotificationResponse.CryptoCurrencyRates.Params? = null
     reader.beginObject()
     while (reader.hasNext()) {
      when (reader.selectName(options)) {
         0 -> {
          // There is no null check here. A JSON null and an absent key both give
          // CryptoCurrencyRates with null params, which transform later turns into an empty
          // currency list.
          params = paramsAdapter.fromJson(reader)
        }
         -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
     reader.endObject()
    // No property is required, so this always succeeds once the object has been read through to
    // its closing brace.
    return WssCryptoNotificationResponse.CryptoCurrencyRates(
      params = params,
    )
  }

  override fun toJson(writer: JsonWriter, value_: WssCryptoNotificationResponse.CryptoCurrencyRates?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
     writer.beginObject()
     writer.name("params")
    // value_.params is passed to the child adapter unchanged, even when it is null.
    paramsAdapter.toJson(writer, value_.params)
     writer.endObject()
  }

  /**
   * The argument to buildString is only the builder's starting capacity. It does not change the
   * resulting text.
   */
  override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(").append("WssCryptoNotificationResponse.CryptoCurrencyRates").append(')')
      }
}
