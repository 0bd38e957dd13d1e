/*
 * Sends chat analytics. One event reports a chat screen with its scenario value and whether there
 * are new messages. The other reports a resend after a message error, with the resend type and
 * attachment count.
 */
package analytics

import app.analytics.AnalyticsTracker
import com.qualeto.android.core.analytics.ChatResendType
import com.qualeto.android.core.analytics.ChatScenario

class ChatAnalytics(val tracker: AnalyticsTracker) {
    fun logChat(scenario: ChatScenario, hasNewMessages: Boolean) {
        tracker.trackEvent(
            AnalyticsEvent.Chat.Screen(
                name = "Chat"
            ).apply {
                attributes = mapOf(
                    "scenario" to scenario.value,
                    "new_messages" to hasNewMessages
                )
            }
        )
    }

    /**
     * attachCount may be null; the attach_count key is still sent, with a null value.
     */
    fun logChatResend(type: ChatResendType, attachCount: Int?) {
        tracker.trackEvent(
            AnalyticsEvent.Chat.MessageErrorResend(
                name = "Chat.message.error.resend"
            ).apply {
                attributes = mapOf(
                    "resend_type" to type.value,
                    "attach_count" to attachCount
                )
            }
        )
    }
}
