/*
 * Exception carrying an HTTP status code, optional response text and an optional retry delay in
 * seconds.
 */
package app.http

class HttpStatusException(
    val statusCode: Int,
    val response: String? = null,
    val retryAfterSeconds: Int? = null
) : Exception()
