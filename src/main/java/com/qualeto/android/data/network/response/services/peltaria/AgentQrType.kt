/*
 * Static and dynamic QR types, matched by their JSON names.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json

enum class AgentQrType{
	@Json(name = "static")STATIC,
	@Json(name = "dynamic")DYNAMIC
}
