/*
 * Two PIN code modes, DEFAULT and REISSUE, with nothing else defined.
 */
package com.qualeto.core.data.entity.ui.enums

enum class PinCodeMode {
    DEFAULT, REISSUE
}
