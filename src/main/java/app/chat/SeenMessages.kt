package app.chat

/**
 * The messages the bank side reports as seen; ChatRepository.markAllSeen marks the matching local
 * messages seen and every other stored seen message unseen.
 */
class SeenMessages {
    data class Item(val messageId: Long)
}
