/*
 * Converts OpeningDetailsResponse to and from JSON with five keys, handing each value to the
 * adapter that the given Moshi instance resolves for its type. fromJson collects keys in any order
 * into nullable locals and skips unknown keys. It checks the required values only once the object
 * is closed. toJson writes all five keys in the order of the options table.
 */
package com.qualeto.android.data.network.response.event.opening

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class OpeningDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OpeningDetailsResponse>() {
  /**
   * selectName returns each name's index here, and the when in fromJson matches on it, from 0 for
   * updated_at through 4 for reject.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("updated_at", "company",
      "meeting", "fl_verification_status", "reject")

  /**
   * The date format is whatever the Date adapter from the given Moshi instance reads and writes.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "updatedAt")

  private val companyAdapter: JsonAdapter<Company> = moshi.adapter(Company::class.java,
      emptySet(), "company")

  private val meetingAdapter: JsonAdapter<Meeting> = moshi.adapter(Meeting::class.java,
      emptySet(), "meeting")

  private val flVerificationStatusAdapter: JsonAdapter<FlVerificationStatus> =
      moshi.adapter(FlVerificationStatus::class.java, emptySet(), "flVerificationStatus")

  /**
   * reject is the only nullable value, so this adapter's result is stored without a null check.
   */
  private val rejectAdapter: JsonAdapter<OpeningDetailsResponse.Reject?> =
      moshi.adapter(OpeningDetailsResponse.Reject::class.java, emptySet(), "reject")

  /**
   * All keys but reject are required and non-null.
   */
  override fun fromJson(reader: JsonReader): OpeningDetailsResponse {
    var updatedAt: Date? = null
    var company: Company? = null
    var meeting: Meeting? = null
    var flVerificationStatus: FlVerificationStatus? = null
    var reject: OpeningDetailsResponse.Reject? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required key fails here with a JsonDataException naming both the
        // property and the JSON key; a missing key fails only when the object is built below.
        0 -> updatedAt = dateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("updatedAt", "updated_at", reader)
        1 -> company = companyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("company", "company", reader)
        2 -> meeting = meetingAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("meeting", "meeting", reader)
        3 -> flVerificationStatus = flVerificationStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("flVerificationStatus", "fl_verification_status", reader)
        // An absent reject key and "reject": null both leave reject null.
        4 -> reject = rejectAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a body without meeting throws here through missingProperty, even if every other
    // key parsed.
    return OpeningDetailsResponse(
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        company = company ?: throw Util.missingProperty("company", "company", reader),
        meeting = meeting ?: throw Util.missingProperty("meeting", "meeting", reader),
        flVerificationStatus = flVerificationStatus ?: throw
            Util.missingProperty("flVerificationStatus", "fl_verification_status", reader),
        reject = reject
    )
  }

  /**
   * A null value throws rather than writing a JSON null; a caller that needs null goes through
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: OpeningDetailsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updated_at")
    dateAdapter.toJson(writer, value.updatedAt)
    writer.name("company")
    companyAdapter.toJson(writer, value.company)
    writer.name("meeting")
    meetingAdapter.toJson(writer, value.meeting)
    writer.name("fl_verification_status")
    flVerificationStatusAdapter.toJson(writer, value.flVerificationStatus)
    writer.name("reject")
    rejectAdapter.toJson(writer, value.reject)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OpeningDetailsResponse)"
}
