/*
 * Sends a Card.DocsRequest event named "Card.docs.request" with the document type value, format
 * and date range. Unlike the account version, it sends no currency attribute.
 */
package analytics

import com.qualeto.android.core.analytics.DocType
import app.analytics.AnalyticsTracker

class CardAnalytics(
    val tracker: AnalyticsTracker,
) {

    fun logCardDocRequest(type: DocType, format: String, dateRange: Long) {
        tracker.trackEvent(
            AnalyticsEvent.Card.DocsRequest(
                name = "Card.docs.request"
            ).apply {
                attributes = mapOf(
                    "doc_type" to type.value,
                    "doc_format" to format,
                    "doc_daterange" to dateRange
                )
            }
        )
    }
}
