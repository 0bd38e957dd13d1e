/*
 * Reads and writes Certificate as a JSON object with the keys available, type and locale. fromJson
 * gathers the three values in any key order and builds the Certificate from available and type. It
 * then assigns locale through its setter, because locale is not a constructor parameter. toJson
 * writes all three keys in a fixed order.
 */
package com.qualeto.android.data.network.response.statements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class CertificateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Certificate>() {
  /**
   * The indexes here match the when branches 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("available", "type", "locale")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "available")

  private val nullableCertificateTypeAdapter: JsonAdapter<CertificateType?> =
      moshi.adapter(CertificateType::class.java, emptySet(), "type")

  private val nullableCertificateLocaleAdapter: JsonAdapter<CertificateLocale?> =
      moshi.adapter(CertificateLocale::class.java, emptySet(), "locale")

  override fun toString(): String = "GeneratedJsonAdapter(Certificate)"

  override fun fromJson(reader: JsonReader): Certificate {
    var available: Boolean? = null
    var type: CertificateType? = null
    var locale: CertificateLocale? = null
    // Records whether the key appeared at all. An absent locale leaves the property's own initial
    // value untouched, while an explicit JSON null still assigns null.
    var locale_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> available = nullableBooleanAdapter.fromJson(reader)
        1 -> type = nullableCertificateTypeAdapter.fromJson(reader)
        2 -> {
          locale = nullableCertificateLocaleAdapter.fromJson(reader)
          locale_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing available or type stays null, since both constructor parameters are nullable.
    val result = Certificate(
        available = available,
        type = type
    )
    if (locale_set) {
      result.locale = locale
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Certificate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("available")
    nullableBooleanAdapter.toJson(writer, value_.available)
    writer.name("type")
    nullableCertificateTypeAdapter.toJson(writer, value_.type)
    writer.name("locale")
    nullableCertificateLocaleAdapter.toJson(writer, value_.locale)
    writer.endObject()
  }
}
