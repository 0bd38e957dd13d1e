/*
 * Reads and writes Refund as a JSON object with the keys amount, created_at and id, handing each
 * value to an adapter obtained from the shared Moshi instance. fromJson gathers the fields into
 * locals in whatever key order they arrive and builds Refund once the object closes. toJson writes
 * all three keys in a fixed order. A key that is absent leaves its field null.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class RefundJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Refund>() {
  /**
   * Each name's position in this list is the index that selectName returns, so the branches 0, 1
   * and 2 in fromJson must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "created_at", "id")

  private val amountResponseAdapter: JsonAdapter<AmountResponse?> = moshi.adapter(AmountResponse::class.java,
      emptySet(), "amount")

  /**
   * This one adapter decodes both created_at and id.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  override fun toString(): String = "GeneratedJsonAdapter(Refund)"

  override fun fromJson(reader: JsonReader): Refund {
    var amount: AmountResponse? = null
    var createdAt: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears more than once, the last value read wins.
      when (reader.selectName(options)) {
        0 -> amount = amountResponseAdapter.fromJson(reader)
        1 -> createdAt = nullableStringAdapter.fromJson(reader)
        2 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Refund(
        amount = amount,
        createdAt = createdAt,
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value_: Refund?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountResponseAdapter.toJson(writer, value_.amount)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
