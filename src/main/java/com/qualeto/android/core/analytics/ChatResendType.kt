/*
 * Distinguishes resending a file from resending a message, each with its own string value.
 */
package com.qualeto.android.core.analytics

enum class ChatResendType(val value: String) {
    FILE("file"),
    MESSAGE("message")
}
