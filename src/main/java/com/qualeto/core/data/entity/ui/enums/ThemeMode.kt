/*
 * Two theme modes, DARK and LIGHT, with no system-default value defined.
 */
package com.qualeto.core.data.entity.ui.enums

enum class ThemeMode {
    DARK, LIGHT
}
