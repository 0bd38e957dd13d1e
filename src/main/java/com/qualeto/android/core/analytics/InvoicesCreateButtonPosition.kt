/*
 * Pairs each create-button position with a string; BOT's value is spelled out as "bottom".
 */
package com.qualeto.android.core.analytics

enum class InvoicesCreateButtonPosition(val value: String) {
    TOP("top"),
    BOT("bottom");

    companion object
}
