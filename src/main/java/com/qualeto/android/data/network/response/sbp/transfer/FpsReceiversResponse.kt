/*
 * Wraps the details list and result_code of a response and converts the list into SbpReceivers.
 */
package com.qualeto.android.data.network.response.sbp.transfer

import com.qualeto.android.domain.entity.sbp.SbpReceivers
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class FpsReceiversResponse(
    @Json(name = "details")
    val details: List<Detail>?,
    @Json(name = "result_code")
    val resultCode: String?
): Transformer<SbpReceivers> {

    /**
     * A null list gives SbpReceivers(null) and an empty one gives an empty list; resultCode is not
     * passed on.
     */
    override fun transform(): SbpReceivers {
        return SbpReceivers(details?.map { it.transform() })
    }

}
