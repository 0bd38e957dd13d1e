/*
 * Reads and writes PaymentByCardPanBody through Moshi's streaming API. It uses a boxed Double
 * adapter for amount and one nullable String adapter shared by the three text keys. Unlike
 * CalcCommissionBodyJsonAdapter, no key is required: absent keys stay null, so an empty object {}
 * yields an instance with all four properties null.
 */
package com.qualeto.android.data.network.body.payment.account2card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentByCardPanBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentByCardPanBody>() {
  /**
   * Indexes 0 to 3 from selectName follow this key order and must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "card_pan", "card_id",
      "src_account")

  private val amountAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cardPan")

  override fun fromJson(reader: JsonReader): PaymentByCardPanBody {
    var amount: Double? = null
    var cardPan: String? = null
    var cardId: String? = null
    var srcAccount: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value; a name outside options returns -1, and both the
      // name and its value are skipped.
      when (reader.selectName(options)) {
        0 -> amount = amountAdapter.fromJson(reader)
        1 -> cardPan = stringAdapter.fromJson(reader)
        2 -> cardId = stringAdapter.fromJson(reader)
        3 -> srcAccount = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentByCardPanBody(
        amount = amount,
        cardPan = cardPan,
        cardId = cardId,
        srcAccount = srcAccount
    )
  }

  /**
   * Keys go out in the fixed order amount, card_pan, card_id, src_account; a null property still
   * passes through its adapter, and the writer's serializeNulls setting decides whether it
   * appears.
   */
  override fun toJson(writer: JsonWriter, `value`: PaymentByCardPanBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.name("card_pan")
    stringAdapter.toJson(writer, value.cardPan)
    writer.name("card_id")
    stringAdapter.toJson(writer, value.cardId)
    writer.name("src_account")
    stringAdapter.toJson(writer, value.srcAccount)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PaymentByCardPanBody").append(')') }
}
