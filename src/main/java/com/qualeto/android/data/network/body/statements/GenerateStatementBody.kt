/*
 * Request body for statement generation; every field is nullable, and its adapter reads a missing
 * key as null.
 */
package com.qualeto.android.data.network.body.statements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateStatementBody(
    @Json(name = "account_number")
    val accountNumber: String?,
    @Json(name = "date_from")
    val dateFrom: String?,
    @Json(name = "date_till")
    val dateTill: String?,
    @Json(name = "format")
    val format: String?,
    @Json(name = "include_payments")
    val includePayments: Boolean?,
)
