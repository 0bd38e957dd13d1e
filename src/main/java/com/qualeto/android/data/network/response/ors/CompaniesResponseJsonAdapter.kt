/*
 * Reads and writes CompaniesResponse as a JSON object with the keys result_code and companies. It
 * hands the string and the company list to adapters taken from the Moshi instance. fromJson goes
 * through the object key by key and records in mask0 whether companies appeared. If companies
 * appeared, it calls the constructor directly. If not, it calls the default-argument constructor
 * cached in constructorRef. toJson writes the same two keys back in a fixed order.
 */
package com.qualeto.android.data.network.response.ors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CompaniesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CompaniesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "companies")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  private val companiesAdapter: JsonAdapter<List<CompanyResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CompanyResponse::class.java),
          emptySet(), "companies")

  @Volatile
  private var constructorRef: Constructor<CompaniesResponse>? = null

  /**
   * The capacity 39 is the exact result length: 21 for "GeneratedJsonAdapter(", 17 for the type
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CompaniesResponse").append(')') }

  override fun fromJson(reader: JsonReader): CompaniesResponse {
    var resultCode: String? = null
    var companies: List<CompanyResponse>? = null
    // Starts with all bits set; bit 1 is cleared once the companies key is read, even when its
    // value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
              "result_code", reader)
        }
        1 -> {
          companies = companiesAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3 is -1 with bit 1 cleared, so companies was present and no default is needed; otherwise
    // the set bit tells the constructor to use the declared default for companies.
    return if (mask0 == -3) {
      @Suppress("UNCHECKED_CAST") CompaniesResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode",
            "result_code", reader),
        companies = companies
      )
    } else {
      val localConstructor: Constructor<CompaniesResponse> = this.constructorRef ?:
          CompaniesResponse::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // A missing result_code throws here just as on the direct path, and the trailing null fills
      // the marker parameter.
      localConstructor.newInstance(
          resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
          companies,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CompaniesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    stringAdapter.toJson(writer, value.resultCode)
    writer.name("companies")
    companiesAdapter.toJson(writer, value.companies)
    writer.endObject()
  }
}
