/*
 * Moshi adapter for one per-currency balance entry, which has two required keys:
 * equivalent_balance and original_balance. fromJson matches the keys by index, reads the number
 * and the nested AmountResponse through delegates and ignores unknown keys. It throws if either
 * key is absent. toJson writes the two keys in the same order as the options table.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.data.network.response.wss.CryptoWalletsProfileResponse.CryptoWalletBalanceInfoResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CryptoWalletsProfileResponse_CryptoWalletBalanceInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CryptoWalletBalanceInfoResponse>() {
  /**
   * Index 0 is equivalent_balance and index 1 is original_balance, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("equivalent_balance",
      "original_balance")

  /**
   * Double::class.java here is the primitive double class, unlike the javaObjectType used for
   * nullable numbers in the balance adapter. nextDouble also parses a quoted numeric string, such
   * as "12.5".
   */
  private val equivalentBalanceAdapter: JsonAdapter<Double> =
      moshi.adapter<Double>(Double::class.java, emptySet(), "equivalentBalance")

  /**
   * AmountResponse is read through whatever adapter Moshi resolves for that class.
   */
  private val originalBalanceAdapter: JsonAdapter<AmountResponse> =
      moshi.adapter<AmountResponse>(AmountResponse::class.java, emptySet(), "originalBalance")

  override fun fromJson(reader: JsonReader): CryptoWalletBalanceInfoResponse {
    // These locals are nullable only so the code can tell after the loop whether each key was
    // seen.
    var equivalentBalance: Double? = null
    var originalBalance: AmountResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value.
          equivalentBalance = equivalentBalanceAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("equivalentBalance", "equivalent_balance", reader)
        }
        1 -> {
          originalBalance = originalBalanceAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("originalBalance", "original_balance", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"equivalent_balance":3.2} ends the loop with originalBalance still null, so
    // the throw names original_balance.
    return CryptoWalletBalanceInfoResponse(
        equivalentBalance = equivalentBalance ?: throw Util.missingProperty("equivalentBalance",
            "equivalent_balance", reader),
        originalBalance = originalBalance ?: throw Util.missingProperty("originalBalance",
            "original_balance", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CryptoWalletBalanceInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("equivalent_balance")
    // The non-null Double is passed straight to the delegate, so no null case arises when writing.
    equivalentBalanceAdapter.toJson(writer, value_.equivalentBalance)
    writer.name("original_balance")
    originalBalanceAdapter.toJson(writer, value_.originalBalance)
    writer.endObject()
  }

  override fun toString(): String = buildString(82) {
      append("GeneratedJsonAdapter(").append("CryptoWalletsProfileResponse.CryptoWalletBalanceInfoResponse").append(')') }
}
