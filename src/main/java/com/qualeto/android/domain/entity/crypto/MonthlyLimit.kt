/*
 * Pairs a limit's display text with its alignment.
 */
package com.qualeto.android.domain.entity.crypto

data class MonthlyLimit(
    val text: String,
    val alignment: Alignment,
) {

    enum class Alignment {
        LEADING, CENTER;
    }
}
