package app.network.logging

import com.datadog.android.rum.RumErrorSource
import com.qualeto.android.data.network.logging.datadog.ErrorCategory
import com.qualeto.android.data.network.response.wss.WssNotificationResponse
import rum.RumState
import timber.log.Timber

/**
 * Files errors that are caught and not shown to the user: to logcat and to the RUM logger, under
 * the category's name.
 */
object CrashReporter {

    fun report(
        category: ErrorCategory,
        throwable: Throwable,
        attributes: Map<String, Any?> = emptyMap(),
        source: RumErrorSource = RumErrorSource.SOURCE,
    ) {
        Timber.tag(category.value).e(throwable)
        RumState.logger.logErrorWithSource(category.value, source, throwable, attributes)
    }

    // The same report under the name some callers use.
    fun logError(
        category: ErrorCategory,
        throwable: Throwable,
        attributes: Map<String, Any?> = emptyMap(),
        source: RumErrorSource = RumErrorSource.SOURCE,
    ) = report(category, throwable, attributes, source)

    /** Logs which notification came over the socket; the payload stays out of the log. */
    fun logWssNotification(logger: Timber.Tree, response: WssNotificationResponse) {
        logger.d("WSS notification %s", response.javaClass.simpleName)
    }
}
