/*
 * Renders incoming chat messages in a delegated RecyclerView list. These are rows not sent by the
 * client and with no waiting text. onCreateViewHolder inflates each row through
 * IncomingMessageInflater, and onBindViewHolder fills the whole row or, when payloads are present,
 * only the parts named by Key values. The attach and detach hooks start and stop the document
 * group's LiveData observation under lifecycleOwner. They also keep viewHolders in step with the
 * rows on screen. The constructor's lambdas are the only path from a row back to the caller:
 * downloads, document clicks, link taps, group expansion and rating picks.
 */
package app.chat

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.collections.ListChecks
import app.packageinfo.AppUtils.Companion as DateUtilities
import app.packageinfo.AppUtils.Companion.relativeDay
import app.filelist.BindingViewHolder
import app.ui.helpers.ImageLoader
import app.ui.helpers.TextHelpers
import app.ui.helpers.TextViewHelpers
import app.ui.helpers.ViewHelper
import chat.message.ChatMessage
import app.adapter.ItemBindings
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.databinding.ItemIncomingMessageBinding
import com.qualeto.android.ui.common.adapter.differ.Key
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.core.ui.widget.doc.HiceDocumentView
import com.qualeto.core.ui.widget.doc.HiceGroupDocumentView
import com.qualeto.core.ui.widget.rating.RatingItem
import text.HtmlUtils
import java.util.ArrayList

