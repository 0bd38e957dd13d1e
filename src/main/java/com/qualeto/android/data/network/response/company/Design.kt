/*
 * Describes a card design received from the network and turns it into the domain
 * BankAccount.Design through transform(). The selected flag is declared in the body, so it stays
 * out of equals, copy and the Parcelize output, and it starts false.
 */
package com.qualeto.android.data.network.response.company

import android.os.Parcelable

import com.qualeto.android.domain.entity.organization.BankAccount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import transform.Transformer

@JsonClass(generateAdapter = true)
@Parcelize
data class Design(
    @Json(name = "back") val back: String?,
    @Json(name = "front") val front: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "pay_system") val paySystem: PaymentSystem?,
    @Json(name = "requisites_color") val requisitesColor: String?,
    @Json(name = "requisites_position") val requisitesPosition: String?
) : Parcelable, Transformer<BankAccount.Design> {

    var selected: Boolean = false

    /**
     * paySystem is matched to the domain enum by constant name, and first throws if no constant
     * matches.
     */
    override fun transform(): BankAccount.Design = BankAccount.Design(
        back = back,
        front = front,
        name = name,
        paySystem = paySystem?.let { status ->
            BankAccount.PaymentSystem.values().first { it.name == status.name }
        },
        requisitesColor = requisitesColor,
        requisitesPosition = requisitesPosition
    )
}
