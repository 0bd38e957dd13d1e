/*
 * Reads and writes LastReceiversResponse as a JSON object with the keys counter_parties and
 * result_code. The list goes to Moshi's adapter for a List of CounterPartyResponse, and the code
 * goes to its String adapter. Both values may be missing or null, so fromJson passes whatever it
 * collected straight to the constructor.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

class LastReceiversResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LastReceiversResponse>() {
  private val fieldOptions: JsonReader.Options = JsonReader.Options.of("counter_parties", "result_code")

  /**
   * Moshi resolves the adapter that handles the elements of this list from CounterPartyResponse.
   */
  private val counterPartiesAdapter: JsonAdapter<List<LastReceiversResponse.CounterPartyResponse>> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, LastReceiversResponse.CounterPartyResponse::class.java), emptySet(),
        "counterParties"
    )

  private val resultCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resultCode")

  override fun fromJson(reader: JsonReader): LastReceiversResponse {
    var counterParties: List<LastReceiversResponse.CounterPartyResponse>? = null
    var resultCode: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(fieldOptions)) {
        // A repeated key overwrites the earlier value, and absent keys stay null.
        0 -> counterParties = counterPartiesAdapter.fromJson(reader)
        1 -> resultCode = resultCodeAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          // An unknown key and its value, nested content included, are consumed and dropped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LastReceiversResponse(counterParties, resultCode)
  }

  override fun toJson(writer: JsonWriter, value: LastReceiversResponse?) {
    // Only the response object itself must be non-null. Its null fields are still handed to the
    // writer, whose serializeNulls setting decides whether they appear.
    val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("counter_parties")
    counterPartiesAdapter.toJson(writer, value_.counterParties)
    writer.name("result_code")
    resultCodeAdapter.toJson(writer, value_.resultCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(")
    append("LastReceiversResponse")
    append(')')
  }
}
