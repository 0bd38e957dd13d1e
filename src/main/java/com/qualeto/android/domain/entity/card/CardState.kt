/*
 * Card states, each carrying the lowercase string held in value.
 */
package com.qualeto.android.domain.entity.card

import androidx.annotation.Keep

@Keep
enum class CardState(val value: String) {
    BLOCK("block"),
    UNBLOCK("unblock"),
    CLOSE("close");

    companion object
}
