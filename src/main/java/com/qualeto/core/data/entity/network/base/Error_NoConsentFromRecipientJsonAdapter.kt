/*
 * Converts Error.NoConsentFromRecipient to and from a JSON object that holds only status_code.
 * fromJson ignores every other key and creates the error with no arguments. It overrides
 * statusCode only when a value was read. toJson writes that single key.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [Error.NoConsentFromRecipient]. */
class Error_NoConsentFromRecipientJsonAdapter(moshi: Moshi) :
    JsonAdapter<Error.NoConsentFromRecipient>() {
  val options: JsonReader.Options = JsonReader.Options.of("status_code")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Error.NoConsentFromRecipient {
    // This stays null unless status_code appears, and null tells the apply block below to keep the
    // default.
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The status code is non-null, so a JSON null ends decoding with an exception instead of
        // being stored.
        0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs only after hasNext is false, so every member, known or unknown, has already
    // been consumed.
    reader.endObject()
    return Error.NoConsentFromRecipient().apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  override fun toJson(writer: JsonWriter, value: Error.NoConsentFromRecipient?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity of 50 is 21 prefix characters plus 28 for the class name plus 1.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("Error.NoConsentFromRecipient").append(')') }
}
