/*
 * Maps the network counter-party list to domain CounterParty objects, copying type, inn, name, kpp
 * and banks field by field for each entry. A null list becomes an empty list, and resultCode is
 * not used by transform.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.qualeto.android.domain.entity.payment.requisites.CounterParty as OrgCounterParty
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CounterPartiesResponse(
    @Json(name = "counter_parties")
    val counterParties: List<CounterParty>?,
    @Json(name = "result_code")
    val resultCode: String?
) : Transformer<List<OrgCounterParty>> {
    override fun transform(): List<OrgCounterParty> = counterParties?.map { counter ->

        val type = counter.type?.run {
            // The match is by enum constant name, not by JSON name, so a network type with no
            // domain constant of the same name becomes null instead of failing.
            OrgCounterParty.Type.values().firstOrNull { it.name == this.name }
        }

        // A null bank list stays null in the domain object rather than becoming empty.
        val banks = counter.banks?.map { bank ->
            OrgCounterParty.Bank(
                bankBic = bank.bankBic,
                bankCs = bank.bankCs,
                bankIcon = bank.bankIcon,
                bankName = bank.bankName,
                counterPartyCs = bank.counterPartyCs
            )
        }

        OrgCounterParty(
            type = type,
            inn = counter.inn,
            name = counter.name,
            kpp = counter.kpp,
            banks = banks
        )
    } ?: emptyList()
}
