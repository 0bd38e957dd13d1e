package app.network

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class EmptyBodyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val response = chain.proceed(chain.request())
        // Error responses are returned untouched.
        if (!response.isSuccessful) {
            return response
        }

        // A 204 or 205 is reported as 200, so callers handle it as an ordinary success.
        return when (response.code) {
            204,
            205 -> {
                // A body with a known length only gets its status code replaced
                if ((response.body?.contentLength() ?: -1L) >= 0L) {
                    return response.newBuilder().code(200).build()
                }

                // Otherwise an empty text body is supplied
                val emptyBody = "".toResponseBody(
                    "text/plain".toMediaType()
                )
                response.newBuilder().code(200).body(emptyBody).build()
            }

            else -> response
        }
    }
}
