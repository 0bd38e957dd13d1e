package com.qualeto.android.data.network.response.services.peltaria

import mm.g_2

/**
 * Declaration order fixes the ordinals, so new constants go at the end to keep existing ones
 * stable.
 */
enum class AgentOperationStatus{

	@g_2(name = "in_process")IN_PROCESS,
	@g_2(name = "accepted")ACCEPTED,
	@g_2(name = "declined")DECLINED;
}
