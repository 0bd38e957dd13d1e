/*
 * Converts RateResponse to and from JSON with Moshi, handing each field to a sub-adapter that is
 * obtained once from the Moshi instance at construction. fromJson accepts the object's names in
 * any order, matches them against options and keeps the values in local nullable variables. It
 * builds RateResponse only after endObject, so required fields are checked once the whole object
 * has been read. toJson writes all seven names in a fixed order.
 */
package com.qualeto.android.data.network.response.elterel.contracts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date
import com.squareup.moshi.Types

public class RateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RateResponse>() {
  /**
   * The order of these names fixes the indices that selectName returns in fromJson: 0 is
   * currencies and 6 is digital_currencies_message_icon. Adding or reordering a name means
   * updating the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currencies",
      "is_stock_available", "result_code", "timestamp", "digital_currencies",
      "digital_currencies_message", "digital_currencies_message_icon")

  /**
   * Shared by currencies and digital_currencies. Each element is decoded by whatever adapter the
   * Moshi instance resolves for CurrencyResponse, such as
   * RateResponse_CurrencyResponseJsonAdapter.
   */
  private val nullableListOfCurrencyResponseAdapter: JsonAdapter<List<RateResponse.CurrencyResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RateResponse.CurrencyResponse::class.java), emptySet(),
      "currencies")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isStockAvailable")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  /**
   * Moshi has no built-in Date adapter, so constructing this adapter fails unless the Moshi
   * instance has one registered.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "timestamp")

  public override fun toString(): String = "GeneratedJsonAdapter(RateResponse)"

  public override fun fromJson(reader: JsonReader): RateResponse {
    var _reader = reader
    var currencies: List<RateResponse.CurrencyResponse>? = null
    var isStockAvailable: Boolean? = null
    var resultCode: String? = null
    var timestamp: Date? = null
    var digitalCurrencies: List<RateResponse.CurrencyResponse>? = null
    var digitalCurrenciesMessage: String? = null
    var digitalCurrenciesMessageIcon: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      // A name not in options yields -1 and its value is skipped, so extra fields are tolerated. A
      // repeated name overwrites the earlier value.
      when (_reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
        0 -> currencies = nullableListOfCurrencyResponseAdapter.fromJson(_reader)
        // An explicit JSON null for a non-null property is rejected here, and the error names both
        // the Kotlin name and the JSON name.
        1 -> isStockAvailable = booleanAdapter.fromJson(_reader)
            ?: throw Util.unexpectedNull("isStockAvailable", "is_stock_available", _reader)
        2 -> resultCode = nullableStringAdapter.fromJson(_reader)
        3 -> timestamp = dateAdapter.fromJson(_reader)
            ?: throw Util.unexpectedNull("timestamp", "timestamp", _reader)
        4 -> digitalCurrencies = nullableListOfCurrencyResponseAdapter.fromJson(_reader)
        5 -> digitalCurrenciesMessage = nullableStringAdapter.fromJson(_reader)
        6 -> digitalCurrenciesMessageIcon = nullableStringAdapter.fromJson(_reader)
        else -> {
        }
      }
    }
    _reader.endObject()
    // Optional fields absent from the JSON stay null, while an absent is_stock_available or
    // timestamp throws a missing-property error.
    return RateResponse(
        currencies = currencies,
        isStockAvailable = isStockAvailable ?: throw Util.missingProperty("isStockAvailable",
            "is_stock_available", _reader),
        resultCode = resultCode,
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", _reader),
        digitalCurrencies = digitalCurrencies,
        digitalCurrenciesMessage = digitalCurrenciesMessage,
        digitalCurrenciesMessageIcon = digitalCurrenciesMessageIcon
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currencies")
    // Nullable fields are still named and passed on. Whether a null pair appears in the output
    // depends on the writer's serializeNulls setting.
    nullableListOfCurrencyResponseAdapter.toJson(writer, value_.currencies)
    writer.name("is_stock_available")
    booleanAdapter.toJson(writer, value_.isStockAvailable)
    writer.name("result_code")
    nullableStringAdapter.toJson(writer, value_.resultCode)
    writer.name("timestamp")
    dateAdapter.toJson(writer, value_.timestamp)
    writer.name("digital_currencies")
    nullableListOfCurrencyResponseAdapter.toJson(writer, value_.digitalCurrencies)
    writer.name("digital_currencies_message")
    nullableStringAdapter.toJson(writer, value_.digitalCurrenciesMessage)
    writer.name("digital_currencies_message_icon")
    nullableStringAdapter.toJson(writer, value_.digitalCurrenciesMessageIcon)
    writer.endObject()
  }
}
