/*
 * Sends one feed transaction event. It first stores the operation in the repository's shared feed
 * state, then tracks an interaction event carrying the feed state, payment type and account type.
 */
package analytics3

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.FeedState
import com.qualeto.android.domain.entity.operation.Operation

internal class FeedTransactionJob(private val repository: MainAnalyticsRepository, private val operation: Operation) {

    private val tracker = repository.analyticsRouter

    suspend fun run() {
        val feed = repository.feedState
        // This writes into state shared through the repository, so anything later reading
        // feedState sees this operation.
        feed.operation = operation
        val event = AnalyticsEvent.Main.FeedTransaction("Main.feed.transaction")
        val paymentType = operation.paymentType
        event.properties = mapOf(
            "\$event_trigger" to EventTrigger.INTERACTION.value,
            "feed_state" to FeedState.fromFeed(feed.enabled).value,
            "payment_type" to paymentType?.let {
                MainAnalyticsRepository.getPaymentTypeValue(it)
            },
            "account_type" to repository.accountRepository.getAccountByNumber(
                operation.accountNumber
            )?.accType?.name?.lowercase(),
        )
        tracker.trackEvent(event)
    }
}
