/*
 * Three blocked reasons, one general and two card-level by bank or client, with string values.
 */
package com.qualeto.android.core.analytics

enum class BlockedReason(val value: String) {
    Blocked("blocked"),
    CardBlockedBank("card_blocked_bank"),
    CardBlockedClient("card_blocked_client")
}
