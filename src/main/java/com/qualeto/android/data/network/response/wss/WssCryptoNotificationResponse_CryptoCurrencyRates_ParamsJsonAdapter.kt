/*
 * Turns the params object of a rates notification into a Params holding its currencies list, and
 * writes it back as an object with that single key. The constructor gets a
 * list-of-CurrencyResponse adapter from Moshi, and fromJson passes each currencies value to it
 * while skipping every other key. The list is required: a JSON null stops parsing inside the loop,
 * and an object without the key fails after endObject. A Params returned by fromJson therefore
 * always has a non-null list, which Params.transform maps one element at a time.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.elterel.contracts.RateResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * Generated JSON adapter for
 * [com.qualeto.android.data.network.response.wss.WssCryptoNotificationResponse.CryptoCurrencyRates.Params].
 *
 * Handles JSON deserialization and serialization for params containing currency rates.
 */
class WssCryptoNotificationResponse_CryptoCurrencyRates_ParamsJsonAdapter(moshi: Moshi) : JsonAdapter<WssCryptoNotificationResponse.CryptoCurrencyRates.Params>() {
  /**
   * Index 0 is currencies; anything else goes to the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currencies")

  /**
   * The element type comes from RateResponse, and each element is later transformed into a domain
   * Rate.Currency by Params.transform.
   */
  private val currenciesAdapter: JsonAdapter<List<RateResponse.CurrencyResponse>> =
      moshi.adapter<List<RateResponse.CurrencyResponse>>(Types.newParameterizedType(List::class.java, RateResponse.CurrencyResponse::class.java), emptySet(),
      "currencies")

  override fun fromJson(reader: JsonReader): WssCryptoNotificationResponse.CryptoCurrencyRates.Params {
     // A null here after the loop means the key was absent, because a present null has already
     // thrown.
     var currencies: List<RateResponse.CurrencyResponse>? = null
     reader.beginObject()
     while (reader.hasNext()) {
      when (reader.selectName(options)) {
         0 -> {
          // An empty array [] is accepted and gives an empty list; only null is refused.
          currencies = currenciesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currencies", "currencies", reader)
        }
         -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
     reader.endObject()
    // For example, {"other": 1} skips other, arrives here with currencies still null, and fails
    // through missingProperty.
    return WssCryptoNotificationResponse.CryptoCurrencyRates.Params(
      currencies = currencies ?: throw Util.missingProperty("currencies", "currencies", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: WssCryptoNotificationResponse.CryptoCurrencyRates.Params?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
     writer.beginObject()
     writer.name("currencies")
    // The list is written through the same child adapter used for reading, so elements are encoded
    // the way they are decoded.
    currenciesAdapter.toJson(writer, value_.currencies)
     writer.endObject()
  }

  /**
   * The capacity passed to buildString only sizes the initial buffer.
   */
  override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter(").append("WssCryptoNotificationResponse.CryptoCurrencyRates.Params").append(')')
      }
}
