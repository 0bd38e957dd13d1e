/*
 * Reads and writes PaymentCategories as a JSON object with the keys codes, description, group and
 * title. fromJson matches each entry's name against options by index and hands the value to the
 * list adapter or to the one string adapter shared by the three text fields. toJson writes the
 * four keys back in a fixed order. Both adapters are fetched from the Moshi instance once, when
 * the adapter is constructed.
 */
package com.qualeto.android.data.network.response.sbp.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

public class PaymentCategoriesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentCategories>() {
  /**
   * The index order here must match the when branches in fromJson, so codes is 0 and title is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codes", "description", "group", "title")

  private val codesAdapter: JsonAdapter<List<Code>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Code::class.java),
      emptySet(), "codes")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  /**
   * The capacity of 39 is exactly the length of the appended text.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(PaymentCategories)") }

  override fun fromJson(reader: JsonReader): PaymentCategories {
    // Keys absent from the input leave their local at null, and a key seen twice keeps its last
    // value.
    var codes: List<Code>? = null
    var description: String? = null
    var group: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown name gives -1, and both the name and its whole value, nested or not, are
          // consumed so that the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> codes = codesAdapter.fromJson(reader)
        1 -> description = stringAdapter.fromJson(reader)
        2 -> group = stringAdapter.fromJson(reader)
        3 -> title = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PaymentCategories(
        codes = codes,
        description = description,
        group = group,
        title = title,
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentCategories?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codes")
    codesAdapter.toJson(writer, value.codes)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("group")
    stringAdapter.toJson(writer, value.group)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
