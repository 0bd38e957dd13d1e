/*
 * Lists eight document kinds with string values, the five certificate kinds prefixed certificate.
 * in value, and converts a nullable CertificateType into one of them.
 */
package com.qualeto.android.core.analytics

import com.qualeto.android.domain.entity.statements.CertificateType

enum class DocType(val value: String) {
    Statement("statement"),
    CertificateAccountOpening("certificate.account_opening"),
    CertificateAccountAvailability("certificate.account_availability"),
    CertificateTurnover("certificate.turnover"),
    CertificateBalance("certificate.balance"),
    CertificateAccountStatus("certificate.account_status"),
    SignaturesAbsence("signatures_absence"),
    SALARY_APPLICATION("salary_application");

    companion object {
        /**
         * A null type stands for a plain statement and maps to Statement; every CertificateType
         * constant has its own branch, and since this when is an expression with no else, adding a
         * constant to CertificateType stops compilation until a branch is added here. Example:
         * ACCOUNTS_STATE gives CertificateAccountStatus, whose value is
         * certificate.account_status.
         */
        fun fromCertificateType(type: CertificateType?): DocType {
            return when (type) {
                null -> Statement
                CertificateType.ACCOUNT_OPENING -> CertificateAccountOpening
                CertificateType.ACCOUNTS_AVAILABILITY -> CertificateAccountAvailability
                CertificateType.TURNOVER -> CertificateTurnover
                CertificateType.BALANCE -> CertificateBalance
                CertificateType.ACCOUNTS_STATE -> CertificateAccountStatus
                CertificateType.CARD_SIGNATURE_ABSENCE -> SignaturesAbsence
                CertificateType.SALARY_APPLICATION -> SALARY_APPLICATION
            }
        }
    }
}
