/*
 * Converts Error.MonthlyLimitExceeded to and from a JSON object with snake_case keys. fromJson
 * reads the object once and matches each key by its position in options. For a repeated key the
 * last value wins. It then builds the error from the three optional fields and sets statusCode
 * afterwards. toJson writes the same four keys in a fixed order, using the same shared field
 * adapters.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [Error.MonthlyLimitExceeded]. */
class Error_MonthlyLimitExceededJsonAdapter(moshi: Moshi) : JsonAdapter<Error.MonthlyLimitExceeded>() {
  /**
   * Each name's position here is the index matched in fromJson, so reordering or inserting a name
   * must be mirrored in the when branches.
   */
  val options: JsonReader.Options = JsonReader.Options.of("allowed_monthly_limit",
      "monthly_limit", "currency", "status_code")

  /**
   * Both allowed_monthly_limit and monthly_limit use this adapter, because both are nullable
   * Doubles.
   */
  val allowedMonthlyLimitAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "allowedMonthlyLimit")

  val currencyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Error.MonthlyLimitExceeded {
    var allowedMonthlyLimit: Double? = null
    var monthlyLimit: Double? = null
    var currency: String? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> allowedMonthlyLimit = allowedMonthlyLimitAdapter.fromJson(reader)
        1 -> monthlyLimit = allowedMonthlyLimitAdapter.fromJson(reader)
        2 -> currency = currencyAdapter.fromJson(reader)
        // A JSON null for status_code throws here, but an absent key just leaves statusCode null.
        3 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.MonthlyLimitExceeded(
        allowedMonthlyLimit = allowedMonthlyLimit,
        monthlyLimit = monthlyLimit,
        currency = currency
    ).apply {
      // statusCode is not a constructor argument, so it is assigned after construction; when the
      // key was missing, the value the new object already holds is kept.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  override fun toJson(writer: JsonWriter, value: Error.MonthlyLimitExceeded?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowed_monthly_limit")
    allowedMonthlyLimitAdapter.toJson(writer, value.allowedMonthlyLimit)
    writer.name("monthly_limit")
    allowedMonthlyLimitAdapter.toJson(writer, value.monthlyLimit)
    writer.name("currency")
    currencyAdapter.toJson(writer, value.currency)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity of 48 is the exact label length: 21 characters of prefix, 26 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Error.MonthlyLimitExceeded").append(')') }
}
