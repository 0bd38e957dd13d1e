/*
 * Converts WalletsResponse to and from JSON with Moshi's streaming reader and writer. The
 * constructor gets one delegate adapter per property from the given Moshi instance, once. fromJson
 * matches each key against options and collects values into nullable locals. It builds the object
 * only after the whole JSON object is consumed, failing if any of the three keys is missing or
 * null. toJson writes the three keys in a fixed order.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WalletsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WalletsResponse>() {
  /**
   * Each name's position here is the branch number in fromJson's when, so reordering this list
   * means reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result_code",
      "equivalent_currency", "wallets")

  private val resultCodeAdapter: JsonAdapter<ResultCode> = moshi.adapter(ResultCode::class.java,
      emptySet(), "resultCode")

  private val equivalentCurrencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "equivalentCurrency")

  /**
   * Each element of the wallets array is decoded by the WalletResponse adapter that Moshi resolves
   * for this list type.
   */
  private val walletsAdapter: JsonAdapter<List<WalletsResponse.WalletResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WalletsResponse.WalletResponse::class.java), emptySet(), "wallets")

  override fun fromJson(reader: JsonReader): WalletsResponse {
    // These locals stay null until their key is seen, which is how a missing key is detected after
    // the loop.
    var resultCode: ResultCode? = null
    var equivalentCurrency: String? = null
    var wallets: List<WalletsResponse.WalletResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position in options or -1, so keys may arrive in any order, and a
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here with unexpectedNull, separately from a key that
        // is absent.
        0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
            "result_code", reader)
        1 -> equivalentCurrency = equivalentCurrencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("equivalentCurrency",
            "equivalent_currency", reader)
        2 -> wallets = walletsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wallets", "wallets",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is skipped together with its value, whatever its shape, so extra fields
          // don't break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so an object with result_code and wallets but no
    // equivalent_currency throws missingProperty for equivalentCurrency.
    return WalletsResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
        equivalentCurrency = equivalentCurrency ?: throw Util.missingProperty("equivalentCurrency",
            "equivalent_currency", reader),
        wallets = wallets ?: throw Util.missingProperty("wallets", "wallets", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WalletsResponse?) {
    if (value_ == null) {
      // A null value can't be written as an object here, and wrapping the adapter with nullSafe()
      // is the way to allow it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this order every time, regardless of the order they were read in.
    writer.beginObject()
    writer.name("result_code")
    resultCodeAdapter.toJson(writer, value_.resultCode)
    writer.name("equivalent_currency")
    equivalentCurrencyAdapter.toJson(writer, value_.equivalentCurrency)
    writer.name("wallets")
    walletsAdapter.toJson(writer, value_.wallets)
    writer.endObject()
  }

  /**
   * Label returned when the adapter is printed.
   */
  override fun toString(): String = "GeneratedJsonAdapter(WalletsResponse)"
}
