package com.qualeto.android.data.network.body.card.issue

import mm.g_2
import mm.i_2

/**
 * limit is the only non-nullable field. Both location lists hold LocationsBoost entries.
 */
@i_2(generateAdapter = true)
class SuggestionsAddressBody(
        @g_2(name = "query") val query: String?,
        @g_2(name = "limit") val limit: Int,
        @g_2(name = "locations_boost") val locationsBoost: List<LocationsBoost>?,
        @g_2(name = "locations") val locations: List<LocationsBoost>?
)
