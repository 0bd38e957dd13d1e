package com.qualeto.android.domain.entity.auth

/**
 * Lists the two authentication modes the code distinguishes.
 */
enum class AuthMode {
    DEFAULT,
    RKO,
}
