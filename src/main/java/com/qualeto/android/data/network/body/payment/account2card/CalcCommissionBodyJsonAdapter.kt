/*
 * Converts CalcCommissionBody to and from JSON with Moshi's streaming reader and writer. The
 * constructor looks up three delegate adapters once from the Moshi instance: a nullable String
 * adapter shared by the four text fields, a boxed Double adapter for amount, and a String adapter
 * for intent_id. fromJson collects values into locals and builds the object only after endObject.
 * toJson writes the six keys in a fixed order.
 */
package com.qualeto.android.data.network.body.payment.account2card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CalcCommissionBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CalcCommissionBody>() {
  /**
   * Key order here fixes the indexes that selectName returns, so 0 is src_account and 5 is
   * intent_id; reordering keys without the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("src_account", "card_pan",
      "card_id", "amount", "currency", "intent_id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "srcAccount")

  /**
   * Double::class.javaObjectType asks for the boxed java.lang.Double adapter, so a JSON null reads
   * as null instead of failing as a primitive would.
   */
  private val amountAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

  private val intentIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "intentId")

  override fun fromJson(reader: JsonReader): CalcCommissionBody {
    var srcAccount: String? = null
    var cardPan: String? = null
    var cardId: String? = null
    var amount: Double? = null
    var currency: String? = null
    var intentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier local, so the last occurrence wins; a name not in
      // options returns -1.
      when (reader.selectName(options)) {
        0 -> srcAccount = stringAdapter.fromJson(reader)
        1 -> cardPan = stringAdapter.fromJson(reader)
        2 -> cardId = stringAdapter.fromJson(reader)
        3 -> amount = amountAdapter.fromJson(reader)
        4 -> currency = stringAdapter.fromJson(reader)
        // A JSON null for intent_id fails here with unexpectedNull, while an absent key passes the
        // loop and fails at construction with missingProperty.
        5 -> intentId = intentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intentId",
            "intent_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CalcCommissionBody(
        srcAccount = srcAccount,
        cardPan = cardPan,
        cardId = cardId,
        amount = amount,
        currency = currency,
        intentId = intentId ?: throw Util.missingProperty("intentId", "intent_id", reader)
    )
  }

  /**
   * Every key is written, including null ones; the writer's serializeNulls setting decides whether
   * a null value and its name appear in the output.
   */
  override fun toJson(writer: JsonWriter, `value`: CalcCommissionBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("src_account")
    stringAdapter.toJson(writer, value.srcAccount)
    writer.name("card_pan")
    stringAdapter.toJson(writer, value.cardPan)
    writer.name("card_id")
    stringAdapter.toJson(writer, value.cardId)
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("intent_id")
    intentIdAdapter.toJson(writer, value.intentId)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CalcCommissionBody").append(')') }
}
