/*
 * The three card states, each paired with its lowercase string value.
 */
package com.qualeto.android.data.network.body.card.info

enum class CardState(val value: String) {
    BLOCK("block"),
    UNBLOCK("unblock"),
    CLOSE("close");

    companion object {
    }
}
