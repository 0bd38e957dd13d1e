/*
 * Reports a copy action on the transaction held in the feed state. Unlike the close event, it
 * carries no payment status.
 */
package analytics3

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.FeedState

internal suspend fun MainAnalyticsRepository.transactionCopy() {
    val feedState = feedState
    // Nothing is tracked when the feed state has no operation.
    val operation = feedState.operation ?: return

    analyticsRouter.trackEvent(
        event = AnalyticsEvent.MainEvents.MainTransactionCopy("Main.transaction.copy").apply {
            properties = linkedMapOf(
                "\$event_trigger" to EventTrigger.INTERACTION.value,
                "feed_state" to FeedState.fromFeed(feedState.enabled).value,
                "payment_type" to operation.paymentType?.let { MainAnalyticsRepository.getPaymentTypeValue(it) },
                "account_type" to accountRepository.getAccountByNumber(operation.accountNumber)
                    ?.accType?.name?.lowercase()
            )
        }
    )
}
