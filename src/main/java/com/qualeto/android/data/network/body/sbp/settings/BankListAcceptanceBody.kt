/*
 * Request body carrying a nullable list of banks, typed with the Bank model nested in
 * EvmeBexBankListResponse and written under banks.
 */
package com.qualeto.android.data.network.body.sbp.settings

import com.qualeto.android.data.network.response.sbp.settings.EvmeBexBankListResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankListAcceptanceBody(
  @Json(name = "banks") val banks: List<EvmeBexBankListResponse.Bank>?,
)
