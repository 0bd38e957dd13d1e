/*
 * Holds a single camera handler constant, BARCODE, whose value is the string barcode.
 */
package com.qualeto.android.core.analytics

enum class CameraHandler(val value: String) {
    BARCODE("barcode")
}
