package com.qualeto.android.data.network.response.services.peltaria

import mm.g_2

/**
 * Ordinals follow declaration order, so STATIC is 0 and DYNAMIC is 1; append rather than insert.
 */
enum class AgentQrType{
	@g_2(name = "static")STATIC,
	@g_2(name = "dynamic")DYNAMIC
}
