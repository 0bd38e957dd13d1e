/*
 * Reads and writes PartnersResponse JSON with the keys result_code and partners, handing the array
 * to a list adapter that parses each element as a PartnerResponse. Both fields are required: an
 * explicit null throws as soon as it is read, and an absent key throws after endObject. Unknown
 * keys are skipped, and a repeated key keeps its last value.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.missingProperty
import com.squareup.moshi.`internal`.unexpectedNull

internal class PartnersResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PartnersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "partners")

  private val resultCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "resultCode")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi parses each element with the
   * PartnerResponse adapter rather than into untyped maps.
   */
  private val partnersAdapter: JsonAdapter<List<PartnerResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PartnerResponse::class.java),
      emptySet(), "partners")

  /**
   * The length 38 is 21 for the prefix, 16 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PartnersResponse").append(')') }

  override fun fromJson(reader: JsonReader): PartnersResponse {
    var resultCode: String? = null
    var partners: List<PartnerResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw
            unexpectedNull("resultCode", "result_code", reader)
        // An empty array gives an empty list and passes, and only a JSON null fails here.
        1 -> partners = partnersAdapter.fromJson(reader) ?: throw unexpectedNull("partners",
            "partners", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PartnersResponse(
        resultCode = resultCode ?: throw missingProperty("resultCode", "result_code", reader),
        partners = partners ?: throw missingProperty("partners", "partners", reader)
    )
  }

  /**
   * Always emits both keys in this order. A null root value is rejected instead of being written.
   */
  override fun toJson(writer: JsonWriter, value_: PartnersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    resultCodeAdapter.toJson(writer, value_.resultCode)
    writer.name("partners")
    partnersAdapter.toJson(writer, value_.partners)
    writer.endObject()
  }
}
