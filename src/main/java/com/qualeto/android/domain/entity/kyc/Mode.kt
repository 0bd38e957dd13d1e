/*
 * Defines three fixed modes, CRYPTO, ORS and FL, as enum constants.
 */
package com.qualeto.android.domain.entity.kyc

enum class Mode {
    CRYPTO, ORS, FL
}
