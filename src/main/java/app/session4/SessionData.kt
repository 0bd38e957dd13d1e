package app.session4

import coil.ImageLoader as Credential

/**
 * Pairs a session token with its Credential. Neither may be null.
 */
class SessionData(
    val token: String,
    val details: Credential
)
