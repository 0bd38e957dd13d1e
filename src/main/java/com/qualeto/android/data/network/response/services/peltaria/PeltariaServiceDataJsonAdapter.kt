/*
 * Reads and writes PeltariaServiceData as a JSON object of eleven keys. fromJson starts every
 * field at null and walks the object once. It routes each recognised key, by its index in options,
 * to one of four shared adapters, then builds the object from whatever was found. toJson writes
 * all eleven names in a fixed order. No field is required, so this adapter adds no checks for
 * missing or null properties.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JSON Moshi's adapter for PeltariaServiceData
 */

class PeltariaServiceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PeltariaServiceData>() {
    /**
     * The order of names here drives the when in fromJson: 0 is access_url and 10 is tg_bot_url,
     * so inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_url",
        "active", "employees", "faq_url", "full_terms_url", "has_refunds", "howto_url",
        "merchants", "merchant_creation_forbidden", "onboarding_completed", "tg_bot_url")

    /**
     * One string adapter serves access_url, faq_url, full_terms_url, howto_url and tg_bot_url.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "accessUrl")

    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean, so a JSON null can come back as
     * null. This adapter is shared by active, has_refunds, merchant_creation_forbidden and
     * onboarding_completed.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "active")

    private val employeesAdapter: JsonAdapter<Employees?> = moshi.adapter(Employees::class.java,
        emptySet(), "employees")

    /**
     * It is parameterized as List<Merchant>, so each array element is read by the Merchant
     * adapter.
     */
    private val merchantsAdapter: JsonAdapter<List<Merchant>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Merchant::class.java), emptySet(),
            "merchants")

    override fun fromJson(reader: JsonReader): PeltariaServiceData {
        // Each local starts as null, which is also the value a field keeps if its key never
        // appears.
        var accessUrl: String? = null
        var active: Boolean? = null
        var employees: Employees? = null
        var faqUrl: String? = null
        var fullTermsUrl: String? = null
        var hasRefunds: Boolean? = null
        var howtoUrl: String? = null
        var merchants: List<Merchant>? = null
        var merchantCreationForbidden: Boolean? = null
        var onboardingCompleted: Boolean? = null
        var tgBotUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> accessUrl = stringAdapter.fromJson(reader)
                1 -> active = booleanAdapter.fromJson(reader)
                2 -> employees = employeesAdapter.fromJson(reader)
                3 -> faqUrl = stringAdapter.fromJson(reader)
                4 -> fullTermsUrl = stringAdapter.fromJson(reader)
                5 -> hasRefunds = booleanAdapter.fromJson(reader)
                6 -> howtoUrl = stringAdapter.fromJson(reader)
                7 -> merchants = merchantsAdapter.fromJson(reader)
                8 -> merchantCreationForbidden = booleanAdapter.fromJson(reader)
                9 -> onboardingCompleted = booleanAdapter.fromJson(reader)
                10 -> tgBotUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed whole, nested objects included, so the loop stays
                    // aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments keep this call matched to the right parameters even if the constructor's
        // parameter order changes.
        return PeltariaServiceData(
            accessUrl = accessUrl,
            active = active,
            employees = employees,
            faqUrl = faqUrl,
            fullTermsUrl = fullTermsUrl,
            hasRefunds = hasRefunds,
            howtoUrl = howtoUrl,
            merchants = merchants,
            merchantCreationForbidden = merchantCreationForbidden,
            onboardingCompleted = onboardingCompleted,
            tgBotUrl = tgBotUrl
        )
    }

    override fun toJson(writer: JsonWriter?, value_: PeltariaServiceData?) {
        // Writing requires a value; nullable callers must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer!!.beginObject()
        writer.name("access_url")
        stringAdapter.toJson(writer, value_.accessUrl)
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.name("employees")
        employeesAdapter.toJson(writer, value_.employees)
        writer.name("faq_url")
        stringAdapter.toJson(writer, value_.faqUrl)
        writer.name("full_terms_url")
        stringAdapter.toJson(writer, value_.fullTermsUrl)
        writer.name("has_refunds")
        booleanAdapter.toJson(writer, value_.hasRefunds)
        writer.name("howto_url")
        stringAdapter.toJson(writer, value_.howtoUrl)
        writer.name("merchants")
        merchantsAdapter.toJson(writer, value_.merchants)
        writer.name("merchant_creation_forbidden")
        booleanAdapter.toJson(writer, value_.merchantCreationForbidden)
        writer.name("onboarding_completed")
        booleanAdapter.toJson(writer, value_.onboardingCompleted)
        writer.name("tg_bot_url")
        stringAdapter.toJson(writer, value_.tgBotUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PeltariaServiceData" + ")"
    }
}
