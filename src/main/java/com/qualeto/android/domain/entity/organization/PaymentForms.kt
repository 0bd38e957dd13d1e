/*
 * Bundles one payment form per kind, each pairing a Type with account categories and a recommended
 * source account. Form and BetweenAccountsForm share PaymentFormBase, so callers read type,
 * categories and recommendedSrcAccount alike; only the between-accounts form adds destination
 * data. Helpers update immutable values through copy.
 */
package com.qualeto.android.domain.entity.organization

data class PaymentForms(
    val main: Form,
    val phone2phone: Form,
    val account2card: Form,
    val requisites: Form,
    val taxes: Form,
    val tips: Form,
    val tipsToHice: Form,
    val currency: Form,
    val ens: Form,
    val accounting: Form,
    val sbpTb: Form,
    val sbpC2b: Form,
    val best2pay: Form,
    val me2me: Form,
    val cyneNix: Form,
    val betweenAccounts: BetweenAccountsForm
) {

    /**
     * Common read surface, letting either form kind be handled through one type.
     */
    interface PaymentFormBase {
        val type: Type
        val categories: List<Category>
        val recommendedSrcAccount: Account
    }

    enum class Type {
        MAIN,
        PHONE2PHONE,
        ACCOUNT2CARD,
        REQUISITES,
        TAXES,
        TIPS,
        TIPS_TO_HICE,
        CURRENCY,
        ENS,
        ACCOUNTING,
        SBP_TB,
        SBP_C2B,
        BEST2PAY,
        ME2ME,
        DIGITAL_CURRENCY,
        BETWEEN_ACCOUNTS
    }

    enum class CategoryName {
        PAYMENTS,
        CURRENCY,
        TAXES
    }

    data class Account(
        val accountId: String?,
        val accountNumber: String?
    ) {
        /**
         * Returns a new Account with only accountNumber replaced; accountId carries over and the
         * receiver is unchanged.
         */
        fun withAccountNumber(string: String?): Account =
            copy(accountNumber = string)
    }

    data class Category(
        val categoryName: CategoryName,
        val accountsIds: List<String>,
        val bankAccountList: List<BankAccount>
    ) {
        /**
         * Returns a copy whose bankAccountList is the given list; categoryName and accountsIds are
         * kept.
         */
        fun withBankAccounts(arrayList: List<BankAccount>): Category =
            copy(bankAccountList = arrayList)

    }

    data class Form(
        override val type: Type,
        override val categories: List<Category>,
        override val recommendedSrcAccount: Account
    ) : PaymentFormBase

    data class BetweenAccountsForm(
        override val type: Type,
        override val categories: List<Category>,
        val availableAccounts: List<AvailableAccounts>?,
        override val recommendedSrcAccount: Account,
        val recommendedDstAccount: Account
    ) : PaymentFormBase {
        /**
         * Pairs one source account string with the destination strings listed for it; the list
         * holding these may be null.
         */
        data class AvailableAccounts(
            val srcAccount: String,
            val dstAccounts: List<String>
        )
    }
}
