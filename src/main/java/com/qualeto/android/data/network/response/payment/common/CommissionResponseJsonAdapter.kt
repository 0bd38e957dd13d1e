/*
 * Converts `CommissionResponse` to and from JSON with Moshi. Because every field is nullable,
 * `fromJson` has no required-field checks: missing keys, null values and unknown keys all leave a
 * usable object. One double adapter and one string adapter are shared by the five fields.
 */
package com.qualeto.android.data.network.response.payment.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CommissionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommissionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("commission", "currency",
      "max_amount", "min_amount", "commission_token")

  /**
   * The boxed Java type is requested so that a JSON null can come back as a Kotlin null instead of
   * a primitive.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "commission")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  /**
   * The reader must be at an object start. Key positions in `options` select the branch, so
   * `max_amount` goes to branch 2.
   */
  override fun fromJson(reader: JsonReader): CommissionResponse {
    reader.beginObject()
    var commission: Double? = null
    var currency: String? = null
    var maxAmount: Double? = null
    var minAmount: Double? = null
    var commissionToken: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> commission = doubleAdapter.fromJson(reader)
        1 -> currency = stringAdapter.fromJson(reader)
        2 -> maxAmount = doubleAdapter.fromJson(reader)
        3 -> minAmount = doubleAdapter.fromJson(reader)
        4 -> commissionToken = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object `{}` produces a `CommissionResponse` with all five fields null.
    return CommissionResponse(
        commission = commission,
        currency = currency,
        maxAmount = maxAmount,
        minAmount = minAmount,
        commissionToken = commissionToken
    )
  }

  /**
   * Writes the keys in a fixed order. The output for null fields depends on the writer's
   * `serializeNulls` setting.
   */
  override fun toJson(writer: JsonWriter, value_: CommissionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("commission")
    doubleAdapter.toJson(writer, value_.commission)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("max_amount")
    doubleAdapter.toJson(writer, value_.maxAmount)
    writer.name("min_amount")
    doubleAdapter.toJson(writer, value_.minAmount)
    writer.name("commission_token")
    stringAdapter.toJson(writer, value_.commissionToken)
    writer.endObject()
  }

  /**
   * The capacity of 40 is 21 for the prefix, plus 18 for the class name, plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CommissionResponse").append(')') }
}
