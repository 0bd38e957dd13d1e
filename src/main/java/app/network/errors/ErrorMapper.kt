/*
 * Converts failed HTTP responses into Error objects and thrown exceptions into Result failures. A
 * response's error body is parsed through the injected adapter, and its status code is attached.
 * An exception is classified, logged to Timber and, unless it is a cancellation, reported to RUM
 * and Sentry.
 */
package app.network.errors

import app.crypto.result.Result
import com.datadog.android.rum.RumErrorSource
import com.qualeto.android.data.network.logging.datadog.Type
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import timber.log.Timber
import retrofit2.Response
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message
import rum.RumState
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

open class ErrorMapper(
  val errorAdapter: JsonAdapter<Error>,
) {
  /**
   * If the body fails to parse, the result is Error.UnknownError instead; statusCode is set from
   * response.code() either way.
   */
  fun mapResponseError(response: Response<*>): Error =
      try {
        // The !! turns a null parse into an exception, so it reaches the same UnknownError
        // fallback as any other parse failure.
        errorAdapter.fromJson(response.errorBody()?.string())!!.apply {
          statusCode = response.code()
        }
      } catch (e: Exception) {
        Error.UnknownError(e).apply {
          statusCode = response.code()
        }
      }

  fun classifyException(e: Exception): Result<Nothing> {
    // Only connect failures and unknown hosts become connection errors; a SocketTimeoutException,
    // for example, becomes Exclusion.
    val result = if (e is ConnectException || e is UnknownHostException) {
      Result.InternetConnectionError(e)
    } else {
      Result.Exclusion(e)
    }

    // Timber.tag applies only to the next logging call, so it must stay directly before Timber.e.
    Timber.tag("OkHttp")
    Timber.e(e)
    val type = Type.HTTP
    // Cancellations are still logged and returned as Exclusion; they only skip RUM and Sentry.
    if (e !is CancellationException) {
      RumState.logger.logErrorWithSource(type.value, RumErrorSource.NETWORK, e, emptyMap())
      val event = SentryEvent().apply {
        setTag("kind", type.value)
        level = SentryLevel.ERROR
        message = Message().apply { formatted = e.message }
      }
      Sentry.captureEvent(event)
    }
    return result
  }

  // The same two mappings under the names some repositories use.
  fun parseError(response: Response<*>): Error = mapResponseError(response)

  fun handleException(e: Exception): Result<Nothing> = classifyException(e)
}
