/*
 * Converts Error.AlreadyClient to and from a JSON object with three text keys, three boolean keys
 * and status_code. The adapters are shared by type: every String field goes through stringAdapter
 * and every Boolean field through booleanAdapter. fromJson collects each value into a local,
 * passes the six fields to the constructor by name and then applies status_code. toJson writes the
 * keys in the same order as options.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.unexpectedNull

public class Error_AlreadyClientJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.AlreadyClient>() {
  /**
   * Positions 0 to 2 are the string keys, 3 to 5 are the boolean keys and 6 is status_code.
   * Inserting a name here shifts every index that the when branches rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "description",
      "token",
      "email",
      "email_change_eligible",
      "password_change_eligible",
      "can_set_email",
      "status_code",
  )

  /**
   * One nullable adapter is created and used for description, token and email. Each of them
   * therefore accepts JSON null and defaults to null when absent.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(java.lang.String::class.java,
      emptySet(), "description")

  /**
   * This adapter accepts JSON true, false or null, so an eligibility flag can stay unknown (null)
   * rather than defaulting to false.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(java.lang.Boolean::class.java,
      emptySet(), "emailChangeEligible")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "statusCode")

  public override fun fromJson(reader: JsonReader): Error.AlreadyClient {
    var description: String? = null
    var token: String? = null
    var email: String? = null
    var emailChangeEligible: Boolean? = null
    var passwordChangeEligible: Boolean? = null
    var canSetEmail: Boolean? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = stringAdapter.fromJson(reader)
        1 -> token = stringAdapter.fromJson(reader)
        2 -> email = stringAdapter.fromJson(reader)
        3 -> emailChangeEligible = booleanAdapter.fromJson(reader)
        4 -> passwordChangeEligible = booleanAdapter.fromJson(reader)
        5 -> canSetEmail = booleanAdapter.fromJson(reader)
        // status_code is the only key here that throws on JSON null. The other six keys tolerate
        // it.
        6 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw
            unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments keep each local bound to the right parameter, even though three of them have
    // the same type and three others share another type.
    return Error.AlreadyClient(
        description = description,
        token = token,
        email = email,
        emailChangeEligible = emailChangeEligible,
        passwordChangeEligible = passwordChangeEligible,
        canSetEmail = canSetEmail,
    ).also {
      // An object such as {"email":"a@b"} gives an email value, nulls for the other five fields
      // and the default statusCode.
      it.statusCode = statusCode ?: it.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Error.AlreadyClient?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("email_change_eligible")
    // A null Boolean is written as JSON null only when the writer serializes nulls; otherwise the
    // key is left out.
    booleanAdapter.toJson(writer, value.emailChangeEligible)
    writer.name("password_change_eligible")
    booleanAdapter.toJson(writer, value.passwordChangeEligible)
    writer.name("can_set_email")
    booleanAdapter.toJson(writer, value.canSetEmail)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  public override fun toString(): kotlin.String = "GeneratedJsonAdapter(Error.AlreadyClient)"
}
