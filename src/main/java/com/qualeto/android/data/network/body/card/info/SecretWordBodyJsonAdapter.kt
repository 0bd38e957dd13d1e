/*
 * Maps SecretWordBody to a JSON object with the keys secret_question and secret_word. One nullable
 * String adapter serves both fields, so either can be missing or null on read without an error.
 * Unknown keys are skipped. toJson writes both keys in a fixed order.
 */
package com.qualeto.android.data.network.body.card.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class SecretWordBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SecretWordBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "secret_question",
      "secret_word",
  )

  /**
   * Used for both fields, not only the one named in its last argument.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "secretQuestion")

  public override fun fromJson(reader: JsonReader): SecretWordBody {
    var secretQuestion: String? = null
    var secretWord: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 and 1 follow the order in options, so swapping those entries would swap the two
      // fields.
      when (reader.selectName(options)) {
        0 -> secretQuestion = stringAdapter.fromJson(reader)
        1 -> secretWord = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"secret_word":"x"} gives secretQuestion null and secretWord "x".
    return SecretWordBody(
        secretQuestion = secretQuestion,
        secretWord = secretWord,
    )
  }

  public override fun toJson(writer: JsonWriter, value: SecretWordBody?) {
    // Throws instead of writing null; wrap the adapter in nullSafe() to allow nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("secret_question")
    stringAdapter.toJson(writer, value.secretQuestion)
    writer.name("secret_word")
    stringAdapter.toJson(writer, value.secretWord)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SecretWordBody").append(')')
    }
}
