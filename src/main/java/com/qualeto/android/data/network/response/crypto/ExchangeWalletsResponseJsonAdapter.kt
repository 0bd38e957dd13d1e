/*
 * Converts the exchange-wallets JSON object to ExchangeWalletsResponse and back with Moshi. The
 * constructor builds the per-type adapters once from the given Moshi, and every call reuses them.
 * fromJson reads the object's keys in a single pass and matches each key to an index in options.
 * It passes each value to its adapter and keeps the result in a local nullable variable. After the
 * object closes, all four properties must be present. toJson writes the same four keys in a fixed
 * order.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ExchangeWalletsResponseJsonAdapter(moshi: Moshi): JsonAdapter<ExchangeWalletsResponse>() {
  /**
   * The position of each name fixes the index that selectName returns: 0 for "reulst_code" up to 3
   * for "can_swap_wallets". Reordering this list without renumbering the when branches in fromJson
   * would send values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reulst_code",
      "debit_wallet", "credit_wallet", "can_swap_wallets")

  private val resultCodeAdapter: JsonAdapter<ResultCode> =
      moshi.adapter(ResultCode::class.java, emptySet(), "resultCode")

  /**
   * Used for both the debit_wallet and credit_wallet keys, since both hold the same wallet type.
   */
  private val debitWalletAdapter:
      JsonAdapter<WalletsOnCurrencyResponse.WalletOnCurrencyResponse> =
      moshi.adapter(WalletsOnCurrencyResponse.WalletOnCurrencyResponse::class.java, emptySet(),
      "debitWallet")

  private val canSwapWalletsAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "canSwapWallets")

  override fun fromJson(reader: JsonReader): ExchangeWalletsResponse {
    reader.beginObject()
    var resultCode: ResultCode? = null
    var debitWallet: WalletsOnCurrencyResponse.WalletOnCurrencyResponse? = null
    var creditWallet: WalletsOnCurrencyResponse.WalletOnCurrencyResponse? = null
    var canSwapWallets: Boolean? = null
    // Keys may arrive in any order, and a repeated key overwrites the value read earlier.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null fails here with unexpectedNull. A key that is
        // absent is caught only after the loop.
        0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("resultCode", "reulst_code", reader)
        1 -> debitWallet = debitWalletAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("debitWallet", "debit_wallet", reader)
        2 -> creditWallet = debitWalletAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("creditWallet", "credit_wallet", reader)
        3 -> canSwapWallets = canSwapWalletsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("canSwapWallets", "can_swap_wallets", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so an object holding only debit_wallet and credit_wallet
    // fails on resultCode first.
    return ExchangeWalletsResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode",
            "reulst_code", reader),
        debitWallet = debitWallet ?: throw Util.missingProperty("debitWallet",
            "debit_wallet", reader),
        creditWallet = creditWallet ?: throw Util.missingProperty("creditWallet",
            "credit_wallet", reader),
        canSwapWallets = canSwapWallets ?: throw Util.missingProperty(
            "canSwapWallets", "can_swap_wallets", reader))
  }

  /**
   * Writing a null value throws, so callers that need null output must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ExchangeWalletsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reulst_code")
    resultCodeAdapter.toJson(writer, value_.resultCode)
    writer.name("debit_wallet")
    debitWalletAdapter.toJson(writer, value_.debitWallet)
    writer.name("credit_wallet")
    debitWalletAdapter.toJson(writer, value_.creditWallet)
    writer.name("can_swap_wallets")
    canSwapWalletsAdapter.toJson(writer, value_.canSwapWallets)
    writer.endObject()
  }

  /**
   * The capacity of 45 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 23
   * for the type name and 1 for ")".
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ExchangeWalletsResponse").append(')')
  }
}
