/*
 * Describes one validation failure with an optional code, message and failed field. It maps that
 * field to a group number for two layouts. groupIndex places fields in groups 0 to 4, and
 * shortGroupIndex places them in groups 0 to 2. Both getters recompute from field on every read.
 */
package com.qualeto.android.domain.entity.payment.validation

/**
 * All three values may be null. A null field matches no list and falls to group 0 in both getters.
 */
class ValidationError(val code: String?, val message: String?, val field: FailedField?) {

    enum class FailedField {
        DST_NAME,
        DST_INN,
        DST_KPP,
        DST_BIC,
        DST_ACCOUNT,
        AMOUNT,
        PURPOSE,
        DST_OKATO,
        TAX_NUMBER,
        TAX_DATE,
        TAX_PERIOD,
        REASON,
        UIN,
        KBK,
        SRC_INN,
        SRC_NAME,
        SRC_KPP,
        TAX_PAYER_STATUS,
        TYPE_OF_INCOME,
        DST_BANK_NAME,
        DST_BANK_CS,
        UNKNOWN
    }

    /**
     * Example: TAX_DATE gives 3, while DST_OKATO gives 0. TYPE_OF_INCOME, UNKNOWN and null match
     * no list and also give 0, so they share a group with the destination name fields.
     */
    val groupIndex: Int
        get() = when {
            this.field in listOf(
                FailedField.DST_NAME,
                FailedField.DST_INN,
                FailedField.DST_KPP,
                FailedField.DST_OKATO
            ) -> 0
            this.field in listOf(
                FailedField.DST_ACCOUNT,
                FailedField.DST_BIC,
                FailedField.DST_BANK_NAME,
                FailedField.DST_BANK_CS
            ) -> 1
            this.field in listOf(
                FailedField.TAX_PAYER_STATUS,
                FailedField.SRC_INN,
                FailedField.SRC_KPP,
                FailedField.SRC_NAME
            ) -> 2
            this.field in listOf(
                FailedField.UIN,
                FailedField.KBK,
                FailedField.REASON,
                FailedField.TAX_PERIOD,
                FailedField.TAX_NUMBER,
                FailedField.TAX_DATE
            ) -> 3
            // AMOUNT and PURPOSE form the last group, 4.
            this.field in listOf(FailedField.AMOUNT, FailedField.PURPOSE) -> 4
            else -> 0
        }

    /**
     * DST_OKATO is absent here and falls to 0 through else. The source and tax fields also give 0,
     * so KBK is 3 in groupIndex but 0 here. TYPE_OF_INCOME joins AMOUNT and PURPOSE in group 2.
     */
    val shortGroupIndex: Int
        get() = when {
            this.field in listOf(
                FailedField.DST_NAME,
                FailedField.DST_INN,
                FailedField.DST_KPP
            ) -> 0
            this.field in listOf(
                FailedField.DST_ACCOUNT,
                FailedField.DST_BIC,
                FailedField.DST_BANK_NAME,
                FailedField.DST_BANK_CS
            ) -> 1
            this.field in listOf(
                FailedField.AMOUNT,
                FailedField.PURPOSE,
                FailedField.TYPE_OF_INCOME
            ) -> 2
            else -> 0
        }

}
