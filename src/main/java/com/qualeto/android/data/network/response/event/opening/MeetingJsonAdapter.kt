/*
 * Converts Meeting to and from a JSON object with the six keys in the options table. fromJson
 * fills one local per key as keys arrive in any order and skips unknown keys. It builds Meeting
 * only after the object closes, so the required values are checked there and not as keys arrive.
 * toJson writes all six keys in table order, each through the adapter fetched for its type.
 */
package com.qualeto.android.data.network.response.event.opening

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeetingJsonAdapter(moshi: Moshi) : JsonAdapter<Meeting>() {
  /**
   * Each name's position here is the case number selectName returns in fromJson, so reordering the
   * names means renumbering the cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("change_available", "status",
      "city", "address", "slot", "comment")

  /**
   * changeAvailable is read through the adapter for the primitive boolean type, since Meeting
   * holds it as a non-null Boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "changeAvailable")

  private val statusAdapter: JsonAdapter<MeetingStatus> = moshi.adapter(MeetingStatus::class.java,
      emptySet(), "status")

  private val cityAdapter: JsonAdapter<City?> = moshi.adapter(City::class.java, emptySet(), "city")

  private val addressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
      emptySet(), "address")

  private val slotAdapter: JsonAdapter<Slot?> = moshi.adapter(Slot::class.java, emptySet(), "slot")

  /**
   * Only comment uses this adapter, and its result is stored as it comes, null included.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "comment")

  /**
   * change_available and status are required; an absent optional key gives null, its default.
   */
  override fun fromJson(reader: JsonReader): Meeting {
    var changeAvailable: Boolean? = null
    var status: MeetingStatus? = null
    var city: City? = null
    var address: Address? = null
    var slot: Slot? = null
    var comment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, e.g. change_available true and then false
        // leaves false.
        0 -> changeAvailable = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("changeAvailable", "change_available", reader)
        1 -> status = statusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("status", "status", reader)
        2 -> city = cityAdapter.fromJson(reader)
        3 -> address = addressAdapter.fromJson(reader)
        4 -> slot = slotAdapter.fromJson(reader)
        5 -> comment = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Meeting(
        changeAvailable = changeAvailable ?: throw
            Util.missingProperty("changeAvailable", "change_available", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        city = city,
        address = address,
        slot = slot,
        comment = comment
    )
  }

  /**
   * A null Meeting throws instead of writing a JSON null; the message points to nullSafe for that
   * case.
   */
  override fun toJson(writer: JsonWriter, value: Meeting?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("change_available")
    booleanAdapter.toJson(writer, value.changeAvailable)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("city")
    cityAdapter.toJson(writer, value.city)
    writer.name("address")
    addressAdapter.toJson(writer, value.address)
    writer.name("slot")
    slotAdapter.toJson(writer, value.slot)
    writer.name("comment")
    stringAdapter.toJson(writer, value.comment)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Meeting)"
}
