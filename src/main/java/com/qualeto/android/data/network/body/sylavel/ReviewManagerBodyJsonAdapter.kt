/*
 * Converts ReviewManagerBody to and from a JSON object with six keys, using adapters fetched once
 * from the Moshi passed in. Two fields are non-null in the body. For those two, fromJson throws
 * through Util.unexpectedNull when manager_id or proposed_personal_qualities holds JSON null, and
 * through Util.missingProperty when either key never appears. The other four fields stay null when
 * their keys are absent. One nullable String adapter serves both message_id and comment. toJson
 * writes all six keys in declaration order.
 */
package com.qualeto.android.data.network.body.sylavel

import com.qualeto.android.data.network.response.sylavel.ManagerInfoResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class ReviewManagerBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewManagerBody>() {
  private val options: JsonReader.Options = JsonReader.Options
      .of("manager_id", "message_id", "mark", "proposed_personal_qualities", "comment",
      "tips_amount")

  /**
   * This adapter is typed non-null, so fromJson treats a null read from it as an error instead of
   * storing it.
   */
  private val managerIdAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "managerId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  private val markAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "mark")

  private val personalQualitiesAdapter: JsonAdapter<List<ManagerInfoResponse.PersonalQualityTypeObject>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, ManagerInfoResponse.PersonalQualityTypeObject::class.java),
      emptySet(), "personalQualities")

  private val tipsAmountAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "tipsAmount")

  /**
   * The capacity 39 equals the built string's length: 21 for the prefix, 17 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ReviewManagerBody").append(')')
  }

  override fun fromJson(reader: JsonReader): ReviewManagerBody {
    // Required fields start as nullable locals, so an absent key can be detected and reported
    // after the loop.
    var managerId: String? = null
    var messageId: String? = null
    var mark: Int? = null
    var personalQualities: List<ManagerInfoResponse.PersonalQualityTypeObject>? = null
    var comment: String? = null
    var tipsAmount: Double? = null
    reader.beginObject()
    // Keys may arrive in any order, and a repeated key overwrites the earlier value because each
    // pass reassigns the local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"manager_id": null} fails here at once, while an object with no manager_id
        // key fails only after endObject.
        0 -> managerId = managerIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("managerId",
            "manager_id", reader)
        1 -> messageId = stringAdapter.fromJson(reader)
        2 -> mark = markAdapter.fromJson(reader)
        3 -> personalQualities = personalQualitiesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("personalQualities", "proposed_personal_qualities", reader)
        4 -> comment = stringAdapter.fromJson(reader)
        5 -> tipsAmount = tipsAmountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReviewManagerBody(
        managerId = managerId ?: throw Util.missingProperty("managerId", "manager_id", reader),
        messageId = messageId,
        mark = mark,
        personalQualities = personalQualities ?: throw Util.missingProperty("personalQualities",
            "proposed_personal_qualities", reader),
        comment = comment,
        tipsAmount = tipsAmount
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReviewManagerBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("manager_id")
    managerIdAdapter.toJson(writer, value_.managerId)
    writer.name("message_id")
    stringAdapter.toJson(writer, value_.messageId)
    writer.name("mark")
    markAdapter.toJson(writer, value_.mark)
    writer.name("proposed_personal_qualities")
    // The list adapter writes each element through the adapter Moshi resolved for
    // PersonalQualityTypeObject.
    personalQualitiesAdapter.toJson(writer, value_.personalQualities)
    writer.name("comment")
    stringAdapter.toJson(writer, value_.comment)
    writer.name("tips_amount")
    tipsAmountAdapter.toJson(writer, value_.tipsAmount)
    writer.endObject()
  }
}
