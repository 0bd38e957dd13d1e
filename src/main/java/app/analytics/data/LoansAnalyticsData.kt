package app.analytics.data

import com.qualeto.android.core.analytics.LoansState

// Loans analytics data
class LoansAnalyticsData {

    /**
     * Set when the loans service is tapped, and sent with every loans event after that.
     */
    var scenarioId: String? = null
    var controllers: LoansState? = null
    /**
     * Whether the client's name is filled in; the loans events send it as email_filled.
     */
    var lock: Boolean? = null
}
