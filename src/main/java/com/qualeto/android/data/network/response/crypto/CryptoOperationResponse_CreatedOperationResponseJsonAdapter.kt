/*
 * Converts the JSON object for a newly created crypto operation to and from
 * CreatedOperationResponse. The options table maps each key to a slot, and one adapter per value
 * type reads or writes that slot. fromJson scans the keys in any order into local nullable
 * variables and builds the object only after the closing brace, so all seven fields are required.
 * An explicit null fails as soon as it is read, while an absent key fails once the object is
 * closed. toJson writes the same seven keys in a fixed order.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.util.Date

internal class CryptoOperationResponse_CreatedOperationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CryptoOperationResponse.CreatedOperationResponse>() {

  /**
   * The position of each key in this list is the number selectName returns, so the when branches
   * in fromJson depend on this order; inserting or moving a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("qr_code", "amount",
      "currency", "receiver_address", "time_to_receive", "expiration_date", "network")

  /**
   * A single String adapter serves all four string keys, qr_code, currency, receiver_address and
   * network, in both directions.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "qrCode")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType,
      emptySet(), "amount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "timeToReceive")

  /**
   * Relies on the Moshi instance passed in being able to supply an adapter for Date; that adapter
   * alone decides the text format expected and written for expiration_date.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(),
      "expirationDate")

  override fun fromJson(reader: JsonReader): CryptoOperationResponse.CreatedOperationResponse {
    var qrCode: String? = null
    var amount: Double? = null
    var currency: String? = null
    var receiverAddress: String? = null
    var timeToReceive: Int? = null
    var expirationDate: Date? = null
    var network: String? = null
    reader.beginObject()
    // A repeated key simply overwrites the earlier value, so two amount entries of 1.5 and then
    // 2.0 leave 2.0 in the result.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> qrCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qrCode", "qr_code",
            reader)
        1 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        3 -> receiverAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiverAddress",
            "receiver_address", reader)
        4 -> timeToReceive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeToReceive",
            "time_to_receive", reader)
        5 -> expirationDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirationDate",
            "expiration_date", reader)
        6 -> network = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("network", "network",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the entire value, nested objects and arrays included, so the loop
          // resumes at the next key and extra server fields never break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, after endObject, so an absent network key is reported
    // even when every other key was present; the checks run in argument order, so the first
    // missing field listed is the one named in the error.
    return CryptoOperationResponse.CreatedOperationResponse(
        qrCode = qrCode ?: throw Util.missingProperty("qrCode", "qr_code", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        receiverAddress = receiverAddress ?: throw Util.missingProperty("receiverAddress",
            "receiver_address", reader),
        timeToReceive = timeToReceive ?: throw Util.missingProperty("timeToReceive", "time_to_receive",
            reader),
        expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate",
            "expiration_date", reader),
        network = network ?: throw Util.missingProperty("network", "network", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: CryptoOperationResponse.CreatedOperationResponse?) {
    // Null is rejected rather than written as JSON null; a caller holding a possibly null value
    // must use the nullSafe wrapper of this adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("qr_code")
    stringAdapter.toJson(writer, value.qrCode)
    writer.name("amount")
    doubleAdapter.toJson(writer, value.amount)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("receiver_address")
    stringAdapter.toJson(writer, value.receiverAddress)
    writer.name("time_to_receive")
    intAdapter.toJson(writer, value.timeToReceive)
    writer.name("expiration_date")
    dateAdapter.toJson(writer, value.expirationDate)
    writer.name("network")
    stringAdapter.toJson(writer, value.network)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type, with the builder sized for it.
   */
  override fun toString(): String = buildString(70) {
    append("GeneratedJsonAdapter(").append("CryptoOperationResponse.CreatedOperationResponse").append(
        ")")
  }
}
