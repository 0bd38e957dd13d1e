/*
 * Converts a single CounterPartyResponse to and from a JSON object with seven snake_case keys. One
 * String adapter serves all six string fields. A list adapter handles banks, and its elements go
 * to the adapter Moshi supplies for Bank. Every field is nullable, so reading never rejects a
 * missing key. Writing passes all seven fields to the writer in the order of fieldOptions.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

class LastReceiversResponse_CounterPartyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LastReceiversResponse.CounterPartyResponse>() {
  /**
   * Each name's position is the index selectName returns, matched by branches 0 to 6 in fromJson.
   * For example, dst_account_number is 4 and lands in dstAccountNumber.
   */
  private val fieldOptions: JsonReader.Options =
    JsonReader.Options.of("inn", "name", "kpp", "okato", "dst_account_number", "banks", "type_of_income")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "inn")

  /**
   * This adapter is built once from a parameterized List type, so each bank is parsed by the
   * adapter Moshi resolves for Bank.
   */
  private val banksAdapter: JsonAdapter<List<LastReceiversResponse.CounterPartyResponse.Bank>> =
    moshi.adapter(
          Types.newParameterizedType(List::class.java, LastReceiversResponse.CounterPartyResponse.Bank::class.java), emptySet(), "banks"
    )

  override fun fromJson(reader: JsonReader): LastReceiversResponse.CounterPartyResponse {
    var inn: String? = null
    var name: String? = null
    var kpp: String? = null
    var okato: String? = null
    var dstAccountNumber: String? = null
    var banks: List<LastReceiversResponse.CounterPartyResponse.Bank>? = null
    var typeOfIncome: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order, and a repeated key keeps its last value.
      when (reader.selectName(fieldOptions)) {
        0 -> inn = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> kpp = stringAdapter.fromJson(reader)
        3 -> okato = stringAdapter.fromJson(reader)
        4 -> dstAccountNumber = stringAdapter.fromJson(reader)
        5 -> banks = banksAdapter.fromJson(reader)
        6 -> typeOfIncome = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown names are dropped together with their value, including nested objects.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are positional, so their order has to follow the constructor's parameter
    // order.
    return LastReceiversResponse.CounterPartyResponse(
        inn,
    name,
    kpp,
    okato,
    dstAccountNumber,
    banks,
    typeOfIncome
    )
  }

  override fun toJson(writer: JsonWriter, value: LastReceiversResponse.CounterPartyResponse?) {
    // A null response is rejected here, while null fields inside it are passed on to the
    // delegates.
    val value_ = value ?: throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    writer.beginObject()
    writer.name("inn")
    stringAdapter.toJson(writer, value_.inn)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("kpp")
    stringAdapter.toJson(writer, value_.kpp)
    writer.name("okato")
    stringAdapter.toJson(writer, value_.okato)
    writer.name("dst_account_number")
    stringAdapter.toJson(writer, value_.dstAccountNumber)
    writer.name("banks")
    banksAdapter.toJson(writer, value_.banks)
    writer.name("type_of_income")
    stringAdapter.toJson(writer, value_.typeOfIncome)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
    append("GeneratedJsonAdapter(")
    append("LastReceiversResponse.CounterPartyResponse")
    append(')')
  }
}