class ChatMessagesAdapter(
    val lifecycleOwner: LifecycleOwner,
    val attachmentStore: ChatFileRepository,
    val downloadListener: (HiceFile) -> Unit,
    val clickListener: (HiceDocumentView, ChatMessage) -> Unit,
    val linkClickListener: () -> Unit,
    val expandListener: () -> Unit,
    val contentListener: (ChatMessage, Int) -> Unit,
) : AdapterDelegate<List<Any?>?>() {

    /**
     * Holds the message holders currently attached to the window; each is added in
     * onViewAttachedToWindow and removed in onViewDetachedFromWindow.
     */
    val viewHolders = ArrayList<RecyclerView.ViewHolder>()

    /**
     * The element cast is unchecked, so an item at this position that is not a ChatMessage fails
     * with ClassCastException when read below.
     */
    override fun isForViewType(items: List<Any?>, position: Int): Boolean {
        val messages = items as List<ChatMessage>
        ListChecks.checkIndex(position, messages)
        val message = messages[position]
        // fromClient is compared to false, so a null fromClient is rejected as well as true; a
        // waiting text of null, empty or only whitespace counts as none.
        return message.fromClient == false && message.waitingMessage.isNullOrBlank()
    }

    class MessageViewHolder(
        parent: ViewGroup,
        private val adapter: ChatMessagesAdapter
    ) : BindingViewHolder<ItemIncomingMessageBinding>(
        ItemBindings.inflate(parent, MessageViewHolder.IncomingMessageInflater.inflater)
    ) {

        /**
         * Makes links in the message clickable and shows it as HTML-derived spans with its URLs
         * linkified; taps on those links reach adapter.linkClickListener.
         */
        fun bindText(view: MaterialTextView, message: ChatMessage) {
            view.movementMethod = LinkMovementMethod.getInstance()
            // HTML ignores plain line breaks, so each newline becomes <br/> to keep the message's
            // lines; a null text renders as an empty string.
            val text = message.text?.replace("\n", "<br/>") ?: ""
            // Android N and later go through HtmlUtils.fromHtml; older releases use the
            // single-argument Html.fromHtml.
            val newText = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                HtmlUtils.fromHtml(text)
            } else {
                Html.fromHtml(text)
            }

            TextViewHelpers.showSpannedText(view, with(TextHelpers) { newText.linkifyUrls(view.context, adapter.linkClickListener) })
        }

        /**
         * Builds the incoming-message binding by hand; the private constructor makes the
         * companion's inflater the single instance.
         */
        class IncomingMessageInflater private constructor() : Function3<LayoutInflater, ViewGroup, Boolean, ItemIncomingMessageBinding> {
            override fun invoke(
                inflater: LayoutInflater,
                container: ViewGroup,
                parent: Boolean
            ): ItemIncomingMessageBinding {
                // The view is inflated with attachToRoot false and added to the container only
                // when the flag asks for it.
                val va = inflater.inflate(R.layout.item_incoming_message, container, false)
                if (parent) {
                    container.addView(va)
                }

                // Every view of the layout is checked in order, also those the binding does not keep
                ViewBindings.findChildViewById<Guideline>(va, R.id.guideline_start)
                    ?: missed(va, R.id.guideline_start)
                val managerImage = ViewBindings.findChildViewById<ShapeableImageView>(va, R.id.managerImage)
                    ?: missed(va, R.id.managerImage)
                val rating = ViewBindings.findChildViewById<RatingItem>(va, R.id.rating)
                    ?: missed(va, R.id.rating)
                val ratingContainer = ViewBindings.findChildViewById<ConstraintLayout>(va, R.id.ratingContainer)
                    ?: missed(va, R.id.ratingContainer)
                ViewBindings.findChildViewById<Guideline>(va, R.id.guideline_end)
                    ?: missed(va, R.id.guideline_end)
                val date = ViewBindings.findChildViewById<MaterialTextView>(va, R.id.date)
                    ?: missed(va, R.id.date)
                val managerName = ViewBindings.findChildViewById<MaterialTextView>(va, R.id.manager_name)
                    ?: missed(va, R.id.manager_name)
                val text = ViewBindings.findChildViewById<MaterialTextView>(va, R.id.text)
                    ?: missed(va, R.id.text)
                ViewBindings.findChildViewById<MaterialTextView>(va, R.id.status)
                    ?: missed(va, R.id.status)
                val time = ViewBindings.findChildViewById<MaterialTextView>(va, R.id.time)
                    ?: missed(va, R.id.time)
                val documents = ViewBindings.findChildViewById<HiceGroupDocumentView>(va, R.id.documents)
                    ?: missed(va, R.id.documents)
                ViewBindings.findChildViewById<View>(va, R.id.space)
                    ?: missed(va, R.id.space)

                // The guidelines, status and space views are only checked for presence; the
                // binding gets the root and the nine views it keeps.
                return ItemIncomingMessageBinding(
                    va as ConstraintLayout,
                    managerImage,
                    rating,
                    ratingContainer,
                    date,
                    managerName,
                    text,
                    time,
                    documents,
                )
            }

            /**
             * Returns Nothing, so each elvis above yields a non-null view or throws a
             * NullPointerException that names the missing resource.
             */
            private fun missed(view: View, id: Int): Nothing {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            companion object {
                val inflater: IncomingMessageInflater =
                    IncomingMessageInflater()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MessageViewHolder(
            parent, this
        )
    }

    override fun onBindViewHolder(
        items: List<Any?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val messages = items as List<ChatMessage>
        val viewHolder = holder as MessageViewHolder
        val binding = viewHolder.binding
        // No payloads means a full bind; otherwise only the parts named by the payload keys are
        // refreshed.
        if (payloads.isEmpty()) {
            val message = messages[position]
            val dateView = binding.date
            val documentView = binding.documents
            // A null createdAt leaves the date empty; the date header is shown only for pending
            // messages.
            dateView.text = message.createdAt?.let { it.relativeDay(viewHolder.itemView.context) }
            dateView.visibility = if (message.isPending) View.VISIBLE else View.GONE
            documentView.onDownload = downloadListener
            // The lambdas capture this bind's message, so a row rebound to another message must
            // get fresh ones; that is why the rating payload reassigns onRatingClick.
            documentView.onControlClickListener = { _, view -> clickListener(view, message) }
            documentView.onGroupExpanding = expandListener
            viewHolder.bindText(binding.text, message)
            // Time shows as hours and minutes on a 24-hour clock, for example 14:05.
            binding.time.text = message.createdAt?.let { DateUtilities.formatDate(it, "HH:mm") }
            binding.ratingContainer.visibility = if (message.hasRating) View.VISIBLE else View.GONE
            binding.rating.onRatingClick = { rating -> contentListener(message, rating) }
            val imageView = binding.managerImage
            val nameView = binding.managerName
            nameView.text = message.managerName
            nameView.requestLayout()
            // bg_text is used both as the placeholder while loading and as the image when loading
            // fails.
            ImageLoader.load(imageView, message.managerImage,
                placeholderResId = R.drawable.bg_text, onErrorImage = R.drawable.bg_text)
            val fileIds = message.fileIds
            // A null list counts as size 0, so null and empty fileIds both hide the documents; for
            // example, two ids show the view and observe those two files by name.
            if ((fileIds?.size ?: 0) > 0) {
                fileIds?.let { names ->
                    documentView.visibility = View.VISIBLE
                    documentView.setLiveData(
                        attachmentStore.observeFilesByNames(names))
                }
            } else {
                ViewHelper.setGone(documentView)
            }
        } else {
            val message = messages[position]
            // Every payload that is a List of keys is read. Payloads of any other shape change
            // nothing.
            val keys = payloads.filterIsInstance<List<*>>().flatten()
            for (key in keys) {
                when (key) {
                    Key.CREATE_AT -> {
                        binding.time.text =
                            message.createdAt?.let { DateUtilities.formatDate(it, "HH:mm") }
                    }
                    Key.TEXT -> {
                        viewHolder.bindText(binding.text, message)
                    }
                    Key.DATE_HEADER -> {
                        binding.date.visibility =
                            if (message.isPending) View.VISIBLE else View.GONE
                    }
                    Key.RATING_MESSAGE -> {
                        binding.ratingContainer.visibility =
                            if (message.hasRating) View.VISIBLE else View.GONE
                        binding.rating.onRatingClick = { rating -> contentListener(message, rating) }
                    }
                    Key.MANAGER -> {
                        val imageView = binding.managerImage
                        val nameView = binding.managerName
                        nameView.text = message.managerName
                        nameView.requestLayout()
                        ImageLoader.load(imageView, message.managerImage,
                            placeholderResId = R.drawable.bg_text, onErrorImage = R.drawable.bg_text)
                    }
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is MessageViewHolder) {
            val documentView = holder.binding.documents
            // Observation runs only while the row is attached; a row bound without files has no
            // LiveData, so nothing is observed.
            documentView.liveData?.observe(lifecycleOwner, documentView.controller)
            viewHolders.add(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is MessageViewHolder) {
            val documentView = holder.binding.documents
            // Removing the observer here pairs with the observe call on attach, and the group is
            // collapsed so the row does not come back expanded.
            documentView.liveData?.removeObserver(documentView.controller)
            documentView.expand(false)
            viewHolders.remove(holder)
        }
    }
}
