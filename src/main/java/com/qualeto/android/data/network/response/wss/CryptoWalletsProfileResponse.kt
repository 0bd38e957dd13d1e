/*
 * Models a crypto wallet profile message. The outer object holds params, which holds a list of
 * wallets and an equivalent currency string. Each wallet has an overall balance and a list of
 * per-currency balances. transform() works top-down: the response delegates to
 * CryptoWalletsProfile, which transforms each wallet, and each wallet converts its AmountResponse
 * values. The end result is a pair of the wallet infos and the equivalent currency string.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer
import app.crypto.model.CryptoWalletInfo

@JsonClass(generateAdapter = true)
data class CryptoWalletsProfileResponse(
  @Json(name = "params")
  val params: CryptoWalletsProfile
) : Transformer<Pair<List<CryptoWalletInfo>, String>> {
  /**
   * Delegates entirely to params, so the outer type adds nothing to the result.
   */
  override fun transform(): Pair<List<CryptoWalletInfo>, String> = params.transform()

  @JsonClass(generateAdapter = true)
  data class CryptoWalletBalanceInfoResponse(
    @Json(name = "equivalent_balance")
    val equivalentBalance: Double,
    @Json(name = "original_balance")
    val originalBalance: AmountResponse
  ) : Transformer<CryptoWalletInfo.CryptoWalletBalanceInfo> {
    override fun transform(): CryptoWalletInfo.CryptoWalletBalanceInfo {
      val amount = originalBalance.transform()
      return CryptoWalletInfo.CryptoWalletBalanceInfo(
          equivalentBalance,
          amount
      )
    }
  }

  @JsonClass(generateAdapter = true)
  data class CryptoWalletInfoResponse(
    @Json(name = "wallet_id")
    val walletId: String,
    @Json(name = "overall_balance")
    val overallBalance: AmountResponse,
    @Json(name = "currency")
    val currency: List<CryptoWalletBalanceInfoResponse>
  ) : Transformer<CryptoWalletInfo> {
    /**
     * This builds each CryptoWalletBalanceInfo inline instead of calling
     * CryptoWalletBalanceInfoResponse.transform. Both paths produce the same object, so a change
     * to one should be mirrored in the other.
     */
    override fun transform(): CryptoWalletInfo {
      val amount = overallBalance.transform()
      val list = currency.map {
        CryptoWalletInfo.CryptoWalletBalanceInfo(
            it.equivalentBalance,
            it.originalBalance.transform()
        )
      }
      // ArrayList(list) gives CryptoWalletInfo its own copy of the mapped list.
      return CryptoWalletInfo(
          walletId,
          amount,
          ArrayList(list)
      )
    }

  }

  @JsonClass(generateAdapter = true)
  data class CryptoWalletsProfile(
    @Json(name = "wallets")
    val wallets: List<CryptoWalletInfoResponse>,
    @Json(name = "equivalent_currency")
    val equivalentCurrency: String
  ) : Transformer<Pair<List<CryptoWalletInfo>, String>> {
    override fun transform(): Pair<List<CryptoWalletInfo>, String> {
      // Wallets keep their JSON array order, and an empty wallets array yields an empty list.
      val collection = wallets.map {
        it.transform()
      }
      return collection to equivalentCurrency
    }

  }
}
