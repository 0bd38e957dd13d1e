package app.bridge

/**
 * Not suspending, so it can be called outside a coroutine and returns To.b0_2 directly.
 */
fun interface ProviderCall { operator fun invoke(): To.b0_2 }
