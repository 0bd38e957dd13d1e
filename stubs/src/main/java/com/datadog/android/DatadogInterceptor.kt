// Stand-in for the Datadog Android SDK 1.x OkHttp interceptor com.datadog.android.DatadogInterceptor
// (no registry serves that SDK). Own code: it traces nothing and sends nothing anywhere; it only
// hands each finished call to onRequestIntercepted, where subclasses record it locally.
package com.datadog.android

import io.opentracing.Span
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class DatadogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (t: Throwable) {
            onRequestIntercepted(request, null, null, t)
            throw t
        }
        onRequestIntercepted(request, null, response, null)
        return response
    }

    /** Called once per call, with the response or the failure; no span is ever made here. */
    protected open fun onRequestIntercepted(
        request: Request,
        span: Span?,
        response: Response?,
        throwable: Throwable?,
    ) {
    }
}
