/*
 * Converts a PhoneInvalid error to and from a JSON object with the keys "description" and
 * "status_code". fromJson reads the keys in any order and builds the object from description. It
 * then overwrites statusCode only if that key was present. toJson writes both keys in a fixed
 * order. The nested adapters are looked up once from the Moshi instance when the adapter is built,
 * and every call reuses them.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.core.data.entity.network.base.Error.PhoneInvalid
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Error_PhoneInvalidJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneInvalid>() {
  /**
   * selectName returns a key's index in this list, so the when branches 0 and 1 depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "status_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "statusCode")

  public override fun fromJson(reader: JsonReader): PhoneInvalid {
    var description: String? = null
    var statusCode: Int? = null

    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = stringAdapter.fromJson(reader)
        // A JSON null for status_code throws here rather than keeping the default.
        1 -> statusCode = intAdapter.fromJson(reader)
             ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // selectName does not consume an unknown name, so the name and its value are both
          // skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PhoneInvalid(
        description = description
    ).apply {
        // A missing status_code keeps the value the constructor set, while {"status_code": 422}
        // gives 422.
        this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: PhoneInvalid?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("status_code")
    intAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The buffer capacity is the exact text length: 21 + 18 + 1 = 40.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Error.PhoneInvalid").append(')')
    }
}
