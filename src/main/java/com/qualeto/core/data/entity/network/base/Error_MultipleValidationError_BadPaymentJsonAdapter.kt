/*
 * Converts one BadPayment entry to and from a JSON object whose dst_name and op_id strings are
 * both required. fromJson accepts the keys in any order and skips unknown ones. It then constructs
 * the entry and fails if either key never appeared. toJson writes both strings through one shared
 * adapter.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.core.data.entity.network.base.Error.MultipleValidationError.BadPayment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [Error.MultipleValidationError.BadPayment]. */
class Error_MultipleValidationError_BadPaymentJsonAdapter(moshi: Moshi) :
    JsonAdapter<BadPayment>() {
  val options: JsonReader.Options = JsonReader.Options.of("dst_name", "op_id")

  /**
   * One non-null String adapter serves both dst_name and op_id.
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dstName")

  override fun fromJson(reader: JsonReader): BadPayment {
    var dstName: String? = null
    var opId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null fails here through unexpectedNull, which is
        // separate from the missing-key check below.
        0 -> dstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dstName",
            "dst_name", reader)
        1 -> opId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opId", "op_id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields must have been seen: for {"dst_name":"a"} the op_id check throws
    // missingProperty.
    return BadPayment(
        dstName = dstName ?: throw Util.missingProperty("dstName", "dst_name", reader),
        opId = opId ?: throw Util.missingProperty("opId", "op_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BadPayment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dst_name")
    stringAdapter.toJson(writer, value.dstName)
    writer.name("op_id")
    stringAdapter.toJson(writer, value.opId)
    writer.endObject()
  }

  /**
   * The capacity of 62 is 21 prefix characters plus 40 for the class name plus 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("Error.MultipleValidationError.BadPayment")
      append(')') }
}
