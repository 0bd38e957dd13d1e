/*
 * Converts Error.UinValidationError to and from JSON with "description" and "status_code".
 * fromJson records whether description was present and picks a constructor accordingly. When it
 * was present, the regular constructor is used. When it was not, the Kotlin default-argument
 * constructor is found by reflection and cached, so the declared default applies. statusCode is
 * set after construction in both cases.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import json.JsonUtils
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

class Error_UinValidationErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error.UinValidationError>() {
  val options: JsonReader.Options = JsonReader.Options.of("description", "status_code")

  val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

  @Volatile
  var constructorRef: Constructor<Error.UinValidationError>? = null

  /**
   * 46 = 21 + 24 for "Error.UinValidationError" + 1.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Error.UinValidationError").append(')')
  }

  override fun fromJson(reader: JsonReader): Error.UinValidationError {
    var description: String? = null
    var statusCode: Int? = null
    // -2 once "description" was read; otherwise the default-argument constructor supplies it
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = descriptionAdapter.fromJson(reader)
          mask1 = -2
        }
        1 -> {
          statusCode = statusCodeAdapter.fromJson(reader)
          if (statusCode == null) {
            throw Util.missingProperty("statusCode", "status_code", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: Error.UinValidationError
    // An explicit JSON null for description still sets the mask to -2, so null goes to the regular
    // constructor.
    if (mask1 == -2) {
      result = Error.UinValidationError(
          description = description
      )
    } else {
      // With mask -1, bit 0 is set, so the default-argument constructor ignores the null
      // description passed and uses the parameter's default.
      val localConstructor: Constructor<Error.UinValidationError> = this.constructorRef ?: Error.UinValidationError::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      result = localConstructor.newInstance(
          /* description = */ description,
          /* mask = */ mask1,
          /* marker = */ null
      )
    }
    // statusCode is applied the same way on both construction paths.
    result.statusCode = statusCode ?: result.statusCode
    return result
  }

  override fun toJson(writer: JsonWriter, value: Error.UinValidationError?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("description")
      descriptionAdapter.toJson(writer, value.description)
      writer.name("status_code")
      JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
  }
}
