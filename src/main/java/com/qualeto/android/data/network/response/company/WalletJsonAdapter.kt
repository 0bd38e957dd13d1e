/*
 * Converts a Wallet to and from a JSON object with the keys "available" and "name", passing each
 * value to an adapter taken from the Moshi instance at construction. fromJson reads the keys in
 * any order into local nullables and skips unknown keys. It builds the Wallet only after the
 * object closes. Neither key is required, so a missing or null key leaves that property null.
 * toJson always writes both keys in a fixed order.
 */
package com.qualeto.android.data.network.response.company

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GENERATED
 */
public class WalletJsonAdapter(moshi: Moshi):
    JsonAdapter<Wallet>() {
  /**
   * selectName returns the index into this list, so the when branches depend on this order: 0 is
   * "available" and 1 is "name".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("available", "name")

  private val availableAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "available")

  /**
   * The JSON key "name" holds a WalletType, which is stored in Wallet.name.
   */
  private val walletTypeAdapter: JsonAdapter<WalletType?> = moshi.adapter(WalletType::class.java,
      emptySet(), "name")

  public override fun fromJson(reader: JsonReader): Wallet {
    var available: Boolean? = null
    var walletType: WalletType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> available = availableAdapter.fromJson(reader)
        1 -> walletType = walletTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the key and its whole value, however deeply nested, lets extra server
          // fields pass without breaking the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Wallet(
        available = available,
        name = walletType
    )
  }

  public override fun toJson(writer: JsonWriter, value: Wallet?) {
    if (value == null) {
      // This adapter never writes a JSON null itself, so nullable values must go through
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("available")
    availableAdapter.toJson(writer, value.available)
    writer.name("name")
    walletTypeAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * The capacity 28 is the exact length: "GeneratedJsonAdapter(" is 21, plus 6 for "Wallet", plus
   * 1 for ")".
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Wallet").append(')') }
}
