/*
 * Reads and writes SbpPayAccountResponse as JSON. fromJson collects each field into a nullable
 * local while scanning the object. It checks the required fields only once the object is closed,
 * so key order in the JSON does not matter. toJson writes result_code, applied and
 * intent_challenge in that order.
 */
package com.qualeto.android.data.network.response.sbp.pay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SbpPayAccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SbpPayAccountResponse>()
{
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "applied",
      "intent_challenge")

  private val resultCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  private val appliedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "applied")

  private val tokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "token")

  public override fun fromJson(reader: JsonReader): SbpPayAccountResponse {
    var resultCode: String? = null
    var applied: Boolean? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // result_code and applied are required. An explicit JSON null fails here at once, with
          // the Kotlin name and the JSON name in the message, instead of being stored.
          resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
              "result_code", reader)
        }
        1 -> {
          applied = appliedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applied", "applied",
              reader)
        }
        // intent_challenge is optional, so a null or an absent key simply leaves token null.
        2 -> token = tokenAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared still leaves its local null, and missingProperty reports
    // it here, after the whole object has been read. For example, an object holding only applied
    // fails on resultCode.
    return SbpPayAccountResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code",
            reader),
        applied = applied ?: throw Util.missingProperty("applied", "applied", reader),
        token = token
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: SbpPayAccountResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    resultCodeAdapter.toJson(writer, value.resultCode)
    writer.name("applied")
    appliedAdapter.toJson(writer, value.applied)
    writer.name("intent_challenge")
    tokenAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SbpPayAccountResponse").append(')') }
}
