/*
 * Reads and writes SbpMe2MeCancelReplenishmentBody as a JSON object with event_id and payment_id,
 * both handled by one nullable String adapter. fromJson accepts missing, null or extra keys and
 * leaves any absent id null. toJson rejects a null body and writes both keys.
 */
package com.qualeto.android.data.network.body.sbp.me2me

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

public class SbpMe2MeCancelReplenishmentBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SbpMe2MeCancelReplenishmentBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("event_id", "payment_id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "eventId")

  /**
   * 53 is 21 for "GeneratedJsonAdapter(", plus 31 for the class name, plus 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("SbpMe2MeCancelReplenishmentBody").append(')') }

  public override fun fromJson(reader: JsonReader): SbpMe2MeCancelReplenishmentBody {
    var eventId: String? = null
    var paymentId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> eventId = stringAdapter.fromJson(reader)
        // For input {"payment_id":"p1","x":1}, this branch sets paymentId to p1, x is skipped, and
        // eventId stays null.
        1 -> paymentId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SbpMe2MeCancelReplenishmentBody(
        eventId = eventId,
        paymentId = paymentId,
    )
  }

  public override fun toJson(writer: JsonWriter, value: SbpMe2MeCancelReplenishmentBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event_id")
    stringAdapter.toJson(writer, value.eventId)
    writer.name("payment_id")
    stringAdapter.toJson(writer, value.paymentId)
    writer.endObject()
  }
}
