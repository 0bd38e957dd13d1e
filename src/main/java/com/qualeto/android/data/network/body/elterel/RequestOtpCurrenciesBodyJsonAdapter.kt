/*
 * Converts RequestOtpCurrenciesBody to and from a JSON object with a single "currencies" key. The
 * constructor gets a list-of-strings adapter from the given Moshi once, and fromJson and toJson
 * both hand the array to it. Reading ignores unknown keys and leaves currencies null when the key
 * is absent. Writing passes the key and the list to the writer, even when the list is null, and
 * throws on a null body.
 */
package com.qualeto.android.data.network.body.elterel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

internal class RequestOtpCurrenciesBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<RequestOtpCurrenciesBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currencies")

  private val currenciesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "currencies")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RequestOtpCurrenciesBody").append(')')
  }

  override fun fromJson(reader: JsonReader): RequestOtpCurrenciesBody {
    var currencies: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> currencies = currenciesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestOtpCurrenciesBody(
        currencies = currencies
    )
  }

  override fun toJson(writer: JsonWriter, value_: RequestOtpCurrenciesBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currencies")
    currenciesAdapter.toJson(writer, value_.currencies)
    writer.endObject()
  }
}
