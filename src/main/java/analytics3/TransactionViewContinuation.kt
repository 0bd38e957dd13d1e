/*
 * Reports that a transaction was opened for viewing, with its payment status, payment type, feed
 * state and account type.
 */
package analytics3

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.FeedState

internal suspend fun MainAnalyticsRepository.transactionView() {
    val feedState = feedState
    val operation = feedState.operation ?: return

    analyticsRouter.trackEvent(
        event = AnalyticsEvent.MainEvents.MainTransactionView("Main.transaction.view").apply {
            properties = linkedMapOf(
                "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                "feed_state" to FeedState.fromFeed(feedState.enabled).value,
                "payment_status" to operation.status?.name?.lowercase(),
                "payment_type" to operation.paymentType?.let { MainAnalyticsRepository.getPaymentTypeValue(it) },
                "account_type" to accountRepository.getAccountByNumber(operation.accountNumber)
                    ?.accType?.name?.lowercase()
            )
        }
    )
}
