package com.qualeto.android.core.analytics

/**
 * Pairs each code format, QR, AZTEC and DATA_MATRIX, with a lowercase string.
 */
enum class QrType(val value: String) {
    QR("qr"),
    AZTEC("aztec"),
    DATA_MATRIX("data_matrix");

    companion object
}
