package com.qualeto.android.data.network.body.sbp.settings

import com.qualeto.android.data.network.response.sbp.settings.EvmeBexBankListResponse
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class BankListAcceptanceBody(
  @Json(name = "banks") val banks: List<EvmeBexBankListResponse.Bank>?,
)
