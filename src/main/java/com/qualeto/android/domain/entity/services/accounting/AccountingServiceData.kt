package com.qualeto.android.domain.entity.services.accounting

import java.util.Date

/**
 * Every part may be null, so callers must check each one before use.
 */
class AccountingServiceData(
    val details: AccountingDetails?,
    val applicationForm: ApplicationForm?,
    val status: Status?
) {

    /** The fields after comment are the ones the showcase response's "info" fills (Info.transform). */
    class AccountingDetails(
        val name: String? = null,
        val amount: Double? = null,
        val rate: Double? = null,
        val summary: AccountingSummary? = null,
        val enabled: Boolean? = null,
        val total: Double? = null,
        val comment: String? = null,
        val accountNumber: String? = null,
        val paidInCurrentYear: Double? = null,
        val saldo: Double? = null,
        val toPay: AccountingSummary? = null,
        val readyToPay: Boolean? = null,
        val debt: Double? = null,
        val paymentId: String? = null,
        // The services tab shows amountWithTaxes instead of amount when withTaxes is true.
        val withTaxes: Boolean? = null,
        val amountWithTaxes: Double? = null,
        // Read by the "for today" screen (AccountingStateUpdate); Info/ToPay.transform fill them.
        val opened: Boolean? = null,
        val fee: Double? = null,
        val note: String? = null
    )

    /** fees, operations and taxes are what the response's "to_pay" fills (ToPay.transform). */
    class AccountingSummary(
        val total: Double? = null,
        val entries: List<AccountingEntry>? = null,
        val balance: Double? = null,
        val fees: Double? = null,
        val operations: List<AccountingEntry>? = null,
        val taxes: Double? = null,
        // Read by the "for today" screen (AccountingStateUpdate); Info/ToPay.transform fill them.
        val income: Double? = null,
        val expenses: Double? = null
    )

    /** currency and purpose are what a "to_pay" operation fills (ToPayOperation.transform). */
    class AccountingEntry(
        val amount: Double? = null,
        val title: String? = null,
        val date: Date? = null,
        val description: String? = null,
        val currency: String? = null,
        val purpose: String? = null,
        // The sort key of the "for today" list (AccountingEntryComparator).
        val value: Double? = null
    ) {
        /**
         * Kept outside the constructor, so every new entry starts unselected; as a var it can be
         * toggled after construction.
         */
        var selected: Boolean? = false

        /** Set by the "for today" list: the first entry of its day shows the date. */
        var isDateHeader: Boolean? = null
    }

    enum class Status {
        UNAVAILABLE,
        IN_PROCESS,
        AVAILABLE,
        OPENED,
        DECLINED
    }
}
