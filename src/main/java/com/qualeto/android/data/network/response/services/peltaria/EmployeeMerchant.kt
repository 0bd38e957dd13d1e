package com.qualeto.android.data.network.response.services.peltaria

import mm.g_2
import mm.i_2
import transform.Transformer

@i_2(generateAdapter = true)
data class EmployeeMerchant(
	@g_2(name = "icon") val icon: String?,
	@g_2(name = "id") val id: String?,
	@g_2(name = "name") val name: String?
):Transformer<app.model3.EmployeeMerchant>{
	/**
	 * The arguments are positional, so the icon, id, name order must match the target constructor.
	 */
	override fun transform(): app.model3.EmployeeMerchant {
		return app.model3.EmployeeMerchant(icon, id, name)
	}
}
