/*
 * Maps each pay status to its lowercase string value.
 */
package com.qualeto.android.domain.entity.sbp.pay

enum class SbpPayStatus(val value: String)  {
    ACTIVE("active"),
    INVALID("invalid");

    companion object

}
