/*
 * Moshi adapter for the outer wallets envelope, which has one required key, params. fromJson skips
 * every other key and hands the params object to Moshi's adapter for CryptoWalletsProfile, which
 * in turn resolves the nested wallet adapters. It fails if params is null or missing. toJson
 * writes a single params key.
 */
package com.qualeto.android.data.network.response.wss

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CryptoWalletsProfileResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CryptoWalletsProfileResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("params")

  /**
   * The adapter is resolved once, in the constructor, and reused on every call.
   */
  private val paramsAdapter: JsonAdapter<CryptoWalletsProfileResponse.CryptoWalletsProfile> =
      moshi.adapter<CryptoWalletsProfileResponse.CryptoWalletsProfile>(CryptoWalletsProfileResponse.CryptoWalletsProfile::class.java,
      emptySet(), "params")

  override fun fromJson(reader: JsonReader): CryptoWalletsProfileResponse {
    var params: CryptoWalletsProfileResponse.CryptoWalletsProfile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON value of "params": null throws here, and the error names both the Kotlin
          // property and the JSON key.
          params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any object that lacks params, such as {"type":"x"}, reaches this point and throws
    // missingProperty.
    return CryptoWalletsProfileResponse(
        params = params ?: throw Util.missingProperty("params", "params", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CryptoWalletsProfileResponse?) {
    // A null root value is rejected, so callers writing nullable values need nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("params")
    paramsAdapter.toJson(writer, value_.params)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CryptoWalletsProfileResponse").append(')') }
}
