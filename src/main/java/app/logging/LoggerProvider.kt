package app.logging

import timber.log.Timber

/**
 * Hands out the logger that socket notifications are written to.
 */
class LoggerProvider {
    val logger: Timber.Tree
        get() = Timber.tag("Wss")
}
