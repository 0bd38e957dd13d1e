/*
 * Renders outgoing chat messages as one delegate of a RecyclerView adapter. isForViewType claims
 * the rows, and onBindViewHolder either fills a row fully or rebinds only the fields named in its
 * payloads. The attach and detach hooks start and stop observing the LiveData held by each row's
 * document group, using lifecycleOwner. A full bind wires the callbacks, text, time, status icon
 * and rating. It then points the document group at files from messageHelper: by database ids while
 * a message is sending or failed, and by file names otherwise.
 */
package app.chat

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.packageinfo.AppUtils.Companion.formatDate
import app.packageinfo.AppUtils.Companion.relativeDay
import app.ui.helpers.TextHelpers.linkifyUrls
import app.ui.helpers.setGone
import app.ui.helpers.TextViewHelpers.showSpannedText
import app.collections.ListChecks.checkIndex
import android.view.Gravity
import chat.message.ChatMessage
import app.adapter.ItemBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.data.db.entity.chat.MessageStatus
import com.qualeto.android.databinding.ItemOutgoingMessageBinding
import com.qualeto.android.ui.common.adapter.differ.Key
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.core.ui.widget.doc.HiceDocumentView
import com.qualeto.core.ui.widget.doc.HiceGroupDocumentView
import text.HtmlUtils

