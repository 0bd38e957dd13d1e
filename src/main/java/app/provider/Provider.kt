package app.provider

import To.X_2

/**
 * A fun interface, so a lambda can implement it and callers can write provider().
 */
fun interface Provider {
    operator fun invoke(): X_2<*>
}
