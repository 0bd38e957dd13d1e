/*
 * Adds the stored access token as a Bearer Authorization header to outgoing requests; a null token
 * leaves the request without one.
 */
package app.network

import app.data.model.ItemInfo
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(
    private val config: ItemInfo
) : Interceptor {

    override fun intercept(
        chain: Interceptor.Chain
    ): Response {

        val originalRequest = chain.request()
        val newRequest = originalRequest.newBuilder()

        if (null == originalRequest.header("authorization_enabled")) {
            // Add the access token unless the request carries the authorization_enabled marker
            config.label?.let { accessToken ->
                newRequest.addHeader("Authorization", "Bearer $accessToken")
            }
        } else {
            // The marker header is stripped so it never reaches the server, and these requests go
            // out without the token.
            newRequest.removeHeader("authorization_enabled")
        }

        return chain.proceed(newRequest.build())
    }
}
