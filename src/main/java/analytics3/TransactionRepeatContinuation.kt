/*
 * Reports a repeat action on the transaction held in the feed state.
 */
package analytics3

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.FeedState

internal suspend fun MainAnalyticsRepository.transactionRepeat() {
    val feedState = feedState
    // An absent operation ends the call with nothing tracked.
    val operation = feedState.operation ?: return

    analyticsRouter.trackEvent(
        event = AnalyticsEvent.MainEvents.MainTransactionRepeat().apply {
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
