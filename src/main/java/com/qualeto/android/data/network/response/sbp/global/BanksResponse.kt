/*
 * Wraps a bank list response and converts it to Banks by transforming each BankResponse and the
 * country. result_code is parsed but not passed into Banks, and a null list or country stays null.
 */
package com.qualeto.android.data.network.response.sbp.global

import app.bank.Banks
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class BanksResponse(
	@Json(name = "banks")
	val banks: List<BankResponse>?,

	@Json(name = "country")
	val country: CountryResponse?,

	@Json(name = "result_code")
	val resultCode: String?
) : Transformer<Banks> {
	override fun transform(): Banks {
		return Banks(
			banks = banks?.map {
				it.transform()
			},
			country = country?.transform()
		)
	}
}
