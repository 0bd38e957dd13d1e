/*
 * Converts SbpMe2MeRequestBody to and from a JSON object with the keys amount, bank_id, currency,
 * src_account and intent_id. Reading walks the object once, matches keys against a prebuilt option
 * table, and records in a bit mask whether intent_id appeared. That mask decides which constructor
 * builds the result. Writing emits all five keys in a fixed order.
 */
package com.qualeto.android.data.network.body.sbp.me2me

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SbpMe2MeRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SbpMe2MeRequestBody>() {
  /**
   * The key order here fixes the indexes that selectName returns in fromJson: amount is 0 and
   * intent_id is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "bank_id", "currency",
      "src_account", "intent_id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bankId")

  /**
   * Volatile, so a constructor cached by one thread is visible to the others; two threads racing
   * here only repeat the same lookup.
   */
  @Volatile
  private var constructorCache: Constructor<SbpMe2MeRequestBody>? = null

  override fun fromJson(reader: JsonReader): SbpMe2MeRequestBody {
    // -1 has every bit set, which marks every defaultable parameter as missing; bit 4 (value 16)
    // belongs to intentId, and clearing it turns -1 into -17.
    var mask0 = -1
    var amount: Double? = null
    var bankId: String? = null
    var currency: String? = null
    var srcAccount: String? = null
    var intentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> amount = doubleAdapter.fromJson(reader)
        1 -> bankId = stringAdapter.fromJson(reader)
        2 -> currency = stringAdapter.fromJson(reader)
        3 -> srcAccount = stringAdapter.fromJson(reader)
        4 -> {
          intentId = stringAdapter.fromJson(reader)
          // Cleared even when the value read is JSON null, because the key being present, not its
          // value, decides whether the default is skipped.
          mask0 = mask0 and -17
        }
      }
    }
    reader.endObject()
    // Without intent_id the synthetic constructor fills in its default value.
    return if (mask0 == -17) {
      // Every key with a default was present, so the primary constructor runs and no reflection is
      // needed.
      SbpMe2MeRequestBody(
          amount = amount,
          bankId = bankId,
          currency = currency,
          srcAccount = srcAccount,
          intentId = intentId
      )
    } else {
      // The synthetic constructor takes the five values, then the mask, then a marker argument
      // that is passed as null.
      val localConstructor: Constructor<SbpMe2MeRequestBody> = this.constructorCache ?:
          SbpMe2MeRequestBody::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
          this.constructorCache = it
      }
      // For example, a body without intent_id leaves mask0 at -1, so bit 4 tells the constructor
      // to replace the null intentId passed here with its default.
      localConstructor.newInstance(
          amount,
          bankId,
          currency,
          srcAccount,
          intentId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SbpMe2MeRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.name("bank_id")
    stringAdapter.toJson(writer, value_.bankId)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("src_account")
    stringAdapter.toJson(writer, value_.srcAccount)
    writer.name("intent_id")
    stringAdapter.toJson(writer, value_.intentId)
    writer.endObject()
  }

  /**
   * The first argument, 41, equals the length of the label string passed with it.
   */
  override fun toString(): String = DbHelpers.buildPrefixed(41, "GeneratedJsonAdapter(SbpMe2MeRequestBody)")
}
