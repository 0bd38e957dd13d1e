package com.qualeto.android.data.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Writes each call to [logger] at the detail [level] asks for. The clients keep it at NONE, so it
 * passes calls through untouched unless the level is raised.
 */
class HiceHttpLoggingInterceptor(private val logger: Logger) : Interceptor {

    fun interface Logger {
        fun log(message: String)
    }

    enum class Level { NONE, BASIC, HEADERS, BODY }

    @Volatile
    var level: Level = Level.NONE

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val level = level
        if (level == Level.NONE) {
            return chain.proceed(request)
        }
        logger.log("--> ${request.method} ${request.url}")
        if (level >= Level.HEADERS) {
            request.headers.forEach { (name, value) ->
                // The token never goes to the log.
                logger.log(if (name.equals("Authorization", true)) "$name: ██" else "$name: $value")
            }
        }
        if (level == Level.BODY) {
            request.body?.let { body -> logger.log(Buffer().also { body.writeTo(it) }.readUtf8()) }
        }
        val startNs = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - startNs) / 1_000_000
        logger.log("<-- ${response.code} ${response.request.url} (${tookMs}ms)")
        if (level >= Level.HEADERS) {
            response.headers.forEach { (name, value) -> logger.log("$name: $value") }
        }
        if (level == Level.BODY) {
            logger.log(response.peekBody(Long.MAX_VALUE).string())
        }
        return response
    }
}
