/*
 * Holds one address option with its city, meeting type, completeness flag and token.
 */
package com.qualeto.android.domain.entity.ors

data class Address(
    val address: String,
    val city: String,
    val type: OpeningDetails.Meeting.Type,
    val incomplete: Boolean,
    val token: String
)
