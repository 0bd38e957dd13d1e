/*
 * Certificate kinds, each paired with a lowercase snake_case string value; Certificate parcels the
 * constant name rather than this value.
 */
package com.qualeto.android.domain.entity.statements

enum class CertificateType(val value: String) {
    ACCOUNT_OPENING("account_opening"),
    BALANCE("balance"),
    TURNOVER("turnover"),
    ACCOUNTS_AVAILABILITY("accounts_availability"),
    ACCOUNTS_STATE("accounts_state"),
    CARD_SIGNATURE_ABSENCE("card_signature_absence"),
    SALARY_APPLICATION("salary_application");

    companion object
}
