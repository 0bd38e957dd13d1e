/*
 * Two constants naming kinds of navigation; the enum holds no logic.
 */
package com.qualeto.android.core.navigation.entity

enum class NavType {
    SLIDE,
    SLIDE_TOP
}
