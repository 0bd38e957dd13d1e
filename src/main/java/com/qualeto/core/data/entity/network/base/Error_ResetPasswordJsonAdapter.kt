/*
 * Converts a ResetPassword error to and from a JSON object with description, email, token,
 * can_set_email and status_code. fromJson collects the keys in any order. It passes the four
 * optional values to the constructor, with null for any key that is missing, and sets statusCode
 * afterwards only when it was read. toJson writes all five keys in a fixed order. One string
 * adapter serves all three text fields, and the adapters are resolved once when this adapter is
 * built.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.core.data.entity.network.base.Error.ResetPassword
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Error_ResetPasswordJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPassword>() {
  /**
   * Indices 0 to 4 in this list are the branch numbers in fromJson, so reordering the names would
   * read values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "email", "token",
      "can_set_email", "status_code")

  /**
   * The same nullable adapter reads and writes description, email and token.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "description")

  /**
   * javaObjectType asks for the boxed Boolean, so canSetEmail can hold null rather than only true
   * or false.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "canSetEmail")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "statusCode")

  public override fun fromJson(reader: JsonReader): ResetPassword {
    var description: String? = null
    var email: String? = null
    var token: String? = null
    var canSetEmail: Boolean? = null
    var statusCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // None of the string fields or can_set_email are null-checked, so a JSON null or a missing
        // key leaves them null.
        0 -> description = stringAdapter.fromJson(reader)
        1 -> email = stringAdapter.fromJson(reader)
        2 -> token = stringAdapter.fromJson(reader)
        3 -> canSetEmail = booleanAdapter.fromJson(reader)
        // status_code is the only key here whose JSON null throws.
        4 -> statusCode = intAdapter.fromJson(reader)
             ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // selectName does not consume an unknown name, so the name and its value are both
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResetPassword(
        description = description,
        email = email,
        token = token,
        canSetEmail = canSetEmail
    ).apply {
        // For example, {"email": "x", "status_code": 400} gives email "x", statusCode 400 and null
        // for the other three fields.
        this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: ResetPassword?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("can_set_email")
    booleanAdapter.toJson(writer, value.canSetEmail)
    writer.name("status_code")
    intAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity is the exact text length: 21 + 19 + 1 = 41.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Error.ResetPassword").append(')')
    }
}
