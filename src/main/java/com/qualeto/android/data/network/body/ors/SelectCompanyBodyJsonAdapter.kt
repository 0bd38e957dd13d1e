/*
 * Reads and writes SelectCompanyBody as a JSON object with one "company" key, handing the token
 * itself to the CompanyToken adapter that Moshi resolves. fromJson scans every key, keeps the last
 * "company" value and skips all other keys. toJson always writes exactly that one key.
 */
package com.qualeto.android.data.network.body.ors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class SelectCompanyBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SelectCompanyBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("company")

  private val companyAdapter: JsonAdapter<CompanyToken> = moshi.adapter(CompanyToken::class.java, emptySet(), "company")

  public override fun fromJson(reader: JsonReader): SelectCompanyBody {
    var company: CompanyToken? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails at once, and a repeated "company" key overwrites the earlier
          // token.
          company = companyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company",
              "company", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after the whole object is read, so an absent key throws after
    // endObject.
    return SelectCompanyBody(
        company = company ?: throw Util.missingProperty("company", "company", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SelectCompanyBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("company")
    companyAdapter.toJson(writer, value.company)
    writer.endObject()
  }

  /**
   * The capacity of 39 is the exact length of the result: 21 characters for the prefix, 17 for the
   * class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SelectCompanyBody").append(')')
    }
}
