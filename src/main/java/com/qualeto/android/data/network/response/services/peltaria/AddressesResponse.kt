package com.qualeto.android.data.network.response.services.peltaria

import mm.g_2
import mm.i_2
import transform.Transformer

@i_2(generateAdapter = true)
data class AddressesResponse(
	@g_2(name = "addresses") val addresses:List<Address>?,
	@g_2(name = "result_code") val resultCode:String?
): Transformer<List<app.model3.AddressEntity>>{
	/**
	 * A null addresses list becomes an empty list rather than null.
	 */
	override fun transform(): List<app.model3.AddressEntity> = addresses?.map { it.transform() } ?: emptyList()

}
