package com.qualeto.android.data.network.body.card.issue

import mm.g_2
import mm.i_2

/**
 * Holds a single nullable kladr_id and serves as the list element in SuggestionsAddressBody.
 */
@i_2(generateAdapter = true)
data class LocationsBoost(
        @g_2(name = "kladr_id") val kladrId: String?
)
