/*
 * Reads and writes CreateSearchInnResponse as a JSON object with the keys result_code, company and
 * data. It uses a string adapter and the CompanyResponse and OpeningDetailsResponse adapters from
 * Moshi. fromJson records in mask0 which of the two optional keys appeared. If both appeared, it
 * calls the constructor directly. Otherwise the cached default-argument constructor gets the mask,
 * and the class defaults fill the missing fields. result_code is required on both paths.
 */
package com.qualeto.android.data.network.response.ors

import com.qualeto.android.data.network.response.event.opening.OpeningDetailsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CreateSearchInnResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateSearchInnResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "company", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  /**
   * The nullable type lets company hold a JSON null without an error, unlike resultCode.
   */
  private val companyResponseAdapter: JsonAdapter<CompanyResponse?> =
      moshi.adapter(CompanyResponse::class.java, emptySet(), "company")

  private val openingDetailsResponseAdapter: JsonAdapter<OpeningDetailsResponse?> =
      moshi.adapter(OpeningDetailsResponse::class.java, emptySet(), "data")

  /**
   * Filled on the first reflective lookup and reused afterwards; the volatile field makes the
   * cached value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<CreateSearchInnResponse>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CreateSearchInnResponse").append(')') }

  override fun fromJson(reader: JsonReader): CreateSearchInnResponse {
    var resultCode: String? = null
    var company: CompanyResponse? = null
    var data: OpeningDetailsResponse? = null
    // Bit 1 tracks company and bit 2 tracks data; each bit is cleared when its key is read,
    // whatever the value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
              "result_code", reader)
        }
        1 -> {
          company = companyResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          data = openingDetailsResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -7 is -1 with bits 1 and 2 cleared. Example: an input with only result_code and company
    // leaves mask0 at -3 with bit 2 still set, so the else path runs and data takes its declared
    // default of null.
    return if (mask0 == -7) {
      @Suppress("UNCHECKED_CAST") CreateSearchInnResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode",
            "result_code", reader),
        company = company,
        data = data
      )
    } else {
      // The types must follow the property order of the class, then the int mask and the marker,
      // or getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<CreateSearchInnResponse> = this.constructorRef ?:
          CreateSearchInnResponse::class.java.getDeclaredConstructor(String::class.java,
          CompanyResponse::class.java, OpeningDetailsResponse::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
          company,
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CreateSearchInnResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    stringAdapter.toJson(writer, value.resultCode)
    writer.name("company")
    companyResponseAdapter.toJson(writer, value.company)
    writer.name("data")
    openingDetailsResponseAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
