/*
 * Reads and writes OperationInfo as a JSON object with four snake_case keys. fromJson goes through
 * the object key by key, keeps each value in a local, and builds the instance only after
 * endObject. toJson writes all four keys in a fixed order and passes null values on to the field
 * adapters.
 */
package com.qualeto.android.data.network.body.card.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class OperationInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OperationInfo>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "amount",
      "src_account",
      "intent_id",
      "commission_token",
  )

  private val amountAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(),
      "amount")

  private val srcAccountAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "srcAccount")

  private val intentIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "intentId")

  public override fun fromJson(reader: JsonReader): OperationInfo {
    var amount: Double? = null
    var srcAccount: String? = null
    var intentId: String? = null
    var commissionToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any key not listed in options returns -1. If a key appears twice, the later value
      // overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> amount = amountAdapter.fromJson(reader)
        1 -> srcAccount = srcAccountAdapter.fromJson(reader)
        // A present but null intent_id fails here with unexpectedNull, which is a different error
        // from the missing-key failure at construction.
        2 -> intentId = intentIdAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("intentId", "intent_id", reader)
        // The nullable String adapter is shared, so commission_token is decoded exactly like
        // src_account.
        3 -> commissionToken = srcAccountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"amount":5.0} has no intent_id, so intentId stays null and missingProperty is
    // thrown here, while the other absent fields just become null.
    return OperationInfo(
        amount = amount,
        srcAccount = srcAccount,
        intentId = intentId ?: throw Util.missingProperty("intentId", "intent_id", reader),
        commissionToken = commissionToken,
    )
  }

  public override fun toJson(writer: JsonWriter, value: OperationInfo?) {
    // This adapter rejects null; callers that need nullable values must wrap it with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.name("src_account")
    srcAccountAdapter.toJson(writer, value.srcAccount)
    writer.name("intent_id")
    intentIdAdapter.toJson(writer, value.intentId)
    writer.name("commission_token")
    srcAccountAdapter.toJson(writer, value.commissionToken)
    writer.endObject()
  }

  /**
   * The capacity of 35 is the exact length of the text: 21 for "GeneratedJsonAdapter(", 13 for
   * "OperationInfo" and 1 for ")".
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("OperationInfo").append(')')
    }
}
