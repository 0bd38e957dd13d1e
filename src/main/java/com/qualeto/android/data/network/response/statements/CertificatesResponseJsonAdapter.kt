/*
 * Reads and writes CertificatesResponse as a JSON object with the keys certificates and
 * result_code. Each list element is read by whatever adapter Moshi returns for Certificate.
 * fromJson accepts the keys in any order and skips unknown ones. toJson writes both keys in a
 * fixed order.
 */
package com.qualeto.android.data.network.response.statements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

public class CertificatesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CertificatesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("certificates", "result_code")

  /**
   * Types.newParameterizedType builds the List<Certificate> type at runtime, because a class
   * literal alone cannot express the element type.
   */
  private val nullableListOfCertificateAdapter: JsonAdapter<List<Certificate>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Certificate::class.java), emptySet(),
      "certificates")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "resultCode")

  override fun toString(): String = "GeneratedJsonAdapter(CertificatesResponse)"

  override fun fromJson(reader: JsonReader): CertificatesResponse {
    var certificates: List<Certificate>? = null
    var resultCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and a missing key both leave certificates null, not an empty list.
        0 -> certificates = nullableListOfCertificateAdapter.fromJson(reader)
        1 -> resultCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CertificatesResponse(
        certificates = certificates,
        resultCode = resultCode
    )
  }

  override fun toJson(writer: JsonWriter, value_: CertificatesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("certificates")
    nullableListOfCertificateAdapter.toJson(writer, value_.certificates)
    writer.name("result_code")
    nullableStringAdapter.toJson(writer, value_.resultCode)
    writer.endObject()
  }
}
