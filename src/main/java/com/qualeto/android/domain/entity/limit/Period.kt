/*
 * Two period values; declaration order makes DAY ordinal 0 and ONCE ordinal 1.
 */
package com.qualeto.android.domain.entity.limit

enum class Period {
    DAY, ONCE
}
