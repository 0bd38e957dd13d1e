/*
 * Optional image and title and body text colors, each a nullable String that defaults to null.
 */
package app.notification

class NotificationTheme(
    val image: String? = null,
    val titleTextColor: String? = null,
    val bodyTextColor: String? = null
)
