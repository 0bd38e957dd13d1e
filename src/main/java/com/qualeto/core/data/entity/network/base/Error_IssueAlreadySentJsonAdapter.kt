/*
 * Reads and writes Error.IssueAlreadySent, whose JSON form carries a single "status_code" field.
 * The reader loop fills a nullable local, and that value is applied to the new object only after
 * the closing brace is consumed. A repeated key overwrites the earlier value, and a literal null
 * throws an exception naming "statusCode" and "status_code".
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

class Error_IssueAlreadySentJsonAdapter(moshi: Moshi) : JsonAdapter<Error.IssueAlreadySent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  override fun fromJson(reader: JsonReader): Error.IssueAlreadySent {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
            "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.IssueAlreadySent().apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  /**
   * Passing null throws NullPointerException, and the message points to nullSafe() for callers
   * that must write nulls.
   */
  override fun toJson(writer: JsonWriter, value: Error.IssueAlreadySent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * 44 = 21 prefix characters + 22 for "Error.IssueAlreadySent" + 1 for ")".
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Error.IssueAlreadySent").append(')') }
}
