/*
 * Five constants for a chat message's status; the enum holds no logic.
 */
package com.qualeto.android.data.db.entity.chat

enum class MessageStatus {

    INJECTED,

    SENDING,

    SENT,

    VIEWED,

    FAILED
}
