/*
 * Organization kinds, read by Moshi from the strings "individual" and "personal".
 */
package com.qualeto.android.data.network.response.company

import com.squareup.moshi.Json

enum class OrganizationType {

  @Json(name = "individual")
  INDIVIDUAL,

  @Json(name = "personal")
  PERSONAL
}
