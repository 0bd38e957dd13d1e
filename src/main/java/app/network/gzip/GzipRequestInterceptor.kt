package app.network.gzip

import com.datadog.android.v2.api.InternalLogger
import logger.Loggers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.MultipartBody

/**
 * Compresses request bodies with GZip, unless the request has no body, already declares a
 * Content-Encoding or carries an [MultipartBody] body. If compression cannot be set up, the original
 * request is sent.
 */
class GzipRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val body = request.body
        // An existing Content-Encoding header means the body is already encoded, so it is not
        // compressed twice.
        if (body == null || request.headers["Content-Encoding"] != null || body is MultipartBody) {
            return chain.proceed(request)
        }

        // Only building the request is guarded here. Compression itself runs later in
        // GzipRequestBody.writeTo during proceed, and errors raised there are not caught here.
        try {
            request = request.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(request.method, GzipRequestBody(body))
                .build()
        } catch (e: Exception) {
            Loggers.shared.log(
                InternalLogger.Level.WARN, listOf(
                    InternalLogger.Target.MAINTAINER,
                    InternalLogger.Target.TELEMETRY
                ),
                "Unable to gzip request body",
                e
            )
        }

        return chain.proceed(request)
    }
}
