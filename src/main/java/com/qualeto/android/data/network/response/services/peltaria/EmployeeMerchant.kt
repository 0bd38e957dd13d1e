/*
 * One merchant linked to an employee; transform copies icon, id and name, in that constructor
 * order, into the app.model3 EmployeeMerchant.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class EmployeeMerchant(
	@Json(name = "icon") val icon: String?,
	@Json(name = "id") val id: String?,
	@Json(name = "name") val name: String?
):Transformer<app.model3.EmployeeMerchant>{
	override fun transform(): app.model3.EmployeeMerchant {
		return app.model3.EmployeeMerchant(icon, id, name)
	}
}
