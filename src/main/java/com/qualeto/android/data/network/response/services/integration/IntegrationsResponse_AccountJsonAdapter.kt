/*
 * Reads and writes one IntegrationsResponse.Account as a JSON object with four keys. Delegate
 * adapters for the two type fields and for strings are resolved once at construction. number and
 * name share the single string adapter, since both are String?. Unknown keys are skipped, missing
 * ones leave null, and toJson writes all four names in declared order.
 */
package com.qualeto.android.data.network.response.services.integration

import com.qualeto.android.data.network.response.company.AccountType
import com.qualeto.android.domain.entity.organization.CompanyType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IntegrationsResponse_AccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IntegrationsResponse.Account>() {

    private val options: JsonReader.Options
    private val accountTypeAdapter: JsonAdapter<AccountType?>
    private val companyTypeAdapter: JsonAdapter<CompanyType?>
    private val stringAdapter: JsonAdapter<String?>

    init {
        // The indices are account_type 0, company_type 1, number 2 and name 3; these must match
        // the when branches in fromJson.
        options = JsonReader.Options.of("account_type", "company_type", "number", "name")
        accountTypeAdapter = moshi.adapter<AccountType?>(AccountType::class.java, emptySet(), "accountType")
        companyTypeAdapter = moshi.adapter<CompanyType?>(CompanyType::class.java, emptySet(), "companyType")
        // The label "number" only names the lookup; the same adapter also serves name.
        stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "number")
    }

    override fun fromJson(reader: JsonReader): IntegrationsResponse.Account {
        reader.beginObject()
        var accountType: AccountType? = null
        var companyType: CompanyType? = null
        var number: String? = null
        var name: String? = null
        // Loops until the object closes, so key order in the body does not matter and a repeated
        // key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountType = accountTypeAdapter.fromJson(reader)
                1 -> companyType = companyTypeAdapter.fromJson(reader)
                2 -> number = stringAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, drop both the name and the value so the loop continues
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IntegrationsResponse.Account(accountType, companyType, number, name)
    }

    override fun toJson(writer: JsonWriter, value_: IntegrationsResponse.Account?) {
        // Null values are refused; a null Account can only be written through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are emitted, including null ones; whether a null survives depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("account_type")
        accountTypeAdapter.toJson(writer, value_.accountType)
        writer.name("company_type")
        companyTypeAdapter.toJson(writer, value_.companyType)
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 50 is the text's exact length: the 42 characters of the outer adapter's
        // label plus 8 for ".Account".
        return buildString(50) { append("GeneratedJsonAdapter(IntegrationsResponse.Account)") }
    }
}
