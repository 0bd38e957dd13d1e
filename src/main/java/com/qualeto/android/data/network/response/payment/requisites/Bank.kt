/*
 * Carries five optional bank strings from the server. It is Parcelable and is parsed by a
 * generated Moshi adapter. transform copies the strings, in order, into the domain
 * CounterParty.Bank.
 */
package com.qualeto.android.data.network.response.payment.requisites

import android.os.Parcelable
import com.qualeto.android.domain.entity.payment.requisites.CounterParty
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@Parcelize
@JsonClass(generateAdapter = true)
data class Bank(

    @Json(name = "bank_bic")
    val bankBic: String?,

    @Json(name = "bank_cs")
    val bankCs: String?,

    @Json(name = "bank_icon")
    val bankIcon: String?,

    @Json(name = "bank_name")
    val bankName: String?,

    @Json(name = "counter_party_cs")
    val counterPartyCs: String?

) : Parcelable, Transformer<CounterParty.Bank> {

    /** Флаг, указывающий на то, был ли данный банк использован. */
    var isBankUsed: Boolean = false

    /**
     * isBankUsed does not reach the domain object. As a body property it is also outside the data
     * class's equals, hashCode and copy, and Parcelize writes only constructor properties.
     */
    override fun transform(): CounterParty.Bank = CounterParty.Bank(
        bankBic,
        bankCs,
        bankIcon,
        bankName,
        counterPartyCs
    )
}
