/*
 * Question entry whose title serves as its identity in LevelDiffCallback.
 */
package app.ui.cards

import android.text.SpannableStringBuilder

data class QuestionModel(
    val title: String,
    val text: SpannableStringBuilder
)
