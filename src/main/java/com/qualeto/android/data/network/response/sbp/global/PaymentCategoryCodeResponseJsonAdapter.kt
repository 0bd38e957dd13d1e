/*
 * Reads and writes PaymentCategoryCodeResponse as a JSON object with the keys group, kvvo and
 * title. The group value goes to the nested Group adapter obtained from Moshi, while kvvo and
 * title share one string adapter. Unknown keys are skipped when reading, and toJson emits all
 * three keys in a fixed order.
 */
package com.qualeto.android.data.network.response.sbp.global

import com.qualeto.android.data.network.response.sbp.global.PaymentCategoryCodeResponse.Group
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class PaymentCategoryCodeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentCategoryCodeResponse>() {
  /**
   * Positions 0 to 2 here are the selectName results handled in fromJson, so reordering these
   * names means changing the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("group", "kvvo", "title")

  private val groupAdapter: JsonAdapter<Group?> =
      moshi.adapter(Group::class.java, emptySet(), "group")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "kvvo")

  /**
   * The capacity of 49 matches the 49-character string appended.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(PaymentCategoryCodeResponse)") }

  override fun fromJson(reader: JsonReader): PaymentCategoryCodeResponse {
    // Missing keys leave these null, so an empty object {} yields a response whose three fields
    // are all null.
    var group: Group? = null
    var kvvo: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> group = groupAdapter.fromJson(reader)
        1 -> kvvo = stringAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PaymentCategoryCodeResponse(
        group = group,
        kvvo = kvvo,
        title = title,
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentCategoryCodeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group")
    groupAdapter.toJson(writer, value.group)
    writer.name("kvvo")
    stringAdapter.toJson(writer, value.kvvo)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
