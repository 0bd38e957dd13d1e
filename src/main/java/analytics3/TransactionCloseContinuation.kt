/*
 * Reports that the user closed the transaction held in the feed state, with its payment status,
 * payment type, feed state and account type.
 */
package analytics3

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.FeedState

internal suspend fun MainAnalyticsRepository.transactionClose() {
    val feedState = feedState
    // If the feed state holds no operation, no event is sent.
    val operation = feedState.operation ?: return

    analyticsRouter.trackEvent(
        event = AnalyticsEvent.MainEvents.MainTransactionClose("Main.transaction.close").apply {
            // linkedMapOf keeps the properties in the order they are written.
            properties = linkedMapOf(
                "\$event_trigger" to EventTrigger.INTERACTION.value,
                "feed_state" to FeedState.fromFeed(feedState.enabled).value,
                "payment_status" to operation.status?.name?.lowercase(),
                "payment_type" to operation.paymentType?.let { MainAnalyticsRepository.getPaymentTypeValue(it) },
                "account_type" to accountRepository.getAccountByNumber(operation.accountNumber)
                    ?.accType?.name?.lowercase()
            )
        }
    )
}
