/*
 * Converts a RateResponse to and from JSON with the snake_case keys buying_rate, maximum, minimum
 * and selling_rate. Both rate objects share one RateItem adapter and both bounds share one String
 * adapter, all taken from Moshi when this adapter is built. Every field is optional: fromJson
 * leaves absent or null keys as null and skips unknown keys. toJson always writes all four keys
 * and passes null values on to the delegate adapters.
 */
package com.qualeto.android.data.network.response.elterel.contracts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class RateResponse_RateResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RateResponse.RateResponse?>() {
  /**
   * The indices 0 to 3 follow this order and must match the branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("buying_rate", "maximum", "minimum", "selling_rate")

  private val rateItemAdapter: JsonAdapter<RateResponse.RateItem?> =
      moshi.adapter(RateResponse.RateItem::class.java, emptySet(), "buyingRate")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "maximum")

  public override fun toString(): String = "GeneratedJsonAdapter(RateResponse.RateResponse)"

  public override fun fromJson(reader: JsonReader): RateResponse.RateResponse {
    var buyingRate: RateResponse.RateItem? = null
    var maximum: String? = null
    var minimum: String? = null
    var sellingRate: RateResponse.RateItem? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each rate object is parsed whole by the RateItem adapter, so a rate object without
        // "type" fails the entire response.
        0 -> buyingRate = rateItemAdapter.fromJson(reader)
        1 -> maximum = stringAdapter.fromJson(reader)
        2 -> minimum = stringAdapter.fromJson(reader)
        3 -> sellingRate = rateItemAdapter.fromJson(reader)
        -1 -> {
          // An unknown key and its value are consumed whole, so the reader moves on to the next
          // name. For example, {"foo":{"a":1},"maximum":"5"} sets only maximum.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RateResponse.RateResponse(
        buyingRate = buyingRate,
        maximum = maximum,
        minimum = minimum,
        sellingRate = sellingRate
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RateResponse.RateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buying_rate")
    rateItemAdapter.toJson(writer, value_.buyingRate)
    writer.name("maximum")
    stringAdapter.toJson(writer, value_.maximum)
    writer.name("minimum")
    stringAdapter.toJson(writer, value_.minimum)
    writer.name("selling_rate")
    rateItemAdapter.toJson(writer, value_.sellingRate)
    writer.endObject()
  }
}
