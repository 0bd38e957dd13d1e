package app.chat

import app.diff.MessageDiffCallback
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import pager.PagingCallback

/**
 * Joins message diffing, the incoming-message adapter and the callbacks in the paging base class.
 */
class ChatListAdapter(
    val chatAdapter: ChatMessagesAdapter,
    val callbacks: ChatMessageAdapter
) : PagingCallback<Any>(
    // The waiting-message row's delegate (a notice binding, FilterPredicate(0)) is of another
    // version and stays out: a message with a waiting text has no row here.
    AdapterDelegatesManager(chatAdapter, callbacks),
    MessageDiffCallback()
)
