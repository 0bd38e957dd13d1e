/*
 * Reads and writes the ManagerInfoResponse JSON object for Moshi, with one delegate adapter per
 * property taken from Moshi at construction. fromJson walks the object once, stores each of the
 * five known keys in a nullable local and skips any other key. It builds the response only after
 * endObject. All five properties are required: a JSON null fails as soon as its value is read, and
 * a key that never appears fails when the object is assembled. toJson writes the five keys in
 * declaration order.
 */
package com.qualeto.android.data.network.response.sylavel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ManagerInfoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ManagerInfoResponse?>() {
  /**
   * Each name's position is the index that selectName returns, so the keys 0 to 4 here must line
   * up with the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("manager",
      "proposed_personal_qualities", "can_send_tips", "proposed_tips_amount", "default_tips_amount")

  private val managerAdapter: JsonAdapter<ManagersResponse.ManagerResponse?> =
      moshi.adapter(ManagersResponse.ManagerResponse::class.java, emptySet(), "manager")

  /**
   * Types.newParameterizedType gives Moshi the full List<PersonalQualityObject> type, so each
   * element is parsed by that class's own adapter.
   */
  private val personalQualitiesAdapter: JsonAdapter<List<ManagerInfoResponse.PersonalQualityObject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ManagerInfoResponse.PersonalQualityObject::class.java),
      emptySet(), "personalQualities")

  /**
   * Boolean::class.java here is Kotlin's primitive boolean class, and the last argument only names
   * the property in Moshi's messages.
   */
  private val canSendTipsAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "canSendTips")

  private val proposedTipsAmountAdapter: JsonAdapter<List<ManagerInfoResponse.TipObject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ManagerInfoResponse.TipObject::class.java), emptySet(),
      "proposedTipsAmount")

  private val defaultTipsAmountAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "defaultTipsAmount")

  public override fun toString(): String = "GeneratedJsonAdapter(ManagerInfoResponse)"

  public override fun fromJson(reader: JsonReader): ManagerInfoResponse {
    var manager: ManagersResponse.ManagerResponse? = null
    var personalQualities: List<ManagerInfoResponse.PersonalQualityObject>? = null
    var canSendTips: Boolean? = null
    var proposedTipsAmount: List<ManagerInfoResponse.TipObject>? = null
    var defaultTipsAmount: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull reports both the Kotlin property name and the JSON key, for example
        // personalQualities and proposed_personal_qualities.
        0 -> manager = managerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("manager", "manager", reader)
        1 -> personalQualities =
            personalQualitiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personalQualities",
            "proposed_personal_qualities", reader)
        2 -> canSendTips = canSendTipsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canSendTips",
            "can_send_tips", reader)
        3 -> proposedTipsAmount =
            proposedTipsAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proposedTipsAmount",
            "proposed_tips_amount", reader)
        4 -> defaultTipsAmount =
            defaultTipsAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultTipsAmount",
            "default_tips_amount", reader)
        -1 -> {
          reader.skipName()
          // Skipping the whole value keeps unknown nested objects or arrays from disturbing the
          // reader's position.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order. For example, {"manager":{},"can_send_tips":true}
    // reaches manager first, and that must itself parse as a ManagerResponse. The error then names
    // proposed_personal_qualities, because that is the first absent key.
    return ManagerInfoResponse(
        manager = manager ?: throw Util.missingProperty("manager", "manager", reader),
        personalQualities = personalQualities ?: throw Util.missingProperty("personalQualities",
            "proposed_personal_qualities", reader),
        canSendTips = canSendTips ?: throw Util.missingProperty("canSendTips", "can_send_tips", reader),
        proposedTipsAmount = proposedTipsAmount ?: throw Util.missingProperty("proposedTipsAmount",
            "proposed_tips_amount", reader),
        defaultTipsAmount = defaultTipsAmount ?: throw Util.missingProperty("defaultTipsAmount",
            "default_tips_amount", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ManagerInfoResponse?) {
    // A null value throws instead of writing JSON null. A nullable value has to go through
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("manager")
    managerAdapter.toJson(writer, value_.manager)
    writer.name("proposed_personal_qualities")
    personalQualitiesAdapter.toJson(writer, value_.personalQualities)
    writer.name("can_send_tips")
    canSendTipsAdapter.toJson(writer, value_.canSendTips)
    writer.name("proposed_tips_amount")
    proposedTipsAmountAdapter.toJson(writer, value_.proposedTipsAmount)
    writer.name("default_tips_amount")
    defaultTipsAmountAdapter.toJson(writer, value_.defaultTipsAmount)
    writer.endObject()
  }
}
