/*
 * Moshi adapter for a single wallet entry, which has three required keys: wallet_id,
 * overall_balance and currency. fromJson matches each key against the options table, reads the id
 * as a string, the overall balance as an AmountResponse and currency as a list of per-currency
 * balance entries. Each element of that list goes through the balance-entry adapter. Null values
 * fail at the key, and missing keys fail after the closing brace. toJson writes the keys back in
 * the same fixed order.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.data.network.response.wss.CryptoWalletsProfileResponse.CryptoWalletBalanceInfoResponse
import com.qualeto.android.data.network.response.wss.CryptoWalletsProfileResponse.CryptoWalletInfoResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CryptoWalletsProfileResponse_CryptoWalletInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CryptoWalletInfoResponse>() {
  /**
   * The indices 0, 1 and 2 map to wallet_id, overall_balance and currency. The when branches rely
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("wallet_id", "overall_balance",
      "currency")

  private val walletIdAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "walletId")

  private val overallBalanceAdapter: JsonAdapter<AmountResponse> =
      moshi.adapter<AmountResponse>(AmountResponse::class.java, emptySet(), "overallBalance")

  /**
   * The parameterized List type makes Moshi decode each array element with the adapter for
   * CryptoWalletBalanceInfoResponse.
   */
  private val currencyAdapter: JsonAdapter<List<CryptoWalletBalanceInfoResponse>> =
      moshi.adapter<List<CryptoWalletBalanceInfoResponse>>(Types.newParameterizedType(List::class.java,
      CryptoWalletBalanceInfoResponse::class.java), emptySet(), "currency")

  override fun fromJson(reader: JsonReader): CryptoWalletInfoResponse {
    var walletId: String? = null
    var overallBalance: AmountResponse? = null
    var currency: List<CryptoWalletBalanceInfoResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the other adapters, these branches are single expressions, but the behaviour is
        // the same: an explicit null throws with both names.
        0 -> walletId = walletIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walletId",
            "wallet_id", reader)
        1 -> overallBalance = overallBalanceAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("overallBalance", "overall_balance", reader)
        // An empty array is accepted and gives an empty list. Only a null value or a missing key
        // fails.
        2 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The order of the checks decides which error is reported. For {"currency":[]}, walletId is
    // checked first, so the error names wallet_id even though overall_balance is also missing.
    return CryptoWalletInfoResponse(
        walletId = walletId ?: throw Util.missingProperty("walletId", "wallet_id", reader),
        overallBalance = overallBalance ?: throw Util.missingProperty("overallBalance",
            "overall_balance", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    )
  }

  /**
   * A null root value is rejected. Wrap the adapter with nullSafe() to allow null.
   */
  override fun toJson(writer: JsonWriter, value_: CryptoWalletInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order no matter what order they were read in, so a
    // read-write round trip may reorder keys and drops any unknown ones.
    writer.beginObject()
    writer.name("wallet_id")
    walletIdAdapter.toJson(writer, value_.walletId)
    writer.name("overall_balance")
    overallBalanceAdapter.toJson(writer, value_.overallBalance)
    writer.name("currency")
    currencyAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }

  /**
   * The value 75 is only the initial capacity of the builder.
   */
  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("CryptoWalletsProfileResponse.CryptoWalletInfoResponse")
      append(')') }
}
