/*
 * Chat input box that edits one ChatMessage draft at a time. setDraft loads the draft's text and
 * files, a TextWatcher writes each trimmed edit back to it through onSaveDraft, and the send
 * button passes it to onSend and locks the box until the next setDraft. Picker results arrive as a
 * Bundle through attachmentListener; handlePickerResult drops deselected files, copies new ones to
 * temp files and puts them at the front of a horizontal list. After the first measured layout, a
 * keyboard listener caps the input height and is unregistered on detach. Attachments are also kept
 * in saved instance state.
 */
package com.qualeto.core.ui.widget.chat

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.chat4.AttachmentAdapter
import bindings.InputChatWidgetBinding
import chat.message.ChatMessage
import app.ui.helpers.KeyboardVisibilityListener
import app.ui.helpers.FileUtils.copyUriToTempFile
import app.ui.helpers.FileUtils.getFileExtension
import app.ui.helpers.getFileName
import app.ui.helpers.getFileSize
import app.ui.helpers.setVisibleOrGone
import com.qualeto.android.data.db.entity.file.HiceFile
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import java.lang.ref.WeakReference

class InputChatWidget(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Extra pixels subtracted in setInputMaxHeight besides the keyboard and a fixed dimension; 0
     * unless a caller sets it.
     */
    var additionalHeight: Int = NO_VALUE

    /**
     * Set by KeyboardHeightListener and cleared by KeyboardFlagReset, so the max height is
     * recomputed only once until the flag is cleared, not on every callback.
     */
    private var keyboardVisible = false

    /**
     * Holds the keyboard listener registered by LayoutReadyListener so it can be removed later;
     * null before the first measured layout and after detach.
     */
    var globalLayoutListenerRef: WeakReference<ViewTreeObserver.OnGlobalLayoutListener>? = null

    /**
     * The setter gets another JVM name because the setDraft function below would otherwise clash
     * with it; assigning the property only stores the draft, while setDraft also rebinds views and
     * listeners.
     */
    @set:JvmName("assignDraft")
    var draft: ChatMessage? = null

    /**
     * Watcher tied to the current draft, kept so setDraft can detach it before loading another
     * draft; otherwise edits would also be written into the old one.
     */
    private var currentTextWatcher: TextWatcher? = null

    var binding: InputChatWidgetBinding

    init {
        // The lookups below throw a NullPointerException naming the resource if a required child
        // is absent.
        val view = LayoutInflater.from(context).inflate(2131558985, this, false)
        addView(view)
        val layout = view as ConstraintLayout

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val input = ViewBindings.findChildViewById<TextInputEditText>(view, 2131362533)
            ?: throw missingView(2131362533)
        val addButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363001)
            ?: throw missingView(2131363001)
        val sendButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363095)
            ?: throw missingView(2131363095)
        val attachmentsList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363500)
            ?: throw missingView(2131363500)
        // Only checks that the scroll view exists; it is not kept in the binding.
        ViewBindings.findChildViewById<NestedScrollView>(view, 2131363579)
            ?: throw missingView(2131363579)

        binding = InputChatWidgetBinding(layout, layout, input, addButton, sendButton, attachmentsList)
    }

    /**
     * Created after the first init block and before the second; tapping a file's remove action
     * drops it from the list and, when a draft is set, reports it through onRemoveFile.
     */
    private val attachmentsAdapter = ListDelegationAdapter<List<HiceFile>>(
        AttachmentAdapter { file: HiceFile ->
            removeAttachment(file)
            draft?.let { onRemoveFile(file, it) }
        }
    )

    /**
     * Receives the file name of a picked file whose size is at least MAX_FILE_SIZE_BYTES.
     */
    var tooBigListener: (String) -> Unit = {}

    var onSaveDraft: (ChatMessage) -> Unit = {}

    /**
     * Called once per accepted picked file, only while a draft is set.
     */
    var onAddFile: (HiceFile, ChatMessage) -> Unit = { _, _ -> }

    /**
     * Called once per picker result that carries a selection, with the files accepted in that
     * call; the list may be empty.
     */
    var onAddFiles: (List<HiceFile>) -> Unit = {}

    var onRemoveFile: (HiceFile, ChatMessage) -> Unit = { _, _ -> }

    /**
     * Replaced in the second init block: the key is ignored and the Bundle goes to
     * handlePickerResult.
     */
    var attachmentListener: (String, Bundle) -> Unit = { _, _ -> }

    var onSend: (ChatMessage) -> Unit = {}

    /**
     * Called from the TextWatcher on every edit so the send button follows the text.
     */
    private val onFocusChanged: (View, Boolean) -> Unit = { _, _ -> updateSendButtonVisibility() }

    init {
        // Resolves to the overload below, so it puts a no-op listener on the input field.
        setOnFocusChangeListener { _: View, _: Boolean -> }

        // Fires on each layout until the root has a non-zero size; see LayoutReadyListener.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutReadyListener(
                view = binding.root,
                widget = this,
                binding = binding
            )
        )

        binding.attachmentsList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        attachmentListener = { _, data ->
            handlePickerResult(widget = this, context = context, result = data)
        }
    }

    private fun setAttachmentsVisibility(visible: Boolean) {
        binding.attachmentsList.setVisibleOrGone(visible)
    }

    // Keeps the input above the keyboard
    private fun setInputMaxHeight(height: Int) {
        val rootHeight = binding.root.rootView.height
        // For example, a 2000 px window, additionalHeight 100 and an 800 px keyboard leave 1100 px
        // minus the dimension offset.
        val finalHeight = rootHeight - additionalHeight - height - resources.getDimensionPixelOffset(2131166148)
        binding.inputContainer.maxHeight = finalHeight
    }

    fun setOnAttachClickListener(listener: () -> Unit) {
        binding.addButton.setOnClickListener { listener() }
    }

    fun setOnFocusChangeListener(listener: (View, Boolean) -> Unit) {
        binding.input.setOnFocusChangeListener { view, hasFocus -> listener(view, hasFocus) }
    }

    fun updateAddButtonState() {
        // Nine attachments keep the button enabled, ten disable it; with no adapter attached the
        // count reads 0.
        val enabled = (binding.attachmentsList.adapter?.itemCount ?: 0) < MAX_ATTACHMENTS
        binding.addButton.isEnabled = enabled
    }

    override fun clearFocus() {
        super.clearFocus()
        val editText = binding.input
        // Puts the cursor at the end of the text before focus is dropped.
        editText.setSelection(editText.length())
        editText.clearFocus()
    }

    fun removeAttachment(file: HiceFile) {
        val attachmentsAdapter = this.attachmentsAdapter
        val currentList = attachmentsAdapter.items as MutableList<HiceFile>
        // The index is taken before removal so notifyItemRemoved gets the old position; removeAll
        // drops every entry equal to the file.
        val index = currentList.indexOf(file)

        currentList.removeAll(listOf(file))
        attachmentsAdapter.notifyItemRemoved(index)
        updateAddButtonState()

        if (currentList.isEmpty()) {
            setAttachmentsVisibility(false)
        }

        updateSendButtonVisibility()
        requestFocus()
    }

    /**
     * Shown when the trimmed text or the attachment list is non-empty; three spaces with no files
     * hide it.
     */
    fun updateSendButtonVisibility() {
        binding.sendButton.setVisibleOrGone(
            (binding.input.text?.trim()?.length ?: 0) > NO_VALUE ||
                (binding.attachmentsList.adapter?.itemCount ?: 0) > NO_VALUE
        )
    }

    fun setDraft(draft: ChatMessage) {
        this.draft = draft
        val editText = binding.input
        // The old watcher goes before setText and the new one is added after it, so loading text
        // neither writes into the previous draft nor triggers onSaveDraft.
        currentTextWatcher?.let { editText.removeTextChangedListener(it) }
        editText.setText(draft.text)
        // The adapter is attached here, so before the first setDraft the list has no adapter and
        // counts elsewhere read 0.
        binding.attachmentsList.adapter = attachmentsAdapter.apply { items = draft.files }
        setAttachmentsVisibility(draft.files?.isNotEmpty() == true)
        updateAddButtonState()
        updateSendButtonVisibility()
        // Undoes the disabling done by a previous send.
        editText.isEnabled = true
        binding.sendButton.isEnabled = true
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                onFocusChanged(binding.input, binding.input.isFocused)
                // Saved trimmed: "  hi " is stored as "hi" while the field keeps the spaces.
                val safeText = editable.toString().trim()
                draft.text = safeText
                onSaveDraft(draft)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        }
        editText.addTextChangedListener(textWatcher)
        currentTextWatcher = textWatcher
        binding.sendButton.setOnClickListener {
            // Detached so later edits no longer change the sent draft.
            editText.removeTextChangedListener(textWatcher)
            // The sent draft is no longer the box's: no text and no second send until the next
            // draft is set (setDraft enables both again).
            editText.isEnabled = false
            binding.sendButton.isEnabled = false
            onSend(draft)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            state.getParcelableArrayList<HiceFile>(ATTACHMENTS_LIST)?.let {
                // Restored files replace the adapter's items and the whole list is redrawn.
                attachmentsAdapter.items = it
                attachmentsAdapter.notifyDataSetChanged()
            }

            // onSaveInstanceState nests the parent's state under SUPER_STATE, so it is unwrapped
            // first; a state that is not a Bundle goes to super unchanged.
            val superState = state.getParcelable<Parcelable>(SUPER_STATE)
            super.onRestoreInstanceState(superState)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Parent state and attachments share one Bundle under the keys read back in
     * onRestoreInstanceState.
     */
    override fun onSaveInstanceState(): Parcelable = bundleOf(
        SUPER_STATE to super.onSaveInstanceState(),
        ATTACHMENTS_LIST to attachmentsAdapter.items
    )

    companion object {

        const val NO_VALUE = 0
        private const val MAX_ATTACHMENTS = 10
        // Compared with >=, so a file of exactly this size is rejected.
        private const val MAX_FILE_SIZE_BYTES = 20971520L

        private const val SELECTED_IMAGES_LIST = "SELECTED_IMAGES_LIST"
        private const val FILES_SELECTED = "FILES_SELECTED"
        private const val UNSELECTED_IMAGES_LIST = "UNSELECTED_IMAGES_LIST"
        private const val SUPER_STATE = "saved_state"
        private const val ATTACHMENTS_LIST = "saved_attachments"

        private fun handlePickerResult(widget: InputChatWidget, context: Context, result: Bundle) {
            // SELECTED_IMAGES_LIST wins when present; FILES_SELECTED is read only otherwise, and a
            // result with neither adds nothing.
            val selectedFilesUris: List<Uri>? = when {
                result.containsKey(SELECTED_IMAGES_LIST) -> {
                    result.get(SELECTED_IMAGES_LIST) as List<Uri>?
                }
                result.containsKey(FILES_SELECTED) -> {
                    result.get(FILES_SELECTED) as List<Uri>?
                }
                else -> null
            }

            val unselectedImagesUris: List<Uri>? = when {
                result.containsKey(UNSELECTED_IMAGES_LIST) -> {
                    result.get(UNSELECTED_IMAGES_LIST) as List<Uri>?
                }
                else -> null
            }

            val attachmentsAdapter = widget.attachmentsAdapter

            // Empty when the adapter has no items yet.
            val currentListUris: List<HiceFile> = attachmentsAdapter.items.orEmpty()

            // 1. Remove the attachments that were unselected in the picker
            val unfiles = currentListUris.filter { file: HiceFile ->
                unselectedImagesUris != null && file.uri in unselectedImagesUris
            }

            unfiles.forEach { file: HiceFile ->
                widget.removeAttachment(file)
                widget.draft?.let { widget.onRemoveFile(file, it) }
            }

            // 2. Keep only the files that are not attached yet
            val newUris = selectedFilesUris?.filter { uri ->
                uri.path !in currentListUris.map { it.path }
            }

            // 3. Build the new attachments
            if (newUris != null) {
                val uxFiles = ArrayList<HiceFile>()
                val existingUris = currentListUris.map {
                    it.uri
                }
                // Drops picks already attached by uri, on top of the path check above.
                val itemsToProcess = newUris.filter { uri ->
                    uri !in existingUris
                }

                for (uri in itemsToProcess) {
                    // The first file over the limit reports its name and ends the loop, so later
                    // picks are skipped even if small; files built before it are still added.
                    if (context.getFileSize(uri) >= MAX_FILE_SIZE_BYTES) {
                        widget.tooBigListener(context.getFileName(uri))
                        break
                    }

                    // For example, 8 attached files and 4 new picks: after two are accepted, 8 + 2
                    // equals MAX_ATTACHMENTS and the loop stops.
                    val currentLimit = existingUris.size + uxFiles.size
                    if (currentLimit == MAX_ATTACHMENTS) break

                    val path = uri.copyUriToTempFile(context)?.path
                    val name = context.getFileName(uri)
                    val fileSize: Long = context.getFileSize(uri)
                    val extension = uri.getFileExtension(context)
                    val file = HiceFile(
                        extension = extension,
                        name = name,
                        size = fileSize,
                        path = path,
                        uri = uri
                    )

                    // A pick whose temp copy gave no path is skipped without any callback.
                    if (file.path != null) {
                        uxFiles.add(file)
                        widget.draft?.let { widget.onAddFile(file, it) }
                    }
                }

                // 4. Report the added files
                widget.onAddFiles(uxFiles)

                // 5. Update the UI
                if (uxFiles.size > 0) {
                    widget.setAttachmentsVisibility(true)
                    val items = attachmentsAdapter.items as MutableList<HiceFile>?
                    if (items == null) attachmentsAdapter.items = ArrayList(uxFiles) else items.addAll(0, uxFiles)
                    widget.updateAddButtonState()
                    widget.updateSendButtonVisibility()
                    attachmentsAdapter.notifyItemRangeInserted(0, uxFiles.size)
                }
            }
        }
    }

    /**
     * Files without a uri are left out.
     */
    val attachmentsURIs: List<Uri>
        get() = attachmentsAdapter.items.orEmpty().mapNotNull { it.uri }

    val attachmentsCount: Int
        get() = MAX_ATTACHMENTS

    private inner class KeyboardFlagReset(
        private val widget: InputChatWidget
    ) : () -> Unit {
        override fun invoke() {
            // Lets the next KeyboardHeightListener call recompute the height.
            if (widget.keyboardVisible) widget.keyboardVisible = false
        }
    }

    private inner class KeyboardHeightListener(
        private val widget: InputChatWidget,
        private val binding: InputChatWidgetBinding
    ) : () -> Unit {
        override fun invoke() {
            if (!widget.keyboardVisible) {
                widget.keyboardVisible = true
                val r = Rect().also { binding.root.getWindowVisibleDisplayFrame(it) }
                // For example, a 2000 px root view with the visible frame ending at 1200 leaves
                // 800 for setInputMaxHeight.
                val heightDiff = binding.root.rootView.height - r.bottom
                widget.setInputMaxHeight(heightDiff)
            }
        }
    }

    private inner class LayoutReadyListener(
        private val view: View,
        private val widget: InputChatWidget,
        private val binding: InputChatWidgetBinding
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                // Removed on the first measured pass, so the keyboard listener is set up only
                // once.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                widget.globalLayoutListenerRef = WeakReference(
                    KeyboardVisibilityListener(
                        binding.root,
                        KeyboardHeightListener(
                            widget = widget,
                            binding = binding
                        ),
                        KeyboardFlagReset(
                            widget = widget,
                        )
                    )
                )

                binding.root.viewTreeObserver.addOnGlobalLayoutListener(widget.globalLayoutListenerRef?.get())

                // When the root is not attached, no detach callback will come, so the listener
                // just added is removed and the reference dropped at once.
                if (!binding.root.isAttachedToWindow) {
                    binding.root.viewTreeObserver?.removeOnGlobalLayoutListener(widget.globalLayoutListenerRef?.get())
                    widget.globalLayoutListenerRef?.clear()
                    widget.globalLayoutListenerRef = null
                    return
                }

                binding.root.addOnAttachStateChangeListener(
                    object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {}
                        override fun onViewDetachedFromWindow(v: View) {
                            // Unregisters itself and the keyboard listener, so this cleanup runs
                            // at most once.
                            view.removeOnAttachStateChangeListener(this)
                            binding.root.viewTreeObserver?.removeOnGlobalLayoutListener(widget.globalLayoutListenerRef?.get())
                            widget.globalLayoutListenerRef?.clear()
                            widget.globalLayoutListenerRef = null
                        }
                    }
                )
            }
        }
    }
}
