/*
 * Holds the outcome of validating a payment: one ValidationResult payload plus an optional list of
 * ValidationError. The sealed ValidationResult has three cases. Requisites and Budget carry the
 * fields of each payment kind, and Unknown stands for a result that fits neither. Callers pick the
 * case with a when over the sealed class, which needs no else branch.
 */
package com.qualeto.android.domain.entity.payment.validation

import com.qualeto.android.domain.entity.payment.PartnerType
import app.payment.model.StringPairParcel

/**
 * errors may be null or an empty list, so callers must handle both as "no errors".
 */
data class ValidationData(
    val data: ValidationResult, val errors: List<ValidationError>?
) {

    sealed class ValidationResult

    data class Requisites(
        val srcAccount: String,
        val dstAccount: String?,
        val dstAccountType: AccountType?,
        val dstBic: String?,
        val dstBankCs: String?,
        val dstBankName: String?,
        val dstName: String,
        val dstInn: String?,
        val dstKpp: String?,
        val incomeTypeCodes: List<IncomeTypeCode>?
    ) : ValidationResult() {

        data class IncomeTypeCode(
            val key: String?,
            val title: String,
            val description: String
        ) {
            /**
             * Declared in the body, so equals, hashCode, copy and toString ignore it. Two codes
             * that differ only in selection compare equal, and copy() resets it to false.
             */
            var selected: Boolean = false
        }

        enum class AccountType {
            FL,
            IP,
            LEGAL
        }

    }

    /**
     * Only dstInn, forThirdPerson and sourceAccountData are non-null. Every other field may be
     * absent.
     */
    data class Budget(
        val partnerType: PartnerType?,
        val dstInn: String,
        val dstKpp: String?,
        val okato: String?,
        val dstName: String?,
        val dstBankName: String?,
        val dstBic: String?,
        val dstBankCs: String?,
        val dstAccount: String?,
        val availableTaxPayerStatus: List<StringPairParcel>?,
        val taxPayerStatus: String?,
        val forThirdPerson: Boolean,
        val srcInn: String?,
        val srcKpp: String?,
        val srcName: String?,
        val sourceAccountData: SourceAccountData,
        val availableReasons: List<StringPairParcel>?,
        val availableDocumentTypes: List<StringPairParcel>?,
        val uin: String?,
        val kbk: String?,
        val reason: String?,
        val taxPeriod: String?,
        val taxNumber: String?,
        val documentType: String?,
        val taxDate: String?
    ) : ValidationResult() {

        /**
         * All four values are required, so a source account can only be built with each one
         * present.
         */
        data class SourceAccountData(
            val inn: String,
            val kpp: String,
            val name: String,
            val taxStatus: String
        )

    }

    /**
     * A single instance with type-based equality and a readable toString.
     */
    data object Unknown : ValidationResult()

}
