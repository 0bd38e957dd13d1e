/*
 * Holds an optional project id, app id and API key; each defaults to null.
 */
package app.remote.config

class AppCredentials(
    val projectId: String? = null,
    val appId: String? = null,
    val apiKey: String? = null
)
