/*
 * Reads and writes CompaniesResponse as a JSON object with the keys "companies" and
 * "payments_forms". Both nested adapters are taken from Moshi once, at construction, and reused
 * for every call. fromJson accepts the keys in any order, skips unknown ones, and then builds the
 * object. toJson always writes both keys in a fixed order.
 */
package com.qualeto.android.data.network.response.company

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CompaniesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CompaniesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("companies",
      "payments_forms")

  private val companiesAdapter: JsonAdapter<List<Organization>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Organization::class.java), emptySet(),
      "companies")

  private val paymentFormsAdapter: JsonAdapter<PaymentFormsResponse?> =
      moshi.adapter(PaymentFormsResponse::class.java, emptySet(), "paymentForms")

  override fun fromJson(reader: JsonReader): CompaniesResponse {
    var companies: List<Organization>? = null
    var paymentForms: PaymentFormsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A "companies" key that is present but null fails here, while a missing key fails after
        // the loop. If a key repeats, the later value overwrites the earlier one.
        0 -> companies = companiesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("companies", "companies", reader)
        1 -> paymentForms = paymentFormsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "payments_forms" and an explicit null both end as a null paymentForms.
    return CompaniesResponse(
        companies = companies ?: throw Util.missingProperty("companies", "companies", reader),
        paymentForms = paymentForms)
  }

  override fun toJson(writer: JsonWriter, value: CompaniesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("companies")
    companiesAdapter.toJson(writer, value.companies)
    writer.name("payments_forms")
    paymentFormsAdapter.toJson(writer, value.paymentForms)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length of the text built: 21 + 17 + 1 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CompaniesResponse").append(')') }
}
