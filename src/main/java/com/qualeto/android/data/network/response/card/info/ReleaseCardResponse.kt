/*
 * Holds the reply to a card release request and turns it into a pair: the domain result code, or
 * null when none came, and a ReleaseCardResult built from the transformed organizations, or from
 * null when details is absent.
 */
package com.qualeto.android.data.network.response.card.info

import com.qualeto.android.data.network.response.company.Organization
import com.qualeto.android.domain.entity.card.CreateDigitalCardResultCode
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.card.ReleaseCardResult
import transform.Transformer

/**
 * Moshi builds this class's adapter. A result code whose name matches no
 * CreateDigitalCardResultCode constant makes first throw NoSuchElementException in transform.
 */
@JsonClass(generateAdapter = true)
data class ReleaseCardResponse(
	@Json(name = "result_code")
	val resultCode: ResultCode?,
	@Json(name = "details")
	val details: List<Organization>?
) : Transformer<Pair<CreateDigitalCardResultCode?, ReleaseCardResult>> {
	// The result code is matched to the domain enum by name; a missing code stays null.
	override fun transform(): Pair<CreateDigitalCardResultCode?, ReleaseCardResult> =
		resultCode?.let { code -> CreateDigitalCardResultCode.values().first { it.name == code.name } } to
			ReleaseCardResult(details?.map { it.transform() })
}
