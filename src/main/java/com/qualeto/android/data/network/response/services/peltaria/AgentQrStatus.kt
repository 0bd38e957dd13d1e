package com.qualeto.android.data.network.response.services.peltaria

import mm.g_2

/**
 * Constant order sets ordinal values, so insert new statuses after FAILED to avoid shifting them.
 */
enum class AgentQrStatus{
	@g_2(name = "active")ACTIVE,
	@g_2(name = "expired")EXPIRED,
	@g_2(name = "payed")PAYED,
	@g_2(name = "failed")FAILED
}
