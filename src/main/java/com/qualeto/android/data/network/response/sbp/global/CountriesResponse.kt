/*
 * Wraps a country list response and converts it to CountryList by transforming each
 * CountryResponse. result_code is dropped and a null list stays null.
 */
package com.qualeto.android.data.network.response.sbp.global

import app.bank.CountryList
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CountriesResponse(
	@Json(name = "countries")
	val countries: List<CountryResponse>?,

	@Json(name = "result_code")
	val resultCode: String?
) : Transformer<CountryList> {
	override fun transform(): CountryList {
		return CountryList(
			countries = countries?.map {
				it.transform()
			}
		)
	}
}
