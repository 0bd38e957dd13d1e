/*
 * Converts SbpMe2MeConfirmReplenishmentBody to and from JSON with five keys. fromJson gathers
 * values in nullable locals and builds the body only after endObject. It checks intent_id twice: a
 * JSON null for it throws at once, and its absence throws when the body is built. toJson writes
 * all five keys in declaration order, using a Boolean adapter, a shared nullable String adapter
 * and a separate adapter for intentId.
 */
package com.qualeto.android.data.network.body.sbp.me2me

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

public class SbpMe2MeConfirmReplenishmentBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SbpMe2MeConfirmReplenishmentBody>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("allow_transfers_without_confirmation", "event_id", "payment_id",
      "intent_id", "commission_token")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "allowTransfersWithoutConfirmation")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "eventId")

  /**
   * Typed non-null to match intentId, yet fromJson can still return null for a JSON null, hence
   * the elvis checks below.
   */
  private val intentIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "intentId")

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("SbpMe2MeConfirmReplenishmentBody").append(')') }

  public override fun fromJson(reader: JsonReader): SbpMe2MeConfirmReplenishmentBody {
    var allowTransfersWithoutConfirmation: Boolean? = null
    var eventId: String? = null
    var paymentId: String? = null
    // Nullable here so that a missing key can be detected after the loop.
    var intentId: String? = null
    var commissionToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> allowTransfersWithoutConfirmation = booleanAdapter.fromJson(reader)
        1 -> eventId = stringAdapter.fromJson(reader)
        2 -> paymentId = stringAdapter.fromJson(reader)
        // For {"intent_id":null} the error is raised here, naming both the property and the JSON
        // key, instead of at construction.
        3 -> intentId = intentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intentId",
            "intent_id", reader)
        4 -> commissionToken = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SbpMe2MeConfirmReplenishmentBody(
        allowTransfersWithoutConfirmation = allowTransfersWithoutConfirmation,
        eventId = eventId,
        paymentId = paymentId,
        intentId = intentId ?: throw Util.missingProperty("intentId", "intent_id", reader),
        commissionToken = commissionToken,
    )
  }

  public override fun toJson(writer: JsonWriter, value: SbpMe2MeConfirmReplenishmentBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allow_transfers_without_confirmation")
    booleanAdapter.toJson(writer, value.allowTransfersWithoutConfirmation)
    writer.name("event_id")
    stringAdapter.toJson(writer, value.eventId)
    writer.name("payment_id")
    stringAdapter.toJson(writer, value.paymentId)
    writer.name("intent_id")
    intentIdAdapter.toJson(writer, value.intentId)
    writer.name("commission_token")
    stringAdapter.toJson(writer, value.commissionToken)
    writer.endObject()
  }
}
