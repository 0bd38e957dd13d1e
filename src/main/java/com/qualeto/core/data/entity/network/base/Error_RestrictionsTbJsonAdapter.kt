/*
 * Converts between JSON objects and Error.RestrictionsTb values for Moshi. fromJson accepts
 * message, title, data and status_code in any order, skips other keys, and builds the object from
 * the first three. It then assigns statusCode. There is no presence mask here, so a missing key
 * just passes null to the constructor. toJson writes the same four keys in that order.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.android.data.network.response.sbp.global.PreConfirmDataResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Error_RestrictionsTbJsonAdapter(moshi: Moshi) : JsonAdapter<Error.RestrictionsTb>() {
  /**
   * selectName returns these positions 0 to 3, and the when-branches in fromJson depend on that
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "title", "data",
      "status_code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullablePreConfirmDataResponseAdapter: JsonAdapter<PreConfirmDataResponse?> =
      moshi.adapter(PreConfirmDataResponse::class.java, emptySet(), "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  override fun fromJson(reader: JsonReader): Error.RestrictionsTb {
    var message: String? = null
    var title: String? = null
    var data: PreConfirmDataResponse? = null
    var statusCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; an unknown name gives -1 and is skipped
      // together with its value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> message = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> data = nullablePreConfirmDataResponseAdapter.fromJson(reader)
        // status_code may be absent, but an explicit JSON null throws a JsonDataException.
        3 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "statusCode", "status_code", reader)
      }
    }
    reader.endObject()

    return Error.RestrictionsTb(
        message = message,
        title = title,
        data = data,
    ).apply {
      // Without status_code in the JSON, the object keeps the statusCode it was constructed with.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  /**
   * Throws on a null value; wrap with nullSafe() to allow null.
   */
  override fun toJson(writer: JsonWriter, value: Error.RestrictionsTb?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)

    writer.name("data")
    nullablePreConfirmDataResponseAdapter.toJson(writer, value.data)

    writer.name("status_code")
    intAdapter.toJson(writer, value.statusCode)

    writer.endObject()
  }

  override fun toString(): String {
    // 42 is the exact output length: 21 prefix characters, 20 for the type name and 1 for the
    // parenthesis.
    return buildString(42) {
      append("GeneratedJsonAdapter(")
      append("Error.RestrictionsTb")
      append(')')
    }
  }
}
