/*
 * Converts a Bank into a JSON object with five string keys and back. fromJson starts every field
 * as null, fills those whose keys it recognises and skips the rest, so a partial object still
 * yields a Bank with nulls. toJson passes all five fields through the shared String adapter in a
 * fixed order. Whether null ones appear depends on the writer's serializeNulls setting.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class LastReceiversResponse_CounterPartyResponse_BankJsonAdapter(moshi: Moshi) : JsonAdapter<LastReceiversResponse.CounterPartyResponse.Bank>() {
  /**
   * Index n of these names maps to branch n in fromJson, so a new key needs both an entry here and
   * a matching branch.
   */
  private val fieldOptions: JsonReader.Options =
    JsonReader.Options.of("bank_bic", "bank_cs", "bank_icon", "bank_name", "counter_party_cs")

  /**
   * A single adapter is shared by all five fields.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "bankBic")

  override fun fromJson(reader: JsonReader): LastReceiversResponse.CounterPartyResponse.Bank {
    var bankBic: String? = null
    var bankCs: String? = null
    var bankIcon: String? = null
    var bankName: String? = null
    var counterPartyCs: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(fieldOptions)) {
        // A JSON null leaves the field null, and a key seen twice keeps the later value.
        0 -> bankBic = stringAdapter.fromJson(reader)
        1 -> bankCs = stringAdapter.fromJson(reader)
        2 -> bankIcon = stringAdapter.fromJson(reader)
        3 -> bankName = stringAdapter.fromJson(reader)
        4 -> counterPartyCs = stringAdapter.fromJson(reader)
        -1 -> {
          // Unrecognised keys are consumed with their values so the reader stays positioned on the
          // next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor arguments are positional, in Bank's declaration order.
    return LastReceiversResponse.CounterPartyResponse.Bank(bankBic, bankCs, bankIcon, bankName, counterPartyCs)
  }

  override fun toJson(writer: JsonWriter, value: LastReceiversResponse.CounterPartyResponse.Bank?) {
    // Only a null Bank is rejected; null fields inside it are written through the String adapter.
    val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("bank_bic")
    stringAdapter.toJson(writer, value_.bankBic)
    writer.name("bank_cs")
    stringAdapter.toJson(writer, value_.bankCs)
    writer.name("bank_icon")
    stringAdapter.toJson(writer, value_.bankIcon)
    writer.name("bank_name")
    stringAdapter.toJson(writer, value_.bankName)
    writer.name("counter_party_cs")
    stringAdapter.toJson(writer, value_.counterPartyCs)
    writer.endObject()
  }

  override fun toString(): String = buildString(69) {
    append("GeneratedJsonAdapter(")
    append("LastReceiversResponse.CounterPartyResponse.Bank")
    append(')')
  }
}
