/*
 * Converts LastReceiversResponse.ReceiverResponse to and from JSON, requiring pan_tail,
 * partner_card_id and partner_bank while payment_system_alias stays optional. fromJson fills local
 * nullable variables as keys arrive and rejects a JSON null for a required key immediately. After
 * endObject it rejects any required key that never appeared. The nested partner_bank object goes
 * to the Bank adapter Moshi supplies, and toJson writes all four keys in options order.
 */
package com.qualeto.android.data.network.response.card.a2c

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class LastReceiversResponse_ReceiverResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LastReceiversResponse.ReceiverResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pan_tail", "partner_card_id",
      "partner_bank", "payment_system_alias")

  /**
   * Typed as non-null because it serves only the two required string fields. paymentSystemAlias
   * uses the separate nullable adapter below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "panTail")

  private val partnerBankAdapter: JsonAdapter<LastReceiversResponse.Bank> =
      moshi.adapter(LastReceiversResponse.Bank::class.java, emptySet(), "partnerBank")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentSystemAlias")

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): LastReceiversResponse.ReceiverResponse {
    reader.beginObject()
    var panTail: String? = null
    var partnerCardId: String? = null
    var partnerBank: LastReceiversResponse.Bank? = null
    var paymentSystemAlias: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // The elvis check turns a JSON null into an exception naming both the property and the
        // JSON key, before any later key is read.
        0 -> {
          panTail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("panTail", "pan_tail",
              reader)
        }
        1 -> {
          partnerCardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnerCardId",
              "partner_card_id", reader)
        }
        2 -> {
          partnerBank = partnerBankAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnerBank",
              "partner_bank", reader)
        }
        3 -> paymentSystemAlias = nullableStringAdapter.fromJson(reader) 
      }
    }
    reader.endObject()
    // Named arguments are evaluated top to bottom, so when several keys are missing the error
    // names the first one. For example, {"partner_bank":{}} fails for panTail, not partnerCardId.
    return LastReceiversResponse.ReceiverResponse(
        panTail = panTail ?: throw Util.missingProperty("panTail", "pan_tail", reader),
        partnerCardId = partnerCardId ?: throw Util.missingProperty("partnerCardId", "partner_card_id",
            reader),
        partnerBank = partnerBank ?: throw Util.missingProperty("partnerBank", "partner_bank", reader),
        paymentSystemAlias = paymentSystemAlias
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LastReceiversResponse.ReceiverResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pan_tail")
    stringAdapter.toJson(writer, value_.panTail)
    writer.name("partner_card_id")
    stringAdapter.toJson(writer, value_.partnerCardId)
    writer.name("partner_bank")
    partnerBankAdapter.toJson(writer, value_.partnerBank)
    writer.name("payment_system_alias")
    nullableStringAdapter.toJson(writer, value_.paymentSystemAlias)
    writer.endObject()
  }

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("LastReceiversResponse.ReceiverResponse").append(')')
      }
}
