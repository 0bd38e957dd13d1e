/*
 * Sends account-screen analytics through the tracker. Each event is an AnalyticsEvent.Account
 * subtype with a fixed name and an attribute map. The two document methods send values passed in
 * by the caller. logClose instead reads the business account from the repository, stores its
 * lowercased currency in accountState, and then sends it.
 */
package analytics

import app.analytics.data.AccountAnalyticsData
import app.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.first
import bank.repository.BankAccountRepository
import com.qualeto.android.core.analytics.DocType

class AccountAnalyticsInteractor(
    private val tracker: AnalyticsTracker,
    private val accountProvider: BankAccountRepository
) {
    /**
     * Only logClose writes this, so currency stays unset until logClose has run at least once.
     */
    val accountState = AccountAnalyticsData()

    fun logDocRequest(type: DocType, format: String, dateRange: Long, currency: String?) {
        tracker.trackEvent(
            AnalyticsEvent.Account.DocsRequest(
                name = "Account.docs.request"
            ).apply {
                // A null currency is not dropped: the "currency" key is still sent, with a null
                // value.
                attributes = mapOf(
                    "doc_type" to type.value,
                    "doc_format" to format,
                    "doc_daterange" to dateRange,
                    "currency" to currency?.lowercase()
                )
            }
        )
    }

    fun logDocChoice(type: DocType, currency: String?) {
        tracker.trackEvent(
            AnalyticsEvent.Account.DocsChoice(
                name = "Account.docs.choice"
            ).apply {
                attributes = mapOf(
                    "doc_type" to type.value,
                    "currency" to currency?.lowercase()
                )
            }
        )
    }

    suspend fun logClose() {
        // first() suspends until the flow emits once and takes only that value. A null account
        // makes the stored currency null.
        val account = accountProvider.getBusinessAccountFlow().first()
        accountState.currency = account?.currencyCode?.lowercase()
        tracker.trackEvent(
            AnalyticsEvent.Account.Close(
                name = "Account.close"
            ).apply {
                attributes = mapOf(
                    "currency" to accountState.currency
                )
            }
        )
    }
}
