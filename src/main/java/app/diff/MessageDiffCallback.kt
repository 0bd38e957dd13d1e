/*
 * Drives DiffUtil for chat messages. Items match by database id and contents by nine fields.
 * getChangePayload lists the parts of a row that changed, so a bind can update only those.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import chat.message.ChatMessage
import com.qualeto.android.ui.common.adapter.differ.Key

class MessageDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ChatMessage).dbId == (newItem as ChatMessage).dbId
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ChatMessage).createdAt == (newItem as ChatMessage).createdAt &&
                oldItem.text == newItem.text &&
                oldItem.status == newItem.status &&
                oldItem.isPending == newItem.isPending &&
                oldItem.waitingMessage == newItem.waitingMessage &&
                oldItem.hasRating == newItem.hasRating &&
                oldItem.managerId == newItem.managerId &&
                oldItem.managerName == newItem.managerName &&
                oldItem.managerImage == newItem.managerImage
    }

    /**
     * Returns null when no tracked field differs, and RecyclerView then falls back to a full
     * rebind. hasRating is compared for contents but has no key, so a rating-only change yields
     * null.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        oldItem as ChatMessage
        newItem as ChatMessage
        // Keys are added in the order checked; for example, a changed status and text give
        // [STATUS, TEXT].
        return mutableListOf<Key>().apply {
            if (oldItem.createdAt != newItem.createdAt) {
                add(Key.CREATE_AT)
            }
            if (oldItem.status != newItem.status) {
                add(Key.STATUS)
            }
            if (oldItem.text != newItem.text) {
                add(Key.TEXT)
            }
            if (oldItem.isPending != newItem.isPending) {
                // A change in isPending is reported under DATE_HEADER.
                add(Key.DATE_HEADER)
            }
            if (oldItem.waitingMessage != newItem.waitingMessage) {
                add(Key.WAITING_MESSAGE)
            }
            // All three manager fields share one MANAGER key; for example, a change to
            // managerImage alone gives [MANAGER].
            if (oldItem.managerId != newItem.managerId ||
                oldItem.managerName != newItem.managerName ||
                oldItem.managerImage != newItem.managerImage
            ) {
                add(Key.MANAGER)
            }
        }.takeIf { it.isNotEmpty() }
    }
}
