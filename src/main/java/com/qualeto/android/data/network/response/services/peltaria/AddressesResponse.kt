/*
 * Wraps a list of addresses and a result code; transform returns only the converted list and drops
 * resultCode.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class AddressesResponse(
	@Json(name = "addresses") val addresses:List<Address>?,
	@Json(name = "result_code") val resultCode:String?
): Transformer<List<app.model3.Address>>{
	/**
	 * A null addresses list becomes an empty list, never null.
	 */
	override fun transform(): List<app.model3.Address> = addresses?.map { it.transform() } ?: emptyList()

}
