/*
 * Holds the strings for an access screen: titles, descriptions, a verification prompt and button
 * labels.
 */
package app.crypto.model

data class AccessInfo(
    val title: String,
    val finalTitle: String,
    val finalDescription: String,
    val description: String,
    val userVerificationButton: String,
    val userVerificationPrompt: String,
    val cardActivationButton: String,
    val mailButton: String
)
