package com.qualeto.android.data.network.body.payment.other

/**
 * Party kinds that a SuggestionPartyBody carries under its JSON type key.
 */
enum class SuggestionPartyType {
    LEGAL,
    INDIVIDUAL
}
