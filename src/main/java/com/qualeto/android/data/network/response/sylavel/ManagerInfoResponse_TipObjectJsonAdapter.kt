/*
 * Reads and writes ManagerInfoResponse.TipObject as a JSON object whose only recognised key is
 * "amount", parsed by a Double adapter taken from Moshi. fromJson collects the value while
 * scanning names, skips unknown keys and builds the object after endObject. toJson writes the key
 * back through the same adapter.
 */
package com.qualeto.android.data.network.response.sylavel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ManagerInfoResponse_TipObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<ManagerInfoResponse.TipObject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount")

  /**
   * The adapter reads a boxed Double, so a JSON null comes back as null and can be rejected below.
   * For example, {"amount": 12.5} yields 12.5.
   */
  private val amountAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "amount")

  public override fun toString(): String =
      buildString(51) {
        append("GeneratedJsonAdapter(").append("ManagerInfoResponse.TipObject").append(')')
      }

  public override fun fromJson(reader: JsonReader): ManagerInfoResponse.TipObject {
    var amount: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null amount at this point means the key was absent, and that is reported separately from
    // an explicit null.
    return ManagerInfoResponse.TipObject(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ManagerInfoResponse.TipObject?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in " +
          ".nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.endObject()
  }
}
