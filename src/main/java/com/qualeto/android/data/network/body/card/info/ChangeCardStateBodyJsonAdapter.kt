/*
 * Maps ChangeCardStateBody to and from JSON with Moshi. code goes through the String adapter and
 * state through whatever adapter Moshi provides for CardState. toJson writes code before state,
 * while fromJson accepts the two keys in any order.
 */
package com.qualeto.android.data.network.body.card.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class ChangeCardStateBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeCardStateBody>() {
  val options: JsonReader.Options = JsonReader.Options.of("code", "state")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * The strings that a CardState is read from and written as are set by this looked-up adapter,
   * not by this class.
   */
  val cardStateAdapter: JsonAdapter<CardState> = moshi.adapter(CardState::class.java,
      emptySet(), "state")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ChangeCardStateBody").append(')')
    }

  /**
   * Given {"code":"1234"}, code becomes "1234" and state keeps its initial null because its key
   * never appears. Unrecognized keys are skipped.
   */
  override fun fromJson(reader: JsonReader): ChangeCardStateBody {
    var code: String? = null
    var state: CardState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> state = cardStateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangeCardStateBody(
        code = code,
        state = state
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChangeCardStateBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("state")
    cardStateAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
