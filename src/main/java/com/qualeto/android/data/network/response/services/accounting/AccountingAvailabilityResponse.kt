/*
 * Models the availability reply, which carries only a result code; transform reports true only
 * when that code equals SUCCESS, so a missing code means false.
 */
package com.qualeto.android.data.network.response.services.accounting

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
class AccountingAvailabilityResponse(
    @Json(name = "result_code") val resultCode: ResultCode?
) : Transformer<Boolean> {

    override fun transform(): Boolean {
        return resultCode == ResultCode.SUCCESS
    }
}
