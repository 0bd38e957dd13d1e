/*
 * Holds a parsed bank-list reply and turns it into domain bank entries, one per listed bank, in
 * list order.
 */
package com.qualeto.android.data.network.response.sbp.me2me

import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class FpsMe2MeBankResponse(
    @Json(name = "banks")
    val banks: List<Me2MeBankResponse>?,
    @Json(name = "result_code")
    val resultCode: String?,
) : Transformer<List<Me2MeBank>> {
    override fun transform(): List<Me2MeBank> {
        // A missing or null banks list gives an empty list, never null.
        return banks?.map { it.transform() } ?: emptyList()
    }
}
