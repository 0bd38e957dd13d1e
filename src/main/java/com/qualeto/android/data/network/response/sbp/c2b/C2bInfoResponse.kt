/*
 * Holds the qr and result_code fields of a reply and turns them into a pair of a domain result
 * code and a C2bInfo.
 */
package com.qualeto.android.data.network.response.sbp.c2b

import com.qualeto.android.domain.entity.sbp.c2b.C2bInfoResultCode
import com.qualeto.core.data.entity.network.base.ResultCode
import kotlin.Pair
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.qualeto.android.domain.entity.sbp.c2b.C2bInfo
import transform.Transformer

@JsonClass(generateAdapter = true)
data class C2bInfoResponse(

    @Json(name = "qr")
    val qr: Qr?,

    @Json(name = "result_code")
    val resultCode: ResultCode?,

    ) :
    Transformer<Pair<C2bInfoResultCode?, C2bInfo>> {

    /**
     * A null resultCode gives a null code; otherwise the C2bInfoResultCode constant with the same
     * name is chosen.
     */
    override fun transform(): Pair<C2bInfoResultCode?, C2bInfo> {

        // Throws NoSuchElementException when the code has no domain counterpart
        val code = resultCode?.let { res ->
            C2bInfoResultCode.values().first { it.name == res.name }
        }
        // Built even when qr is null, then holding a null qr.
        val qrCode = C2bInfo(
            qr = qr?.transform()
        )

        return Pair(code, qrCode)
    }


}
