/*
 * Supported certificate locales, each carrying its code as an uppercase string.
 */
package com.qualeto.android.domain.entity.statements

enum class CertificateLocale(val value: String) {
    RU("RU"), EN("EN")
}
