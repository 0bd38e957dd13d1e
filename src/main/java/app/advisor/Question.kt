/*
 * Pairs a question with base answer text and ordered bullet points.
 */
package app.advisor

data class Question(
    val question: String,
    val answerBase: String,
    val answerBulletPoints: ArrayList<AnswerObject>
)
