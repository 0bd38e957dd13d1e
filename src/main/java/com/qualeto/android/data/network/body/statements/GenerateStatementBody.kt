package com.qualeto.android.data.network.body.statements

import mm.g_2
import mm.i_2

/**
 * includePayments is a nullable Boolean, so an absent key stays null rather than becoming false.
 */
@i_2(generateAdapter = true)
data class GenerateStatementBody(
    @g_2(name = "account_number")
    val accountNumber: String?,
    @g_2(name = "date_from")
    val dateFrom: String?,
    @g_2(name = "date_till")
    val dateTill: String?,
    @g_2(name = "format")
    val format: String?,
    @g_2(name = "include_payments")
    val includePayments: Boolean?,
)
