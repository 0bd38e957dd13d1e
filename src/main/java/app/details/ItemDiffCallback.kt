/*
 * Tells DiffUtil how to compare a list of mixed item types. Identity and content are each decided
 * per type, and five types are handled. Any pair of different types, or of an unhandled type,
 * counts as different, so it is removed and reinserted rather than rebound.
 */
package app.details

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.advisor.ManagerGroup
import app.advisor.Question

class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Only these fields are compared, so a change to any other ManagerGroup field won't
        // trigger a rebind.
        if (oldItem is ManagerGroup && newItem is ManagerGroup) {
            return oldItem.managers == newItem.managers
                    && oldItem.chatEnabled == newItem.chatEnabled
                    && oldItem.days == newItem.days
                    && oldItem.time == newItem.time
                    && oldItem.phone == newItem.phone
                    && oldItem.telegramLogin == newItem.telegramLogin
                    && oldItem.whatsappPhone == newItem.whatsappPhone
        }
        if (oldItem is ItemSubtitle && newItem is ItemSubtitle) {
            return oldItem.text == newItem.text
        }
        // Text serves as both identity and content, so edited title text shows up as a removal
        // plus an insertion, not as a change.
        if (oldItem is ItemTitle && newItem is ItemTitle) {
            return oldItem.text == newItem.text
        }
        // Always false, so a placeholder that matches as the same item is still rebound on every
        // diff.
        if (oldItem is EmptyManagersItem && newItem is EmptyManagersItem) {
            return false
        }
        if (oldItem is Question && newItem is Question) {
            return oldItem.question == newItem.question
                    && oldItem.answerBase == newItem.answerBase
                    && oldItem.answerBulletPoints == newItem.answerBulletPoints
        }
        // Mixed or unhandled types land here.
        return false
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity relies on ManagerGroup's own equals, so whether an edited group keeps its
        // position depends on how that class defines equality.
        if (oldItem is ManagerGroup && newItem is ManagerGroup) {
            return oldItem == newItem
        }
        if (oldItem is ItemSubtitle && newItem is ItemSubtitle) {
            return oldItem.text == newItem.text
        }
        if (oldItem is ItemTitle && newItem is ItemTitle) {
            return oldItem.text == newItem.text
        }
        if (oldItem is EmptyManagersItem && newItem is EmptyManagersItem) {
            return oldItem == newItem
        }
        // A question keeps its identity through its text, so a change to only its answer becomes a
        // content change and a rebind.
        if (oldItem is Question && newItem is Question) {
            return oldItem.question == newItem.question
        }
        return false
    }
}
