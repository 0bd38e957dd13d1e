/*
 * Converts a RestrictionsC2b error to and from a JSON object with message, qr, title, actions and
 * status_code. fromJson reads the keys in any order. The nested qr object and the actions array go
 * to the adapters Moshi supplies for Qr and for a list of Actions. The four optional values are
 * passed to the constructor, null when absent. statusCode is set afterwards only if its key was
 * read. toJson writes the five keys in a fixed order using the same adapters.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.android.data.network.response.sbp.c2b.Qr
import com.qualeto.core.data.entity.network.base.Error.Restrictions.Actions
import com.qualeto.core.data.entity.network.base.Error.RestrictionsC2b
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class Error_RestrictionsC2bJsonAdapter(moshi: Moshi) : JsonAdapter<RestrictionsC2b>() {
  /**
   * Indices 0 to 4 here must match the when branches in fromJson, so reordering names would put
   * values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "qr", "title",
      "actions", "status_code")

  /**
   * One nullable string adapter handles both message and title.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "message")

  private val qrAdapter: JsonAdapter<Qr?> = moshi.adapter<Qr?>(Qr::class.java, emptySet(), "qr")

  /**
   * Builds a List<Actions> type at runtime so Moshi can supply an adapter that reads each array
   * element as Actions.
   */
  private val actionsAdapter: JsonAdapter<List<Actions?>?> =
      moshi.adapter<List<Actions?>?>(Types.newParameterizedType(List::class.java, Actions::class.java),
      emptySet(), "actions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "statusCode")

  public override fun fromJson(reader: JsonReader): RestrictionsC2b {
    var message: String? = null
    var qr: Qr? = null
    var title: String? = null
    var actions: List<Actions?>? = null
    var statusCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The optional fields have no null checks, so a JSON null or a missing key leaves them
        // null.
        0 -> message = stringAdapter.fromJson(reader)
        // The whole nested qr object is consumed by the Qr adapter before the loop reads the next
        // key.
        1 -> qr = qrAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader)
        3 -> actions = actionsAdapter.fromJson(reader)
        // Only status_code rejects a JSON null.
        4 -> statusCode = intAdapter.fromJson(reader)
             ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // selectName leaves an unknown name unread, so the name and its value are both skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RestrictionsC2b(
        message = message,
        qr = qr,
        title = title,
        actions = actions
    ).apply {
        // For example, {"title": "t", "status_code": 403} gives title "t", statusCode 403 and null
        // for message, qr and actions.
        this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: RestrictionsC2b?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("qr")
    qrAdapter.toJson(writer, value.qr)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("actions")
    actionsAdapter.toJson(writer, value.actions)
    writer.name("status_code")
    intAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity equals the text length: 21 + 21 + 1 = 43.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Error.RestrictionsC2b").append(')')
    }
}
