/*
 * Models the JSON bank-list reply and maps it to domain bank records: the outer object runs each
 * nested Bank through its own transform, while resultCode is carried but not used by that mapping.
 */
package com.qualeto.android.data.network.response.sbp.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.sbp.SbpBankInfo
import transform.Transformer

@JsonClass(generateAdapter = true)
data class EvmeBexBankListResponse(
    @Json(name = "banks")
    val banks: List<Bank>?,

    @Json(name = "result_code")
    val resultCode: String?
) : Transformer<List<SbpBankInfo>> {

    @JsonClass(generateAdapter = true)
    data class Bank(
        @Json(name = "active")
        val active: Boolean?,

        @Json(name = "icon")
        val icon: String?,

        @Json(name = "id")
        val id: String?,

        @Json(name = "name")
        val name: String?
    ) : Transformer<SbpBankInfo> {
        override fun transform() = SbpBankInfo(
            active = active,
            icon = icon,
            bankId = id,
            name = name
        )
    }

    /**
     * A missing or null banks array yields an empty list instead of null, and each entry keeps its
     * nullable fields unchanged.
     */
    override fun transform() = banks?.map { bank -> bank.transform() } ?: emptyList()
}
