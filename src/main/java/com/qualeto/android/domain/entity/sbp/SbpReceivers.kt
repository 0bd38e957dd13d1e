package com.qualeto.android.domain.entity.sbp

/**
 * The banks an SBP transfer by phone can go to (or the last recipients), as FpsReceiversResponse
 * lists them. A null list means the answer carried none.
 */
data class SbpReceivers(val details: List<Detail>?)
