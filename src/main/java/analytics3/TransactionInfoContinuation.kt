/*
 * Reports an info request for the transaction in the feed state, with the same four properties as
 * the copy event.
 */
package analytics3

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.FeedState

internal suspend fun MainAnalyticsRepository.transactionInfo() {
    // Reading feedState once keeps the operation and the enabled flag from one state object.
    val feedState = feedState
    val operation = feedState.operation ?: return

    analyticsRouter.trackEvent(
        event = AnalyticsEvent.MainEvents.MainTransactionInfo("Main.transaction.info").apply {
            // Properties are sent in insertion order because linkedMapOf keeps that order.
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
