/*
 * Holds the balance payload and maps it to BankAccountBalance. All three fields are nullable, so a
 * missing or null key carries through to the model as null.
 */
package com.qualeto.android.data.network.response.wss

import app.ui.model.BankAccountBalance
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class BankAccountBalanceResponse(
  @Json(name = "account_number")
  val accountNumber: String?,
  @Json(name = "balance")
  val balance: Double?,
  @Json(name = "cashback")
  val cashback: Int?
): Transformer<BankAccountBalance> {
  /**
   * Arguments are passed by position, so changing BankAccountBalance's parameter order affects
   * this call.
   */
  override fun transform(): BankAccountBalance =
    BankAccountBalance(accountNumber, balance, cashback)
}
