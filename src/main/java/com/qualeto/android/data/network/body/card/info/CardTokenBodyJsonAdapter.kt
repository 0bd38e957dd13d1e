/*
 * Reads and writes CardTokenBody as a JSON object. Each of its two values is handed to the adapter
 * Moshi supplies for that value's type. fromJson collects the values by key index and builds the
 * body, and toJson writes operation_name and then operation_info.
 */
package com.qualeto.android.data.network.body.card.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class CardTokenBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CardTokenBody>() {
  /**
   * Index 0 feeds operationName and index 1 feeds operationInfo in fromJson, so reordering these
   * names swaps the two fields.
   */
  val options: JsonReader.Options = JsonReader.Options.of("operation_name", "operation_info")

  /**
   * How OperationName and OperationInfo are read, written and treated when null is decided by
   * these looked-up adapters.
   */
  val operationNameAdapter: JsonAdapter<OperationName> =
      moshi.adapter(OperationName::class.java, emptySet(), "operationName")

  val operationInfoAdapter: JsonAdapter<OperationInfo> =
      moshi.adapter(OperationInfo::class.java, emptySet(), "operationInfo")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CardTokenBody").append(')')
    }

  /**
   * Missing keys leave their property null and a repeated key keeps its last value. Unknown keys
   * are skipped along with their values.
   */
  override fun fromJson(reader: JsonReader): CardTokenBody {
    var operationName: OperationName? = null
    var operationInfo: OperationInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> operationName = operationNameAdapter.fromJson(reader)
        1 -> operationInfo = operationInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CardTokenBody(
        operationName = operationName,
        operationInfo = operationInfo
    )
  }

  override fun toJson(writer: JsonWriter, value_: CardTokenBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operation_name")
    operationNameAdapter.toJson(writer, value_.operationName)
    writer.name("operation_info")
    operationInfoAdapter.toJson(writer, value_.operationInfo)
    writer.endObject()
  }
}
