package app.network.errors

import app.crypto.result.Result
import com.datadog.android.rum.RumErrorSource
import com.qualeto.android.data.network.logging.datadog.Type
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import dr.a_2
import retrofit2.Response
import io.sentry.I1_2
import io.sentry.SentryLevel
import io.sentry.e1_2
import io.sentry.protocol.l_2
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
        errorAdapter.fromJson(response.errorBody()?.string())!!.apply {
          statusCode = response.code()
        }
      } catch (e: Exception) {
        Error.UnknownError(e).apply {
          statusCode = response.code()
        }
      }

  /**
   * Connection and unknown-host failures become InternetConnectionError and everything else
   * becomes Exclusion. Cancellations are still classified but are not reported.
   */
  fun classifyException(e: Exception): Result<*> {
    val result = if (e is ConnectException || e is UnknownHostException) {
      Result.InternetConnectionError(e)
    } else {
      Result.Exclusion(e)
    }

    a_2.a.c("OkHttp")
    a_2.a.b(e)
    val type = Type.HTTP
    // Cancelled calls skip the RUM and Sentry error reports, so cancellation does not count as a
    // network error.
    if (e !is CancellationException) {
      RumState.logger.z(type.value, RumErrorSource.NETWORK, e, emptyMap())
      val event = I1_2().apply {
        b("kind", type.value)
        u = SentryLevel.ERROR
        q = l_2().apply { b = e.message }
      }
      e1_2.b().u(event)
    }
    return result
  }
}
