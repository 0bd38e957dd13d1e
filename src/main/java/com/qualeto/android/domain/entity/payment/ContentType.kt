/*
 * Ties each content kind to a fixed lowercase string kept in value.
 */
package com.qualeto.android.domain.entity.payment

enum class ContentType(val value: String) {
    REQUISITES("requisites"),
    SBP("sbp")
}
