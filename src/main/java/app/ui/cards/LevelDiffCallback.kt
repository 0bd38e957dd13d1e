/*
 * Compares mixed list items for DiffUtil. Level cards and question models are handled by type, and
 * anything else, including pairs of different types, falls back to equals.
 */
package app.ui.cards

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

class LevelDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is LevelCardModel && newItem is LevelCardModel) {
            // A level card's identity is its coefficient alone, so two cards with null
            // coefficients count as the same item.
            val equals = oldItem.coefficient == newItem.coefficient
            return equals
        }
        if (oldItem is QuestionModel && newItem is QuestionModel) {
            // Questions are identified by title. Two questions with equal titles are treated as
            // one item even when their text differs, and areContentsTheSame then reports the
            // change.
            val equals = oldItem.title == newItem.title
            return equals
        }
        val equals = oldItem == newItem
        return equals
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // All six fields are compared, which matches the data class's own equality.
        if (oldItem is LevelCardModel && newItem is LevelCardModel) {
            if (oldItem.coefficient != newItem.coefficient) {
                return false
            }
            if (oldItem.title != newItem.title) {
                return false
            }
            if (oldItem.minimumHigh != newItem.minimumHigh) {
                return false
            }
            if (oldItem.minimumMid != newItem.minimumMid) {
                return false
            }
            if (oldItem.updateAt != newItem.updateAt) {
                return false
            }
            if (oldItem.description != newItem.description) {
                return false
            }
            return true
        }
        if (oldItem is QuestionModel && newItem is QuestionModel) {
            if (newItem.title != oldItem.title) {
                return false
            }
            if (newItem.text != oldItem.text) {
                return false
            }
            return true
        }
        val equals = oldItem == newItem
        return equals
    }

}
