/*
 * Converts TransientTokenResponse to and from a JSON object with seven snake_case keys. fromJson
 * matches each key against options and decodes it with the shared int, string or boolean adapter
 * into a local variable. It builds the response after endObject. toJson emits all seven keys in
 * the order of options. Every field is optional, so absent keys and JSON nulls both end as null.
 */
package com.qualeto.android.data.network.response.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class TransientTokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransientTokenResponse>() {
  /**
   * Positions in this list are the branch numbers in fromJson, so a new key needs both an entry
   * here and a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "expires_in",
      "result_code",
      "token",
      "email",
      "email_change_eligible",
      "password_change_eligible",
      "can_set_email"
  )

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "expiresIn")

  /**
   * This one string adapter serves resultCode, token and email alike, despite the property name
   * given in the lookup.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  /**
   * Boolean::class.javaObjectType selects the boxed Boolean adapter, which accepts JSON null. The
   * three eligibility flags share this instance.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "emailChangeEligible")

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): TransientTokenResponse {
    reader.beginObject()
    var expiresIn: Int? = null
    var resultCode: String? = null
    var token: String? = null
    var email: String? = null
    var emailChangeEligible: Boolean? = null
    var passwordChangeEligible: Boolean? = null
    var canSetEmail: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> expiresIn = intAdapter.fromJson(reader) 
        1 -> resultCode = stringAdapter.fromJson(reader) 
        2 -> token = stringAdapter.fromJson(reader) 
        3 -> email = stringAdapter.fromJson(reader) 
        4 -> emailChangeEligible = booleanAdapter.fromJson(reader) 
        5 -> passwordChangeEligible = booleanAdapter.fromJson(reader) 
        6 -> canSetEmail = booleanAdapter.fromJson(reader) 
      }
    }
    reader.endObject()
    return TransientTokenResponse(
        expiresIn = expiresIn,
        resultCode = resultCode,
        token = token,
        email = email,
        emailChangeEligible = emailChangeEligible,
        passwordChangeEligible = passwordChangeEligible,
        canSetEmail = canSetEmail
    )
  }

  /**
   * Throws for a null value instead of writing JSON null. Null fields inside a non-null value are
   * still written through the nullable adapters.
   */
  public override fun toJson(writer: JsonWriter, value_: TransientTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.name("result_code")
    stringAdapter.toJson(writer, value_.resultCode)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("email_change_eligible")
    booleanAdapter.toJson(writer, value_.emailChangeEligible)
    writer.name("password_change_eligible")
    booleanAdapter.toJson(writer, value_.passwordChangeEligible)
    writer.name("can_set_email")
    booleanAdapter.toJson(writer, value_.canSetEmail)
    writer.endObject()
  }

  /**
   * 44 is the exact output length: 21 prefix characters, 22 for the class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TransientTokenResponse").append(')') }
}
