/*
 * Converts RateResponse.CurrencyResponse to and from JSON with Moshi, and can serve as the element
 * adapter for the currency lists in RateResponseJsonAdapter. It reads all values into locals first
 * and constructs the object afterwards. code, name and units must be present and non-null, while
 * available, rates, symbol and icon may be missing or null. Each rates entry is handed to the
 * adapter Moshi resolves for the nested RateResponse.RateResponse.
 */
package com.qualeto.android.data.network.response.elterel.contracts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class RateResponse_CurrencyResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RateResponse.CurrencyResponse>() {
  /**
   * Indices 0 to 6 here match the when branches below; for example, rates is 3 and units is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("available", "code", "name",
      "rates", "symbol", "units", "icon")

  /**
   * The boxed Boolean type gives an adapter that accepts JSON null, unlike the primitive boolean
   * used for is_stock_available in RateResponseJsonAdapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "available")

  /**
   * One adapter serves both code and name, and both must be non-null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  private val nullableListOfRateResponseAdapter: JsonAdapter<List<RateResponse.RateResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RateResponse.RateResponse::class.java), emptySet(),
      "rates")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "symbol")

  /**
   * units is a Double, so a JSON number such as 1 is read as 1.0. A missing or null value is an
   * error.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "units")

  public override fun toString(): String = "GeneratedJsonAdapter(RateResponse.CurrencyResponse)"

  public override fun fromJson(reader: JsonReader): RateResponse.CurrencyResponse {
    var _reader = reader
    var available: Boolean? = null
    var code: String? = null
    var name: String? = null
    var rates: List<RateResponse.RateResponse>? = null
    var symbol: String? = null
    var units: Double? = null
    var icon: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      // Unknown names are skipped together with their values, so the payload can carry fields this
      // class does not declare without breaking decoding.
      when (_reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
        0 -> available = nullableBooleanAdapter.fromJson(_reader)
        1 -> code = stringAdapter.fromJson(_reader)
            ?: throw Util.unexpectedNull("code", "code", _reader)
        2 -> name = stringAdapter.fromJson(_reader)
            ?: throw Util.unexpectedNull("name", "name", _reader)
        3 -> rates = nullableListOfRateResponseAdapter.fromJson(_reader)
        4 -> symbol = nullableStringAdapter.fromJson(_reader)
        5 -> units = doubleAdapter.fromJson(_reader)
            ?: throw Util.unexpectedNull("units", "units", _reader)
        6 -> icon = nullableStringAdapter.fromJson(_reader)
        else -> {
        }
      }
    }
    _reader.endObject()
    // Required checks happen only here, after the object is fully read. For example, an object
    // with code and name but no units throws a missing-property error for units.
    return RateResponse.CurrencyResponse(
        available = available,
        code = code ?: throw Util.missingProperty("code", "code", _reader),
        name = name ?: throw Util.missingProperty("name", "name", _reader),
        rates = rates,
        symbol = symbol,
        units = units ?: throw Util.missingProperty("units", "units", _reader),
        icon = icon
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RateResponse.CurrencyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the seven names in this order, regardless of the order they were read in.
    writer.beginObject()
    writer.name("available")
    nullableBooleanAdapter.toJson(writer, value_.available)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("rates")
    nullableListOfRateResponseAdapter.toJson(writer, value_.rates)
    writer.name("symbol")
    nullableStringAdapter.toJson(writer, value_.symbol)
    writer.name("units")
    doubleAdapter.toJson(writer, value_.units)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }
}
