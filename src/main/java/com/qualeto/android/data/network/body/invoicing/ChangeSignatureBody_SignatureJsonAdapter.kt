/*
 * Converts ChangeSignatureBody.Signature to and from JSON while keeping the Kotlin default for id
 * when file_id is missing. A bit mask records which defaulted parameters were read. When every one
 * was read, the constructor is called directly. Otherwise the synthetic defaults constructor is
 * found by reflection, cached, and given the mask so Kotlin fills in the defaults itself.
 */
package com.qualeto.android.data.network.body.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChangeSignatureBody_SignatureJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeSignatureBody.Signature>() {
   private val options: JsonReader.Options = JsonReader.Options.of("file_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<ChangeSignatureBody.Signature>? = null

  @Suppress("NullableProblems")
  override fun fromJson(reader: JsonReader): ChangeSignatureBody.Signature {
    var result: ChangeSignatureBody.Signature? = null
    reader.beginObject()
    // All bits start set, meaning every defaulted parameter still uses its default; reading
    // file_id clears bit 0, even when its value is null.
    var mask0 = -1
    var id: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with file_id present mask0 becomes -1 and 0xfffffffe, that is -2, and the direct
    // call runs; without it mask0 stays -1 and the reflective path passes id as null with bit 0
    // set.
    result = if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ChangeSignatureBody.Signature(
          id = id
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      // The constructor is looked up on first need and cached in the volatile field for later
      // calls.
      if (localConstructor == null) {
        localConstructor = ChangeSignatureBody.Signature::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      localConstructor.newInstance(
          id,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ChangeSignatureBody.Signature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file_id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

   @Suppress("SpellCheckingInspection")
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("ChangeSignatureBody.Signature").append(')')
  }
}
