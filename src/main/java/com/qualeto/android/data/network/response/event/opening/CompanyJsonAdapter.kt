/*
 * Converts JSON to Company and back, treating change_available and status as required and name,
 * address, inn and ogrn as optional. fromJson records in a bit mask which optional members
 * appeared. When all four appeared, it calls the primary constructor. Otherwise it calls Kotlin's
 * default-arguments constructor, found once by reflection and cached in constructorRef, so the
 * absent fields take their declared defaults. toJson writes all six members in a fixed order.
 */
package com.qualeto.android.data.network.response.event.opening

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompanyJsonAdapter(moshi: Moshi) : JsonAdapter<Company>() {
  private val options: JsonReader.Options = JsonReader.Options.of("change_available", "status",
      "name", "address", "inn", "ogrn")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "changeAvailable")

  private val statusAdapter: JsonAdapter<CompanyStatus> = moshi.adapter(CompanyStatus::class.java,
      emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Volatile so that a constructor looked up on one thread is seen by others; if two threads race,
   * both look it up and either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<Company>? = null

  override fun fromJson(reader: JsonReader): Company {
    var changeAvailable: Boolean? = null
    var status: CompanyStatus? = null
    var name: String? = null
    var address: String? = null
    var inn: String? = null
    var ogrn: String? = null
    // The mask below starts at -1 with every bit set, so every optional parameter takes its
    // default until its member is read.
    reader.beginObject()
    // each cleared bit marks an optional property that was present in the JSON
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            changeAvailable = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("changeAvailable", "change_available", reader)
        }
        1 -> {
            status = statusAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("status", "status", reader)
        }
        2 -> {
            // Unlike the required members, an explicit JSON null is accepted here and still clears
            // the bit, giving the same null as the default.
            name = stringAdapter.fromJson(reader)
          // Bit 2 matches name's position as the third constructor parameter; address, inn and
          // ogrn clear bits 3, 4 and 5.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
            address = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
            inn = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
            ogrn = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc3 is -1 with bits 2 to 5 cleared, so it matches only when all four optional members
    // were present.
    return if (mask == 0xffffffc3.toInt()) {
      Company(
          changeAvailable = changeAvailable ?: throw
              Util.missingProperty("changeAvailable", "change_available", reader),
          status = status ?: throw Util.missingProperty("status", "status", reader),
          name = name,
          address = address,
          inn = inn,
          ogrn = ogrn
      )
    } else {
      // The parameter types are the six properties, followed by the int mask and the marker type
      // that the default-arguments constructor takes.
      val localConstructor: Constructor<Company> = this.constructorRef ?:
          Company::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              CompanyStatus::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The required members are still checked here; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          changeAvailable ?: throw Util.missingProperty("changeAvailable",
              "change_available", reader),
          status ?: throw Util.missingProperty("status", "status", reader),
          name,
          address,
          inn,
          ogrn,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Company?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("change_available")
    booleanAdapter.toJson(writer, value.changeAvailable)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.name("inn")
    stringAdapter.toJson(writer, value.inn)
    writer.name("ogrn")
    stringAdapter.toJson(writer, value.ogrn)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Company").append(')')
  }
}
