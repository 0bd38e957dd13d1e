/*
 * Result of the C2b info step: SUCCESS or ALREADY_BOUND.
 */
package com.qualeto.android.domain.entity.sbp.c2b

enum class C2bInfoResultCode {
    SUCCESS,
    ALREADY_BOUND
}
