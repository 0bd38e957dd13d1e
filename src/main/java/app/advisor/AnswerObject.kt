/*
 * Immutable pair of a bullet point's text and its icon string.
 */
package app.advisor

data class AnswerObject(
        val pointText: String,
        val pointIcon: String
)
