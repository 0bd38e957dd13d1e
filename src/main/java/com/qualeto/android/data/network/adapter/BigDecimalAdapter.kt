/*
 * Moshi adapters that read a JSON string into a BigDecimal and write a BigDecimal back as its
 * string form, passing null through.
 */
package com.qualeto.android.data.network.adapter

import java.math.BigDecimal
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BigDecimalAdapter {
    @FromJson
    fun fromJson(value: String): BigDecimal = BigDecimal(value)

    @ToJson
    fun toJson(value: BigDecimal?): String? {
        return value?.toString()
    }
}
