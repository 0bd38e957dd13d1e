package com.qualeto.android.data.network.response.statements

/**
 * Локаль
 */
enum class CertificateLocale(
    val value: String,
) {

    /**
     * Русский
     */
    RU(value = "RU"),

    /**
     * Английский
     */
    EN(value = "EN"),
}
