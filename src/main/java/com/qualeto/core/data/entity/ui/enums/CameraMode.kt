/*
 * Two-valued mode, Show or Hide, with no other state defined.
 */
package com.qualeto.core.data.entity.ui.enums

enum class CameraMode {
    Show, Hide
}
