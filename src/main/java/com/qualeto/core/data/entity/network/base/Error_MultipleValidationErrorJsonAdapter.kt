/*
 * Converts Error.MultipleValidationError to and from JSON, which holds an optional bad_payments
 * array and a status_code. fromJson keeps the last value seen for each key and builds the error
 * from the list. It then overrides statusCode only when that key was present. toJson writes both
 * keys in a fixed order.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.core.data.entity.network.base.Error.MultipleValidationError.BadPayment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Moshi adapter for [Error.MultipleValidationError]. */
class Error_MultipleValidationErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<Error.MultipleValidationError>() {
  val options: JsonReader.Options = JsonReader.Options.of("bad_payments", "status_code")

  /**
   * Requesting the parameterized List<BadPayment> type makes Moshi supply a list adapter that
   * decodes each element with the adapter it resolves for BadPayment. If bad_payments never
   * appears, badPayments stays null.
   */
  val badPaymentsAdapter: JsonAdapter<List<BadPayment>?> = moshi.adapter(
      Types.newParameterizedType(MutableList::class.java, BadPayment::class.java),
      emptySet(), "badPayments")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Error.MultipleValidationError {
    var badPayments: List<BadPayment>? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The indices follow the order in options: 0 is bad_payments and 1 is status_code.
      when (reader.selectName(options)) {
        0 -> badPayments = badPaymentsAdapter.fromJson(reader)
        // A null status_code is rejected with the reader's path in the message, while a missing
        // one is allowed.
        1 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.MultipleValidationError(
        badPayments = badPayments
    ).apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  override fun toJson(writer: JsonWriter, value: Error.MultipleValidationError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bad_payments")
    badPaymentsAdapter.toJson(writer, value.badPayments)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity of 51 is 21 prefix characters, 29 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("Error.MultipleValidationError").append(')') }
}
