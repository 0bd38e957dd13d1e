/*
 * Four fixed constants naming navigation graphs; the enum holds no logic.
 */
package com.qualeto.android.core.navigation.entity

enum class NavGraph {
    HOME,
    PAYMENTS,
    SERVICES,
    PROFILE
}
