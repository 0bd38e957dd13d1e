/*
 * Reads and writes Organization as a JSON object with the keys "type" and "details". Each value
 * goes through an adapter taken from the Moshi instance passed to the constructor. fromJson
 * gathers the values into locals while it scans the keys, and builds the object only after the
 * closing brace.
 */
package com.qualeto.android.data.network.response.company

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class OrganizationJsonAdapter(moshi: Moshi) : JsonAdapter<Organization>() {
  /**
   * The order of keys here sets what selectName returns: 0 for "type", 1 for "details" and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "details")

  private val typeAdapter: JsonAdapter<OrganizationType> =
      moshi.adapter(OrganizationType::class.java, emptySet(), "type")

  private val detailsAdapter: JsonAdapter<Details?> = moshi.adapter(Details::class.java,
      emptySet(), "details")

  override fun fromJson(reader_: JsonReader): Organization {
    var type_: OrganizationType? = null
    var details_: Details? = null
    reader_.beginObject()
    while (reader_.hasNext()) {
      when (reader_.selectName(options)) {
        // An explicit JSON null for type fails right away. An absent type key is caught only after
        // the loop.
        0 -> type_ = typeAdapter.fromJson(reader_) ?: throw unexpectedNull("type", "type", reader_)
        1 -> details_ = detailsAdapter.fromJson(reader_)
        -1 -> {
          // Unknown name, skip it.
          reader_.skipName()
          reader_.skipValue()
        }
      }
    }
    reader_.endObject()
    // Fails with missingProperty if no "type" key was seen. A missing "details" key leaves details
    // null.
    return Organization(
        type = type_ ?: throw missingProperty("type", "type", reader_),
        details = details_
    )
  }

  override fun toJson(writer_: JsonWriter, value_: Organization?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("type")
    typeAdapter.toJson(writer_, value_.type)
    // The "details" name is always written, even when details is null.
    writer_.name("details")
    detailsAdapter.toJson(writer_, value_.details)
    writer_.endObject()
  }

  /**
   * The capacity of 34 is the exact length of the label: 20 + 1 + 12 + 1 characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Organization").append(')') }
}
