/*
 * Holds an organization's details from the network, with its bank accounts and an accounts
 * summary, and converts them to the domain OrganizationDetails via transform(). Every property
 * defaults to null, and the generated adapter relies on this when keys are missing.
 */
package com.qualeto.android.data.network.response.company

import android.os.Parcelable

import com.qualeto.android.data.network.response.elterel.AdditionalAccountsResponse
import com.qualeto.android.domain.entity.organization.OrganizationDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import transform.Transformer

@JsonClass(generateAdapter = true)
@Parcelize
data class Details(
    @Json(name = "accounts") val accounts: List<BankAccount>? = null,
    @Json(name = "accounts_summary") val accountsSummary: AdditionalAccountsResponse? = null,
    @Json(name = "address") var address: String? = null,
    @Json(name = "inn") var inn: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "short_name") var shortName: String? = null,
    @Json(name = "firstname") var firstName: String? = null,
    @Json(name = "lastname") var lastName: String? = null,
    @Json(name = "middlename") var middleName: String? = null,
    @Json(name = "ogrn") var ogrn: String? = null,
    @Json(name = "status") var status: OrganizationStatus? = null
) : Parcelable, Transformer<OrganizationDetails> {
    /**
     * Copies the string fields straight across. status is mapped by enum constant name, and
     * firstOrNull yields null instead of throwing when no domain constant matches.
     */
    override fun transform(): OrganizationDetails {
        return OrganizationDetails(
            address = address,
            inn = inn,
            name = name,
            shortName = shortName,
            firstName = firstName,
            lastName = lastName,
            middleName = middleName,
            ogrn = ogrn,
            status = status?.let { status ->
                OrganizationDetails.Status.values().firstOrNull { it.name == status.name }
            }
        )
    }
}