class ChatMessageAdapter(
    val lifecycleOwner:     LifecycleOwner,
    val messageHelper:      ChatFileRepository,
    val onDownload:         (HiceFile) -> Unit,
    val onControlClick:     (HiceDocumentView, ChatMessage) -> Unit,
    val onMessageClick:     (View, ChatMessage) -> Unit,
    val onLinkClick:        () -> Unit,
    val onMessageUpdate:    (ChatMessage) -> Unit,
    val onGroupExpanding:   () -> Unit,
    val onRatingSelected:   (ChatMessage, Int) -> Unit,
) : AdapterDelegate<List<Any?>?>() {

    /**
     * Mirrors the rows currently on screen: a holder is added on attach and removed on detach, so
     * it stays listed only while its view is attached.
     */
    val activeHolders = mutableListOf<MessageViewHolder>()

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is MessageViewHolder) {
            val binding = holder.binding as ItemOutgoingMessageBinding
            val group   = binding.documentsView
            val liveData = group.liveData
            // A group that holds no LiveData observes nothing; the same check guards
            // removeObserver on detach.
            if (liveData != null) {
                // group.controller is the observer here and must be the same instance passed to
                // removeObserver on detach, or updates would keep reaching a recycled row.
                liveData.observe(lifecycleOwner, group.controller)
            }
            activeHolders.add(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is MessageViewHolder) {
            val binding = holder.binding as ItemOutgoingMessageBinding
            val group   = binding.documentsView
            val liveData = group.liveData
            if (liveData != null) {
                liveData.removeObserver(group.controller)
            }
            // Collapsing on detach means a row scrolled back into view starts with its document
            // group collapsed.
            group.expand(false)
            activeHolders.remove(holder)
        }
    }

    // ── AdapterDelegate overrides ────────────────────────────────────────────────

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        MessageViewHolder(parent)

    /**
     * A row belongs here when fromClient is true or null and waitingMessage is null, empty or
     * blank. For example, fromClient=null with waitingMessage="" matches, while fromClient=false
     * never does. position is passed to checkIndex before the list is indexed.
     */
    override fun isForViewType(items: List<Any?>, position: Int): Boolean {
        val messages = items as List<ChatMessage>
        checkIndex(position, messages)
        val message  = messages[position]
        return message.fromClient != false && message.waitingMessage.isNullOrBlank()
    }

    override fun onBindViewHolder(
            items: List<Any?>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
    ) {
        val messages = items as List<ChatMessage>
        val mHolder  = holder as MessageViewHolder
        val binding  = mHolder.binding

        // Empty payloads mean a full rebind. Otherwise the keys of every payload are applied.
        if (payloads.isEmpty()) {
            bindFull(binding, messages[position], mHolder)
        } else {
            // Every list payload is flattened into one key list, so pending updates [STATUS] and
            // [TEXT] rebind both views in one pass; payloads that are not lists are dropped.
            bindDelta(binding, messages[position], mHolder, payloads.filterIsInstance<List<*>>().flatten())
        }
    }

    // ── Private bind helpers ─────────────────────────────────────────────────
    private fun bindFull(
            binding: ItemOutgoingMessageBinding,
            message: ChatMessage,
            holder: MessageViewHolder
    ) {
        // The header text is the relative day of createdAt, or null without one, but the header is
        // shown only while isPending is true.
        binding.dateHeader.text = message.createdAt?.relativeDay(holder.itemView.context)
        binding.dateHeader.visibility = if (message.isPending) View.VISIBLE else View.GONE
        binding.documentsView.apply {

            this.onDownload = this@ChatMessageAdapter.onDownload
            // The callback receives a copy of the bound message rather than the instance held in
            // the list.
            this.onControlClickListener = { _, view -> this@ChatMessageAdapter.onControlClick(view, message.copy()) }
            this.onGroupExpanding = this@ChatMessageAdapter.onGroupExpanding
        }
        holder.bindText(binding.messageText, message)
        holder.bindTime(binding.timeText, message)
        holder.bindStatusIcon(binding.statusIcon, message)
        binding.ratingContainer.visibility  = if (message.hasRating) View.VISIBLE else View.GONE
        binding.ratingItem.onRatingClick = { rating -> onRatingSelected(message, rating) }
        // FAILED and SENDING messages look their files up by dbFileIds, and every other status
        // uses fileIds by name; a null or empty list hides the document group.
        when (message.status) {
            MessageStatus.FAILED, MessageStatus.SENDING -> {
                if (message.dbFileIds.isNullOrEmpty()) {
                    binding.documentsView.setGone()
                } else {
                    message.dbFileIds?.let { m ->
                        with(binding) {
                            documentsView.visibility = View.VISIBLE
                            documentsView.setLiveData(messageHelper.observeFilesByIds(m))
                        }
                    }
                }
                // onMessageUpdate fires only for sending or failed messages, and again on every
                // full bind of such a row, including rebinds after scrolling.
                onMessageUpdate.invoke(message.copy())
            }
            else -> 
                if (message.fileIds.isNullOrEmpty()) {
                    binding.documentsView.setGone()
                } else {
                    message.fileIds?.let { fileNames ->
                        with(binding) {
                            documentsView.visibility = View.VISIBLE
                            documentsView.setLiveData(messageHelper.observeFilesByNames(fileNames))
                        }
                    }
                }
        }
    }

    /**
     * A payload that is a list holds the keys of the changed fields;
     * only the views for those keys are rebound.
     */
    private fun bindDelta(
            binding: ItemOutgoingMessageBinding,
            message: ChatMessage,
            holder: MessageViewHolder,
            payload: Any?
    ) {
        // Receives the already flattened key list; anything else returns with no change. Keys with
        // no branch are ignored, and a key listed twice rebinds its view twice.
        val rawValues = payload as? List<Any> ?: return
        for (raw in rawValues) {
            when (raw) {
                Key.STATUS -> holder.bindStatusIcon(binding.statusIcon, message)
                Key.CREATE_AT -> holder.bindTime(binding.timeText, message)
                Key.TEXT -> holder.bindText(binding.messageText, message)
                // Only visibility changes here; the header text keeps the value from the last full
                // bind.
                Key.DATE_HEADER -> binding.dateHeader.visibility =
                    if (message.isPending) View.VISIBLE else View.GONE
                Key.RATING_MESSAGE -> {
                    binding.apply {
                        ratingContainer.visibility = if (message.hasRating) View.VISIBLE else View.GONE
                        // The rating lambda is replaced so it captures this message, not the one
                        // from an earlier bind.
                        ratingItem.onRatingClick = { rating -> onRatingSelected(message, rating) }
                    }
                }
            }
        }
    }

    // ── Inner ViewHolder ─────────────────────────────────────────────────────
    inner class MessageViewHolder(parent: ViewGroup) :
        app.filelist.BindingViewHolder<ItemOutgoingMessageBinding>(
            ItemBindings.inflate(
                parent,
                ItemOutgoingMessageBinding::inflate
            )
        ) {

        /**
         * Maps status to an icon: SENDING gets a clock, FAILED an error mark, SENT and VIEWED the
         * done marks. Any other status sets resource 0, which leaves the view with no image. The
         * click listener passes a copy of the message.
         */
        fun bindStatusIcon(
            view: AppCompatImageView,
            message: ChatMessage
        ) {
            view.setOnClickListener(
                View.OnClickListener { onMessageClick(view, message.copy()) }
            )
            val iconRes = when (message.status) {
                MessageStatus.SENDING -> R.drawable.ic_clock1
                MessageStatus.FAILED -> R.drawable.ic_error
                MessageStatus.SENT -> R.drawable.ic_done_all
                MessageStatus.VIEWED -> R.drawable.ic_done_all_colored
                else -> 0
            }
            view.setImageResource(iconRes)
        }
        fun bindText(
            textView: MaterialTextView,
            message: ChatMessage
        ) {
            // HTML parsing treats a raw newline as a space, so each one becomes <br/>; "a\nb"
            // turns into "a<br/>b", and a null text renders as empty.
            val htmlText = (message.text ?: "").replace("\n", "<br/>")
            // From API 24 (N) HtmlUtils.fromHtml is used; older devices fall back to the
            // one-argument Html.fromHtml.
            val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlUtils.fromHtml(htmlText)
            } else {
                Html.fromHtml(htmlText)
            }
            // Without LinkMovementMethod the link spans would be drawn but would not receive taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            val linkified = spanned.linkifyUrls(
                textView.context,
                onLinkClick
            )
            textView.showSpannedText(linkified)
            // lineCount is only valid after layout, so the check is posted. One-line messages
            // align to the end and longer ones to the start.
            textView.post { textView.gravity = if (textView.lineCount == 1) Gravity.END else Gravity.START }
        }
        fun bindTime(
            textView: MaterialTextView,
            message: ChatMessage
        ) {
            // Formats createdAt as 24-hour HH:mm, so 14:05 shows as "14:05", and shows the time
            // only once the status is SENT or VIEWED.
            textView.text = message.createdAt?.formatDate("HH:mm")
            textView.visibility = if (message.status == MessageStatus.SENT ||
                message.status == MessageStatus.VIEWED
            ) View.VISIBLE else View.GONE
        }
    }

}
