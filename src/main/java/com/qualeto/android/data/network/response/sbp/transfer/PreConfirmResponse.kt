/*
 * Carries recipient_pam and result_code from a response and converts them into PreConfirm.
 */
package com.qualeto.android.data.network.response.sbp.transfer

import com.qualeto.android.domain.entity.sbp.PreConfirm
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class PreConfirmResponse(
    @Json(name = "recipient_pam")
    val recipientPam: String?,
    @Json(name = "result_code")
    val resultCode: String?
): Transformer<PreConfirm> {

    /**
     * Only recipientPam reaches PreConfirm; resultCode stays here.
     */
    override fun transform(): PreConfirm {
        return PreConfirm(recipientPam)
    }

}
