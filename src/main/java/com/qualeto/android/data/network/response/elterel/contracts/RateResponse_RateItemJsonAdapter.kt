/*
 * Converts a RateItem to and from a JSON object with the keys "rate" and "type" using Moshi.
 * fromJson stores each known key in a local variable, skips unknown keys and builds the item after
 * the object closes. toJson writes both keys in a fixed order and hands each value to a delegate
 * adapter taken from Moshi at construction.
 */
package com.qualeto.android.data.network.response.elterel.contracts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class RateResponse_RateItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RateResponse.RateItem?>() {
  /**
   * selectName returns a name's position in this list, so 0 means rate and 1 means type; the
   * branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rate", "type")

  /**
   * javaObjectType requests the boxed Double, so the adapter can yield null, which suits the
   * nullable rate.
   */
  private val rateAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "rate")

  private val rateTypeAdapter: JsonAdapter<RateResponse.RateType> =
      moshi.adapter(RateResponse.RateType::class.java, emptySet(), "type")

  public override fun toString(): String = "GeneratedJsonAdapter(RateResponse.RateItem)"

  public override fun fromJson(reader: JsonReader): RateResponse.RateItem {
    var rate: Double? = null
    var type: RateResponse.RateType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rate = rateAdapter.fromJson(reader)
        1 -> type = rateTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // rate stays null when it is absent or null, but type is required: a JSON null type already
    // threw while reading, and a missing type throws here.
    return RateResponse.RateItem(
        rate = rate,
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RateResponse.RateItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rate")
    rateAdapter.toJson(writer, value_.rate)
    writer.name("type")
    rateTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
