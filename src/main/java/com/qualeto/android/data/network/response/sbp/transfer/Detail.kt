/*
 * Pairs nested bank details with recipient_pam and is_default and converts them into the domain
 * Detail entity.
 */
package com.qualeto.android.data.network.response.sbp.transfer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class Detail(
    @Json(name = "bank_details")
    val bankDetails: BankDetails?,
    @Json(name = "recipient_pam")
    val recipientPam: String?,
    @Json(name = "is_default")
    val isDefault: Boolean?
): Transformer<com.qualeto.android.domain.entity.sbp.Detail> {

    /**
     * The full name avoids a clash with this class's own name; bankDetails converts only when
     * present, else null.
     */
    override fun transform(): com.qualeto.android.domain.entity.sbp.Detail {
        return com.qualeto.android.domain.entity.sbp.Detail(bankDetails?.transform(), recipientPam, isDefault)
    }

}
