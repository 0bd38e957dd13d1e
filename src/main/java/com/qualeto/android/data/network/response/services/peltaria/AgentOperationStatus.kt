/*
 * Maps the operation status strings "in_process", "accepted" and "declined" to constants.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json

enum class AgentOperationStatus{

	@Json(name = "in_process")IN_PROCESS,
	@Json(name = "accepted")ACCEPTED,
	@Json(name = "declined")DECLINED;
}
