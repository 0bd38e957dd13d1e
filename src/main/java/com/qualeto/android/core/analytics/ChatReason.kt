/*
 * Four chat reasons, size, format, rest and connection, each with a lowercase string value.
 */
package com.qualeto.android.core.analytics

enum class ChatReason(val value: String) {
    SIZE("size"),
    FORMAT("format"),
    REST("rest"),
    CONNECTION("connection")
}
