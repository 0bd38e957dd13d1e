package app.session

import coil.ImageLoader

/**
 * Pairs a session token with its ImageLoader. Neither may be null.
 */
class SessionData(
    val token: String,
    val details: ImageLoader
)
