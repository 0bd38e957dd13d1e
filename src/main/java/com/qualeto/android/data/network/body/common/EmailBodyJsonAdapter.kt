/*
 * Converts EmailBody to and from a JSON object with the keys "email" and "scenario", using one
 * nullable string adapter for both. fromJson accepts the keys in any order and skips unknown keys.
 * It records in a bit mask which properties appeared, and that mask decides how the object is
 * constructed. toJson always writes both names and passes each value to the string adapter,
 * whether it is null or not.
 */
package com.qualeto.android.data.network.body.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class EmailBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmailBody>() {
  /**
   * selectName returns the index into this list: 0 for email, 1 for scenario, and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "scenario")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * Caches the constructor that takes a mask. It is volatile so a constructor found on one thread
   * is seen by others; if two threads race, the lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<EmailBody>? = null

  override fun fromJson(reader: JsonReader): EmailBody {
    var email: String? = null
    var scenario: String? = null
    // Each property read clears its bit; any bit left set is filled from its default value.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          scenario = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask only reaches 0xfffffffc when bits 0 and 1 are both cleared: -1 and 0xfffffffe and
    // 0xfffffffd gives 0xfffffffc. When every property is present, no default is needed and the
    // plain constructor is enough.
    return if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      EmailBody(
        email = email,
        scenario = scenario
      )
    } else {
      val localConstructor: Constructor<EmailBody>? = this.constructorRef
      if (localConstructor == null) {
        // This constructor takes both strings plus the Int mask and a marker argument. It
        // substitutes the declared default for each parameter whose mask bit is still set; for
        // example, a mask of 0xfffffffd gives scenario its default.
        val constructor = EmailBody::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = constructor
        constructor
      } else {
        localConstructor
      }.newInstance(
        email,
        scenario,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EmailBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("scenario")
    stringAdapter.toJson(writer, value_.scenario)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("EmailBody").append(')') }
}
