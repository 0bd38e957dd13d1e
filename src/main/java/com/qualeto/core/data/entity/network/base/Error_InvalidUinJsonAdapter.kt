/*
 * Converts Error.InvalidUin to and from JSON with "description" and "status_code" keys, and
 * honours the Kotlin default for description when that key is missing. A bitmask records which
 * defaulted parameters were read. If any is missing, the object is created through a constructor
 * that applies defaults; that constructor is loaded by reflection and cached after the first
 * lookup.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class Error_InvalidUinJsonAdapter(moshi: Moshi) : JsonAdapter<Error.InvalidUin>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description", "status_code")

  private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  /**
   * Volatile so a constructor found on one thread is visible to others. Two racing threads may
   * each look it up, but both store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Error.InvalidUin>? = null

  override fun fromJson(reader: JsonReader): Error.InvalidUin {
    var description: String? = null
    var statusCode: Int? = null
    // All bits start set, meaning "use the default"; reading a parameter clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = descriptionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
            "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: Error.InvalidUin
    // With description read, mask0 is 0xfffffffe, so the direct call is used. A JSON null
    // description still takes this path and passes null.
    if (mask0 == 0xfffffffe.toInt()) {
      result = Error.InvalidUin(
          description = description
      )
    } else {
      // Missing description: use the synthetic constructor so the default value applies.
      val localConstructor: Constructor<Error.InvalidUin> = this.constructorRef
          ?: Error.InvalidUin::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
      // The null passed for description is ignored because bit 0 of the mask is still set.
      result = localConstructor.newInstance(
          description,
          mask0,
        null // DefaultConstructorMarker
      )
    }
    return result.apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  override fun toJson(writer: JsonWriter, value: Error.InvalidUin?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Error.InvalidUin").append(')') }
}
