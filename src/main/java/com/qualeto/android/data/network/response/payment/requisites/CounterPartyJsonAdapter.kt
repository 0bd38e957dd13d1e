/*
 * Reads and writes a CounterParty as a JSON object with seven keys through Moshi. Each value is
 * handed to a delegate adapter that the Moshi instance supplies once, at construction. fromJson
 * collects values into locals in whatever order the keys arrive. It then builds the object from
 * the first five and only afterwards assigns the two flags, so an absent flag keeps the value the
 * new object already holds. toJson passes all seven fields to the writer in a fixed order.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CounterPartyJsonAdapter(moshi: Moshi) : JsonAdapter<CounterParty>() {
  /**
   * The position of each name here is the index selectName returns, and it must match branches 0
   * to 6 in fromJson. Moving a name without its branch would put values into the wrong fields.
   */
  private val fieldOptions: JsonReader.Options =
    JsonReader.Options.of("type", "inn", "name", "kpp", "banks", "isLastRecipient", "isNeedShowKpp")

  private val typeAdapter: JsonAdapter<CounterParty.Type> =
    moshi.adapter(CounterParty.Type::class.java, emptySet(), "type")

  /**
   * One String adapter is shared by inn, name and kpp.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "inn")

  private val banksAdapter: JsonAdapter<List<Bank>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, Bank::class.java), emptySet(), "banks")

  /**
   * This adapter is obtained for the primitive boolean type and is shared by both flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isLastRecipient")

  override fun fromJson(reader: JsonReader): CounterParty {
    var type: CounterParty.Type? = null
    var inn: String? = null
    var name: String? = null
    var kpp: String? = null
    var banks: List<Bank>? = null
    var isLastRecipient: Boolean? = null
    var isNeedShowKpp: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(fieldOptions)) {
        0 -> type = typeAdapter.fromJson(reader)
        1 -> inn = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        3 -> kpp = stringAdapter.fromJson(reader)
        4 -> banks = banksAdapter.fromJson(reader)
        // A key that repeats in the input overwrites the earlier value. A null result here raises
        // the error built by Util.missingProperty instead of leaving the flag unset.
        5 -> isLastRecipient =
          booleanAdapter.fromJson(reader) ?: throw Util.missingProperty(
            "isLastRecipient",
            "isLastRecipient",
            reader
          )
        6 -> isNeedShowKpp =
          booleanAdapter.fromJson(reader) ?: throw Util.missingProperty(
            "isNeedShowKpp",
            "isNeedShowKpp",
            reader
          )
        -1 -> {
          // Unknown keys are skipped together with their whole value, so extra fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input without isNeedShowKpp leaves that local null, so the object keeps the
    // isNeedShowKpp it got from the constructor.
    return CounterParty(type, inn, name, kpp, banks).apply {
      this.isLastRecipient = isLastRecipient ?: this.isLastRecipient
      this.isNeedShowKpp = isNeedShowKpp ?: this.isNeedShowKpp
    }
  }

  override fun toJson(writer: JsonWriter, value: CounterParty?) {
    // Only the CounterParty itself must be non-null; its nullable fields are passed to the
    // delegates as they are.
    val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("inn")
    stringAdapter.toJson(writer, value_.inn)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("kpp")
    stringAdapter.toJson(writer, value_.kpp)
    writer.name("banks")
    banksAdapter.toJson(writer, value_.banks)
    writer.name("isLastRecipient")
    booleanAdapter.toJson(writer, value_.isLastRecipient)
    writer.name("isNeedShowKpp")
    booleanAdapter.toJson(writer, value_.isNeedShowKpp)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(")
    append("CounterParty")
    append(')')
  }
}
