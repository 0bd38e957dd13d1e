/*
 * Holds one code entry, kvvo and title, and maps it onto the app-level Code. That class is aliased
 * BankCode because this class shares its name.
 */
package com.qualeto.android.data.network.response.sbp.global

import app.bank.Code as BankCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class Code(
    @Json(name = "kvvo")
    val kvvo: String?,
    @Json(name = "title")
    val title: String?,
) : Transformer<BankCode> {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy, and
     * transform drops it.
     */
    var isChecked: Boolean = false

    override fun transform(): BankCode {
        return BankCode(
            kvvo = kvvo,
            title = title
        )
    }
}
