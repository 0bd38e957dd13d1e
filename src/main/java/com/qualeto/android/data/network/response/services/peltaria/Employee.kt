/*
 * Holds an employee record from the network and turns it into the domain Employee. It copies the
 * plain fields as they are and builds an app.model3 EmployeeMerchant from each merchant entry.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class Employee(
	@Json(name = "id")val id: String?,
	@Json(name = "merchants")val merchants:List<EmployeeMerchant>?,
	@Json(name = "name")    val name: String?,
	@Json(name = "phone")   val phone: String?,
	@Json(name = "position")val position: String?,
	@Json(name = "refunds_allowed")val refundsAllowed:Boolean?,
	@Json(name = "hidden")val hidden:Boolean?
):Transformer<com.qualeto.android.domain.entity.services.peltaria.Employee>{
	/**
	 * Merchants are mapped inline here, not through EmployeeMerchant.transform, using the same
	 * icon, id, name order. A null merchants list stays null and is not turned into an empty list.
	 */
	override fun transform(): com.qualeto.android.domain.entity.services.peltaria.Employee =
		com.qualeto.android.domain.entity.services.peltaria.Employee(
		id, merchants?.map { app.model3.EmployeeMerchant(it.icon, it.id, it.name) },
		name, phone, position, refundsAllowed, hidden)

}
