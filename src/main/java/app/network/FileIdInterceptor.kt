/*
 * Wraps the body of responses whose request URL has a file_id query parameter, so progress values
 * from ProgressResponseBody reach the callback under that id. Other responses pass through
 * unchanged.
 */
package app.network

import app.net.upload.ProgressResponseBody
import okhttp3.Interceptor
import okhttp3.Response

class FileIdInterceptor(private val callback: ValueReporter) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(
            chain.request()
        )

        // An absent parameter gives null and skips the wrapping.
        val fileId = response.request.url.queryParameter("file_id")

        fileId?.let { id ->
            response = response.newBuilder().apply {
                body(
                    ProgressResponseBody(
                        delegate = response.body!!,
                        listener = { progress: Float ->
                            callback.report(id, progress)
                        }
                    )
                )
            }.build()
        }

        return response
    }
}
