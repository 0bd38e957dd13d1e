/*
 * Converts RequestPaymentOtpBody to and from JSON with the keys "payments_id" (a list of strings)
 * and "intent_id". fromJson requires intent_id. It uses a one-bit mask to track whether
 * payments_id appeared, and that choice selects either the plain constructor or the cached one
 * that applies defaults. toJson always writes both keys, in that order, and throws for a null
 * body.
 */
package com.qualeto.android.data.network.body.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RequestPaymentOtpBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestPaymentOtpBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payments_id", "intent_id")

  /**
   * Requested for the parameterized type List<String>, so Moshi supplies a collection adapter with
   * string elements.
   */
  private val paymentsIdsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "paymentsIds")

  private val intentIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "intentId")

  /**
   * Looked up once and then cached, as in EmailBodyJsonAdapter; it is only used when payments_id
   * is absent from the JSON.
   */
  @Volatile
  private var constructorRef: Constructor<RequestPaymentOtpBody>? = null

  override fun fromJson(reader: JsonReader): RequestPaymentOtpBody {
    var paymentsIds: List<String>? = null
    var intentId: String? = null
    // Stays -1 while paymentsIds is absent, so its default value is used.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          paymentsIds = paymentsIdsAdapter.fromJson(reader)
          // The mask is assigned directly instead of ANDed because this is the only parameter with
          // a default. A JSON null here still counts as present and yields a null list.
          mask0 = 0xfffffffe.toInt()
        }
        // A null intent_id value throws at once; a missing intent_id key throws later, when the
        // body is built.
        1 -> intentId = intentIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("intentId", "intent_id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"intent_id":"x"} leaves mask0 at -1 and takes the else branch. Adding
    // "payments_id":["a"] makes mask0 0xfffffffe, so the plain constructor is used.
    return if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      RequestPaymentOtpBody(
        paymentsIds = paymentsIds,
        intentId = intentId ?: throw Util.missingProperty("intentId", "intent_id", reader)
      )
    } else {
      val localConstructor: Constructor<RequestPaymentOtpBody>? = this.constructorRef
      if (localConstructor == null) {
        // The parameter types are List, String, the Int mask and the marker. With a mask of -1,
        // paymentsIds gets its declared default of null.
        val constructor = RequestPaymentOtpBody::class.java.getDeclaredConstructor(List::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = constructor
        constructor
      } else {
        localConstructor
      }.newInstance(
        paymentsIds,
        intentId ?: throw Util.missingProperty("intentId", "intent_id", reader),
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RequestPaymentOtpBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payments_id")
    paymentsIdsAdapter.toJson(writer, value_.paymentsIds)
    writer.name("intent_id")
    intentIdAdapter.toJson(writer, value_.intentId)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RequestPaymentOtpBody").append(')') }
}
