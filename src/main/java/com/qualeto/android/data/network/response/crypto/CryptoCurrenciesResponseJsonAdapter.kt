/*
 * Converts the currencies response between JSON and CryptoCurrenciesResponse, reading result_code
 * and currencies through adapters taken from the Moshi instance. A body in which either key is
 * missing or null is rejected with an exception, and any other keys are skipped.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CryptoCurrenciesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CryptoCurrenciesResponse>() {
  /**
   * Index 0 is result_code and index 1 is currencies, matching the branches in fromJson.
   */
  private val options: Options = Options.of("result_code", "currencies")

  private val resultCodeAdapter: JsonAdapter<ResultCode> = moshi.adapter(ResultCode::class.java,
      emptySet(), "resultCode")

  private val currenciesAdapter:
      JsonAdapter<List<CryptoCurrenciesResponse.CryptoCurrencyResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CryptoCurrenciesResponse.CryptoCurrencyResponse::class.java),
      emptySet(), "currencies")

  /**
   * A repeated key overwrites the earlier value, so its last occurrence wins. A null value throws
   * at once through unexpectedNull, while a key never seen throws missingProperty after the object
   * ends.
   */
  public override fun fromJson(reader: JsonReader): CryptoCurrenciesResponse {
    var resultCode: ResultCode? = null
    var currencies: List<CryptoCurrenciesResponse.CryptoCurrencyResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
            "result_code", reader)
        1 -> currencies = currenciesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencies",
            "currencies", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when both keys are missing the error names resultCode.
    return CryptoCurrenciesResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
        currencies = currencies ?: throw Util.missingProperty("currencies", "currencies", reader)
    )
  }

  /**
   * Both keys are written on every call, result_code first, and a null value throws.
   */
  public override fun toJson(writer: JsonWriter, value: CryptoCurrenciesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    resultCodeAdapter.toJson(writer, value.resultCode)
    writer.name("currencies")
    currenciesAdapter.toJson(writer, value.currencies)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CryptoCurrenciesResponse").append(')') }
}
