/*
 * Converts GenerateCertificateBody to and from a flat JSON object with six snake_case names.
 * fromJson keeps one nullable local per property and dispatches each name by its index in the
 * option table. Any name left unset stays null, so reading never fails for a missing key. toJson
 * writes all six names in the table's order, handing null values straight to the writer. One
 * String adapter is shared by the five string fields, and a separate adapter handles CompanyType.
 */
package com.qualeto.android.data.network.body.statements

import com.qualeto.android.domain.entity.organization.CompanyType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class GenerateCertificateBodyJsonAdapter(moshi: Moshi) : JsonAdapter<GenerateCertificateBody>() {
    /**
     * Capacity 45 is exact: 21 for "GeneratedJsonAdapter(", 23 for "GenerateCertificateBody", 1
     * for ')'.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GenerateCertificateBody").append(')')
    }

    /**
     * Position in this list is the index selectName returns, e.g. "date_from" gives 2; the when
     * branches below rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_number", "company_type",
        "date_from", "date_till", "locale", "type")

    /**
     * All five String properties share this adapter because they have the same type and no
     * qualifiers; "accountNumber" only labels it for messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "accountNumber")

    private val companyTypeAdapter: JsonAdapter<CompanyType?> = moshi.adapter<CompanyType?>(
        CompanyType::class.java, emptySet(), "companyType")

    override fun fromJson(reader: JsonReader): GenerateCertificateBody {
        var accountNumber: String? = null
        var companyType: CompanyType? = null
        var dateFrom: String? = null
        var dateTill: String? = null
        var locale: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice keeps its last value, since each branch simply reassigns
            // the local.
            when (reader.selectName(options)) {
                0 -> accountNumber = stringAdapter.fromJson(reader)
                1 -> companyType = companyTypeAdapter.fromJson(reader)
                2 -> dateFrom = stringAdapter.fromJson(reader)
                3 -> dateTill = stringAdapter.fromJson(reader)
                4 -> locale = stringAdapter.fromJson(reader)
                5 -> type = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields whose key never appeared are passed as null, which the nullable constructor
        // parameters accept.
        return GenerateCertificateBody(
            accountNumber = accountNumber,
            companyType = companyType,
            dateFrom = dateFrom,
            dateTill = dateTill,
            locale = locale,
            type = type,
        )
    }

    override fun toJson(writer: JsonWriter, value: GenerateCertificateBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written even for null values; whether a null pair reaches the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("company_type")
        companyTypeAdapter.toJson(writer, value.companyType)
        writer.name("date_from")
        stringAdapter.toJson(writer, value.dateFrom)
        writer.name("date_till")
        stringAdapter.toJson(writer, value.dateTill)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
