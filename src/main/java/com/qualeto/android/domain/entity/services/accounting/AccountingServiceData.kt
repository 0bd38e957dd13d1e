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

    class AccountingDetails(
        val name: String?,
        val amount: Double?,
        val rate: Double?,
        val summary: AccountingSummary?,
        val enabled: Boolean?,
        val total: Double?,
        val comment: String?
    )

    class AccountingSummary(
        val total: Double?,
        val entries: List<AccountingEntry>?,
        val balance: Double?
    )

    class AccountingEntry(
        val amount: Double?,
        val title: String?,
        val date: Date?,
        val description: String?
    ) {
        /**
         * Kept outside the constructor, so every new entry starts unselected; as a var it can be
         * toggled after construction.
         */
        var selected: Boolean? = false
    }

    enum class Status {
        UNAVAILABLE,
        IN_PROCESS,
        AVAILABLE,
        OPENED,
        DECLINED
    }
}
