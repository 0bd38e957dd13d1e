/*
 * Email send or resend actions; fromSend maps true to SEND and false to RESEND.
 */
package com.qualeto.android.core.analytics

enum class EmailAction(val value: String) {

    SEND("send"),
    RESEND("resend");

    companion object {
        fun fromSend(send: Boolean): EmailAction = when (send) {
            true -> SEND
            false -> RESEND
        }
    }
}
