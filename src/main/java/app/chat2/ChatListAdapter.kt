package app.chat2

import app.click.ViewBindingFactory
import app.delegate.ItemInitializer
import app.diff.MessageDiffCallback
import app.paging.PagingCallback
import app.ui.store.DelegateAdapter
import chat.message.ChatMessage

/**
 * Joins message diffing, the incoming-message adapter and the callbacks in the paging base class.
 */
class ChatListAdapter(
    val chatAdapter: ChatMessagesAdapter,
    val callbacks: ChatMessageAdapter
) : PagingCallback<ChatMessage>(
    MessageDiffCallback(),
    chatAdapter, callbacks,
    DelegateAdapter(
        ViewBindingFactory(1), FilterPredicate(0), ItemInitializer(1), ParentInflater.fromParent
    )
)
