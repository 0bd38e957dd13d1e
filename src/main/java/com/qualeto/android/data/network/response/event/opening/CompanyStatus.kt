/*
 * Lists company states; Moshi matches JSON by each @Json string, while Company's Parcel form
 * stores the constant name instead.
 */
package com.qualeto.android.data.network.response.event.opening

import com.squareup.moshi.Json

enum class CompanyStatus {
    @Json(name = "not_selected")
    NOT_SELECTED,
    @Json(name = "selected")
    SELECTED,
    @Json(name = "in_search")
    IN_SEARCH,
    @Json(name = "suggested")
    SUGGESTED,
    @Json(name = "verification")
    VERIFICATION,
    @Json(name = "too_young_do_not_open")
    TOO_YOUNG_DO_NOT_OPEN

}
