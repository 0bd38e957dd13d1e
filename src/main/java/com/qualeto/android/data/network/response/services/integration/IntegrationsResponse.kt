/*
 * Models the integrations endpoint's JSON body and turns it into the domain
 * AccountsAndIntegrations. Moshi fills the nullable properties through the adapter classes beside
 * this one, and callers then invoke transform(), which calls Account.transform() and
 * Integration.transform() on each entry. Each nested transform maps a network enum onto the domain
 * enum constant with the same name. resultCode is read and kept on the response but is not carried
 * into the domain result.
 */
package com.qualeto.android.data.network.response.services.integration

import com.qualeto.android.data.network.response.company.AccountType
import com.qualeto.android.domain.entity.organization.CompanyType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import account.integration.AccountEntry
import account.integration.AccountsAndIntegrations
import account.integration.IntegrationEntry
import transform.Transformer

/**
 * Every property is nullable, so a missing or null key never fails parsing; defaults are applied
 * only in transform().
 */
@JsonClass(generateAdapter = true)
data class IntegrationsResponse(
    @Json(name = "accounts")
    val accounts: List<Account>?,
    @Json(name = "integrations")
    val integrations: List<Integration>?,
    @Json(name = "result_code")
    val resultCode: String?
) : Transformer<AccountsAndIntegrations> {
    /**
     * A null list becomes empty, so callers never see null; for example,
     * {"accounts":null,"integrations":[...]} yields zero accounts. Entry order is kept.
     */
    override fun transform(): AccountsAndIntegrations {
        return AccountsAndIntegrations(
            accounts = accounts?.map { it.transform() } ?: emptyList(),
            integrations = integrations?.map { it.transform() } ?: emptyList()
        )
    }

    @JsonClass(generateAdapter = true)
    data class Account(
        @Json(name = "account_type")
        val accountType: AccountType?,
        @Json(name = "company_type")
        val companyType: CompanyType?,
        @Json(name = "number")
        val number: String?,
        @Json(name = "name")
        val name: String?
    ) : Transformer<AccountEntry> {
        override fun transform(): AccountEntry {
            // Looks up the domain constant whose name equals the network one. first() throws
            // NoSuchElementException if the domain enum lacks that name, so both enums must keep
            // matching constant names. A null accountType stays null.
            val type = accountType?.let { source ->
                com.qualeto.android.domain.entity.organization.AccountType.values()
                    .first { it.name == source.name }
            }
            // The company type is only matched against the enum; the result is not passed on
            companyType?.let { source -> CompanyType.values().first { it.name == source.name } }
            return AccountEntry(
                accountType = type,
                name = name
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class Integration(
        @Json(name = "integration_code")
        val integrationCode: IntegrationCode?,
        @Json(name = "status")
        val status: IntegrationStatus?
    ) : Transformer<IntegrationEntry> {
        override fun transform(): IntegrationEntry {
            // Uses the same name-based mapping as Account: a null code or status gives null, and a
            // name absent from the domain enum throws.
            val code = integrationCode?.let { source ->
                com.qualeto.android.domain.entity.services.integration.IntegrationCode.values()
                    .first { it.name == source.name }
            }
            val domainStatus = status?.let { source ->
                com.qualeto.android.domain.entity.services.integration.IntegrationStatus.values()
                    .first { it.name == source.name }
            }
            return IntegrationEntry(
                code = code,
                status = domainStatus
            )
        }
    }
}
