/*
 * Agent QR status values, which Moshi matches by their lowercase @Json names.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json

enum class AgentQrStatus{
	@Json(name = "active")ACTIVE,
	@Json(name = "expired")EXPIRED,
	@Json(name = "payed")PAYED,
	@Json(name = "failed")FAILED
}
