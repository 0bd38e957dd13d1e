/*
 * Reads and writes one WalletResponse JSON object for Moshi, using the same scheme as the outer
 * adapter. Eight keys are matched by index and their values held in nullable locals. The object is
 * built only after endObject, with every key required and non-null. There are only three delegate
 * adapters, because all six String properties share the String adapter held in walletIdAdapter.
 * balance and deletable use Double and Boolean adapters.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class WalletsResponse_WalletResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WalletsResponse.WalletResponse>() {
  /**
   * Positions 0 to 7 here match the branch numbers in fromJson and must stay in step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("wallet_id", "icon_url", "balance",
      "currency", "name", "group", "group_name", "deletable")

  /**
   * Serves every String property, not just wallet_id: icon_url, currency, name, group and
   * group_name read and write through it too.
   */
  private val walletIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "walletId")

  private val balanceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "balance")

  private val deletableAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "deletable")

  override fun fromJson(reader: JsonReader): WalletsResponse.WalletResponse {
    // All eight locals start null, and one still null after the loop means its key never appeared.
    var walletId: String? = null
    var iconUrl: String? = null
    var balance: Double? = null
    var currency: String? = null
    var name: String? = null
    var group: String? = null
    var groupName: String? = null
    var deletable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Each branch rejects an explicit JSON null right away, and a repeated key just replaces
        // the earlier value.
        0 -> walletId = walletIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walletId",
            "wallet_id", reader)
        // icon_url goes through the shared String adapter, so any string is accepted, with no URL
        // check.
        1 -> iconUrl = walletIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
            "icon_url", reader)
        // balance is held as Double? only so that an absent key can be told apart from 0.0, and
        // the constructor receives the unboxed value.
        2 -> balance = balanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
            "balance", reader)
        3 -> currency = walletIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        4 -> name = walletIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        5 -> group = walletIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group",
            "group", reader)
        6 -> groupName = walletIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupName",
            "group_name", reader)
        7 -> deletable = deletableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deletable",
            "deletable", reader)
      }
    }
    // The whole object is consumed before any missing-key check, so a key arriving late or after
    // unknown keys still counts.
    reader.endObject()
    // Missing keys are reported one at a time in argument order, so an entry lacking both icon_url
    // and deletable throws for iconUrl first.
    return WalletsResponse.WalletResponse(
        walletId = walletId ?: throw Util.missingProperty("walletId", "wallet_id", reader),
        iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
        balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        group = group ?: throw Util.missingProperty("group", "group", reader),
        groupName = groupName ?: throw Util.missingProperty("groupName", "group_name", reader),
        deletable = deletable ?: throw Util.missingProperty("deletable", "deletable", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WalletsResponse.WalletResponse?) {
    if (value_ == null) {
      // As in the outer adapter, a null value is refused, and callers that need null must wrap the
      // adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight keys are written every time, so output read back by fromJson passes its
    // required-key checks.
    writer.beginObject()
    writer.name("wallet_id")
    walletIdAdapter.toJson(writer, value_.walletId)
    writer.name("icon_url")
    walletIdAdapter.toJson(writer, value_.iconUrl)
    writer.name("balance")
    balanceAdapter.toJson(writer, value_.balance)
    writer.name("currency")
    walletIdAdapter.toJson(writer, value_.currency)
    writer.name("name")
    walletIdAdapter.toJson(writer, value_.name)
    writer.name("group")
    walletIdAdapter.toJson(writer, value_.group)
    writer.name("group_name")
    walletIdAdapter.toJson(writer, value_.groupName)
    writer.name("deletable")
    deletableAdapter.toJson(writer, value_.deletable)
    writer.endObject()
  }

  /**
   * Label returned when the adapter is printed.
   */
  override fun toString(): String = "GeneratedJsonAdapter(WalletsResponse.WalletResponse)"
}
