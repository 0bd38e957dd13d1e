/*
 * Hooks into OkHttp calls through the Datadog interceptor and reports each finished call to
 * Datadog RUM and to Sentry. onRequestIntercepted splits calls into failed ones, reported as RUM
 * errors and an ERROR-level Sentry event, and successful ones, reported as a RUM resource and an
 * INFO-level Sentry event. Both paths use the same helpers: describeRequest builds a one-line
 * summary, readRequestBody and peekBody supply body text, redactBody strips sensitive JSON fields
 * chosen by URL through REDACTED_FIELDS, and headersToMap copies headers without Authorization.
 * Exceptions thrown while reporting are caught and printed.
 */
package app.network.logging

import com.datadog.android.DatadogInterceptor
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.RumResourceKind
import com.qualeto.android.data.network.logging.datadog.Type
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.Sentry
import io.opentracing.Span
import io.sentry.protocol.Message
import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.TreeSet
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import rum.RumState

class NetworkEventLogger : DatadogInterceptor() {

    // Request path fragment -> JSON fields dropped from the logged bodies of matching requests
    val REDACTED_FIELDS: Map<String, List<String>> = listOf(
        Pair("/cards/get-card-req", "card_details"),
        Pair("/cards/set-pin-code", "pin_code"),
        Pair("/auth/password", "password"),
        Pair("/rko/set-password", "password"),
        Pair("/auth/password", "payload"),
        Pair("/rko/set-password", "payload"),
        Pair("/auth/access_token", "payload"),
        Pair("/reset-password", "payload")
    ).groupBy({ it.first }, { it.second })

    companion object {

        // Maps a Content-Type value to a RUM resource kind from its top-level category and
        // subtype, ignoring parameters after ';'. "text/css; charset=utf-8" gives category text
        // and subtype css, so CSS. "application/json" gives NATIVE, and a blank value falls
        // through to UNKNOWN.
        fun resourceKindOf(contentType: String): RumResourceKind {
            val category = contentType.substringBefore('/').lowercase(Locale.US)
            val typeSeparatorPos = contentType.indexOf('/')

            val type =
                (if (typeSeparatorPos == -1) contentType else contentType.substring(typeSeparatorPos + 1))
                    .substringBefore(';').lowercase(Locale.US)

            return when (category) {
                "image" -> RumResourceKind.IMAGE
                "video", "audio" -> RumResourceKind.MEDIA
                "font" -> RumResourceKind.FONT
                "text" -> when (type) {
                    "css" -> RumResourceKind.CSS
                    "javascript" -> RumResourceKind.JS
                    else -> if (contentType.isNotBlank()) RumResourceKind.NATIVE else RumResourceKind.UNKNOWN
                }
                else -> if (contentType.isNotBlank()) RumResourceKind.NATIVE else RumResourceKind.UNKNOWN
            }
        }

        fun describeRequest(request: Request): String {
            val method = request.method
            val url = request.url
            val body = request.body

            return when {
                body == null -> "$method•$url"
                else -> {
                    // A body whose length cannot be read counts as 0. If it also has no content
                    // type, the short form without size and type is used.
                    val size = try {
                        body.contentLength()
                    } catch (e: IOException) {
                        0L
                    }

                    val type = body.contentType()

                    when {
                        type == null && size == 0L -> "$method•$url"
                        else -> "$method•$url•$size•$type"
                    }
                }
            }
        }
    }

