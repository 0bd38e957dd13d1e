package com.qualeto.android.data.network.response.services.peltaria

import mm.g_2
import mm.i_2
import transform.Transformer

@i_2(generateAdapter = true)
data class Employee(
	@g_2(name = "id")val id: String?,
	@g_2(name = "merchants")val merchants:List<EmployeeMerchant>?,
	@g_2(name = "name")    val name: String?,
	@g_2(name = "phone")   val phone: String?,
	@g_2(name = "position")val position: String?,
	@g_2(name = "refunds_allowed")val refundsAllowed:Boolean?,
	@g_2(name = "hidden")val hidden:Boolean?
):Transformer<com.qualeto.android.domain.entity.services.peltaria.Employee>{
	/**
	 * Merchants are copied field by field into the domain type, and a null merchants list stays
	 * null here rather than becoming empty.
	 */
	override fun transform(): com.qualeto.android.domain.entity.services.peltaria.Employee =
		com.qualeto.android.domain.entity.services.peltaria.Employee(
		id, merchants?.map { app.model3.EmployeeMerchant(it.icon, it.id, it.name) },
		name, phone, position, refundsAllowed, hidden)

}
