/*
 * Three display states of a sticky date decoration: normal, pressed and selected.
 */
package com.qualeto.core.data.entity.ui.enums.decoration

enum class StickyDateDecorationStatus {
    NORMAL, PRESSED, SELECTED
}