    /**
     * Returns request body text for logging, or null when there is no body or reading throws. For
     * multipart bodies, each part's header names are sorted and deduplicated without regard to
     * case and joined by ", ", and parts are separated by ";". Two parts might give
     * "Content-Disposition, Content-Type;Content-Disposition".
     */
    fun readRequestBody(userRequest: Request): String? {
        return try {
            userRequest.body?.let { oryginBody ->
                when (oryginBody) {
                    // Multipart bodies are described by the header names of each part
                    is MultipartBody -> oryginBody
                        .parts
                        .map { it.headers!! }
                        .map { headers ->
                            val names = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
                            for (i in 0 until headers.size) {
                                names.add(headers.name(i))
                            }
                            Collections.unmodifiableSet(names).joinToString(", ")
                        }
                        .joinToString(";")

                    else -> {
                        // Any other body is written in full into an in-memory okio buffer and
                        // decoded as UTF-8.
                        val buffer = okio.Buffer()
                        userRequest
                            .newBuilder()
                            .build()
                            .body
                            ?.writeTo(buffer)
                        buffer.readUtf8()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Copies headers into a plain map for Sentry, leaving out Authorization in any letter case.
     * When the same name repeats, the last value wins.
     */
    fun Headers.headersToMap(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            for (i in 0 until this@headersToMap.size) {
                val name = this@headersToMap.name(i)

                if (!name.equals("Authorization", ignoreCase = true)) {
                    put(name, this@headersToMap.value(i))
                }
            }
        }
    }

    /**
     * Receives each intercepted call with whatever response or throwable it ended with. Both
     * branches below read and redact the bodies the same way, and fill the same Sentry message and
     * request fields.
     */
    override fun onRequestIntercepted(
        userRequest: Request,
        localTracingSpan: Span?,
        userResponse: Response?,
        throwable: Throwable?
    ) {

        val headers = userRequest.headers
        val method = userRequest.method
        val rawUrl = userRequest.url.toString()

        // A missing response, or any response whose code is outside 2xx, goes to the error branch.
        // That branch returns at its end, so the resource path below runs only for successful
        // responses.
        if (userResponse?.isSuccessful != true) {
            try {
                // Cancelled calls and closed sockets are not reported
                if (throwable?.message !in listOf("Canceled", "Socket closed", "Socket is closed")) {
                    val description = describeRequest(userRequest)
                    val requestBodyText = readRequestBody(userRequest)?.redactBody(rawUrl)
                    // peekBody copies the response body without consuming it, so the caller can
                    // still read it.
                    val responseBodyText = userResponse?.let { it.peekBody(Long.MAX_VALUE).string().redactBody(rawUrl) }

                    // Up to two RUM errors may be logged: one carrying the response body when it
                    // is non-blank, and one for the throwable when one is present.
                    if (!responseBodyText.isNullOrBlank()) {
                        RumState.logger.logErrorWithSource(
                            "OkHttp request error %s %s".format(method, rawUrl),
                            RumErrorSource.NETWORK,
                            throwable,
                            Collections.singletonMap("response", responseBodyText)
                        )
                    }

                    if (throwable != null) {
                        RumState.logger.logError(
                            description,
                            "OkHttp request error %s %s".format(method, rawUrl),
                            RumErrorSource.NETWORK,
                            throwable,
                            emptyMap()
                        )
                    }

                    val sentryEvent = SentryEvent()
                    val sentryEventAttributes = sentryEvent.contexts

                    sentryEvent.setTag("kind", Type.HTTP.value)
                    sentryEvent.level = SentryLevel.ERROR

                    val sentryRequest = Message().apply {
                        formatted = description
                    }

                    sentryEvent.message = sentryRequest

                    val request = io.sentry.protocol.Request().apply {
                        url = rawUrl
                        this.method = method
                    }

                    sentryEvent.request = request

                    // requestBodyText is null when there is no body, reading failed, or redactBody
                    // could not parse it. In that case no Request Data context is attached.
                    if (requestBodyText != null) {
                        sentryEventAttributes.put("Request Data", buildMap<String, Any?> {
                            put("method", method)
                            put("url", rawUrl)
                            put("headers", headers.headersToMap())
                            put("body", requestBodyText)
                        })
                    }

                    if (userResponse != null && responseBodyText != null) {
                        sentryEventAttributes.put("Response Data", buildMap<String, Any?> {
                            put("code", userResponse.code)
                            put("headers", userResponse.headers.headersToMap())
                            put("body", responseBodyText)
                        })
                    }

                    throwable?.let {
                        sentryEventAttributes.put("Error Data", buildMap<String, Any?> {
                            put("throwable", throwable.message)
                        })
                    }

                    Sentry.captureEvent(sentryEvent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        try {
            val contentType = userResponse?.headers?.get("Content-Type")

            // A response without a Content-Type header is classified as NATIVE without going
            // through resourceKindOf.
            val kind =
                if (contentType == null) RumResourceKind.NATIVE else resourceKindOf(contentType)

            // When a tracing span exists, its trace and span ids are added under the _dd keys,
            // which ties the RUM resource to that trace.
            val attributes = when {
                localTracingSpan == null -> mutableMapOf<String, Any?>()
                else -> {
                    val traceId = localTracingSpan.context().toTraceId()
                    val spanId = localTracingSpan.context().toSpanId()
                    mutableMapOf<String, Any?>(
                        Pair("_dd.trace_id", traceId),
                        Pair("_dd.span_id", spanId)
                    )
                }
            }

            val requestBodyText = readRequestBody(userRequest)?.redactBody(rawUrl)
            if (!requestBodyText.isNullOrBlank()) {
                attributes["request"] = requestBodyText
            }

            val bodyText = userResponse?.peekBody(Long.MAX_VALUE)
            val responseBodyText = bodyText?.string()?.redactBody(rawUrl)
            // A zero-length response body is reported with a null size instead of 0.
            val size = bodyText?.contentLength()?.takeIf { it != 0L }

            if (!responseBodyText.isNullOrBlank()) {
                attributes["response"] = responseBodyText
            }

            val description = describeRequest(userRequest)

            RumState.logger.logResource(
                description,
                userResponse?.code,
                size,
                kind,
                LinkedHashMap(attributes)
            )

            // This Sentry event matches the one in the error branch, but at INFO level and without
            // Error Data.
            val sentryEvent = SentryEvent()
            val sentryEventAttributes = sentryEvent.contexts
            sentryEvent.setTag("kind", Type.HTTP.value)
            sentryEvent.level = SentryLevel.INFO

            val sentryRequest = Message().apply {
                formatted = description
            }

            sentryEvent.message = sentryRequest

            val request = io.sentry.protocol.Request().apply {
                url = rawUrl
                this.method = method
            }

            sentryEvent.request = request

            if (requestBodyText != null) {
                sentryEventAttributes.put("Request Data", buildMap<String, Any?> {
                    put("method", method)
                    put("url", rawUrl)
                    put("headers", headers.headersToMap())
                    put("body", requestBodyText)
                })
            }

            if (userResponse != null && responseBodyText != null) {
                sentryEventAttributes.put("Response Data", buildMap<String, Any?> {
                    put("code", userResponse.code)
                    put("headers", userResponse.headers.headersToMap())
                    put("body", responseBodyText)
                })
            }

            Sentry.captureEvent(sentryEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Only the field list of the first REDACTED_FIELDS key contained in the URL is applied, and
     * the JSON is re-serialised without those top-level fields. For a URL containing
     * /auth/password, {"login":"a","password":"b"} becomes {"login":"a"}. A body on such a URL
     * that is not a JSON object yields null, and a URL matching no key returns the text unchanged.
     */
    fun String.redactBody(url: String): String? {
        REDACTED_FIELDS.keys.firstOrNull { url.contains(it) }?.let { key ->
            try {
                val json = JSONObject(this)
                REDACTED_FIELDS[key]?.forEach { json.remove(it) }
                return json.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
        return this
    }
}
