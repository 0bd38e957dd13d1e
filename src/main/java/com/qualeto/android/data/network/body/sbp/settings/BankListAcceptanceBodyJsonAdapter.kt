/*
 * Reads and writes BankListAcceptanceBody as a JSON object whose only key is banks. The list and
 * each element go through an adapter that Moshi resolves for a List of
 * EvmeBexBankListResponse.Bank, so the element format is defined by that adapter. A missing banks
 * key leaves banks null rather than failing, and other keys are skipped.
 */
package com.qualeto.android.data.network.body.sbp.settings

import com.qualeto.android.data.network.response.sbp.settings.EvmeBexBankListResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

class BankListAcceptanceBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BankListAcceptanceBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("banks")

  /**
   * Built from a parameterized type, so Moshi returns a list adapter that converts each element
   * with the Bank adapter.
   */
  private val banksAdapter: JsonAdapter<List<EvmeBexBankListResponse.Bank>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EvmeBexBankListResponse.Bank::class.java), emptySet(),
      "banks")

  override fun fromJson(reader: JsonReader): BankListAcceptanceBody {
    var banks: List<EvmeBexBankListResponse.Bank>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If banks appears more than once, the last value read wins.
        0 -> banks = banksAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return BankListAcceptanceBody(
        banks = banks
    )
  }

  override fun toJson(writer: JsonWriter, value_: BankListAcceptanceBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banks")
    // The banks name is always written; how a null list then appears is left to the delegate and
    // the writer.
    banksAdapter.toJson(writer, value_.banks)
    writer.endObject()
  }

  /**
   * The first argument, 44, equals the length of the label string passed with it.
   */
  override fun toString(): String = DbHelpers.buildPrefixed(44, "GeneratedJsonAdapter(BankListAcceptanceBody)")
}
