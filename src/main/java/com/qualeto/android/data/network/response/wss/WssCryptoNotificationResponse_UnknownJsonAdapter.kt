/*
 * Accepts any JSON object as an unknown crypto notification. It walks the object, discards every
 * key and value, and returns a new Unknown, whose transform yields CryptoState.Unknown. Writing
 * always produces an empty object {}.
 */
package com.qualeto.android.data.network.response.wss

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JSON adapter for [com.qualeto.android.data.network.response.wss.WssCryptoNotificationResponse.Unknown].
 *
 * Handles JSON deserialization and serialization for unknown crypto notification responses.
 */
class WssCryptoNotificationResponse_UnknownJsonAdapter(moshi: Moshi) : JsonAdapter<WssCryptoNotificationResponse.Unknown>() {
  /**
   * With an empty option list, selectName returns -1 for every key, so each key goes to the skip
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): WssCryptoNotificationResponse.Unknown {
     reader.beginObject()
     while (reader.hasNext()) {
      // Only the -1 branch exists, which matches the empty option list.
      when (reader.selectName(options)) {
         -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
     reader.endObject()
    // A new instance is returned on each call. Unknown is not a data class, so two instances are
    // never equal to each other.
    return WssCryptoNotificationResponse.Unknown(
    )
  }

  override fun toJson(writer: JsonWriter, value_: WssCryptoNotificationResponse.Unknown?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
     // Nothing is written between the braces because Unknown has no properties.
     writer.beginObject()
     writer.endObject()
  }

  override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("WssCryptoNotificationResponse.Unknown").append(')')
      }
}
