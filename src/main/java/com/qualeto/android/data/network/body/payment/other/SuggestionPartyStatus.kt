package com.qualeto.android.data.network.body.payment.other

/**
 * Party statuses that a SuggestionPartyBody carries as a list under its JSON status key.
 */
enum class SuggestionPartyStatus {
    ACTIVE,
    LIQUIDATING,
    LIQUIDATED
}
