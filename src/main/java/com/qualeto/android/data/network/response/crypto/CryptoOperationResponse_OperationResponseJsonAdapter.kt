/*
 * Converts the full JSON record of one crypto operation to and from OperationResponse, which has
 * 23 keys. Eight of them are required: operation_id, status, amount, currency, icon_url, date,
 * description and network. Each of these is read with a non-null adapter and is checked twice,
 * once against an explicit null while reading and once for presence after the object closes. The
 * other fifteen keys use nullable adapters, and their values are passed through unchecked, so they
 * end as null when absent. toJson writes all 23 keys in the order of the options table, using the
 * same adapters.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.data.network.response.operation.OperationStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.util.Date

internal class CryptoOperationResponse_OperationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CryptoOperationResponse.OperationResponse>() {

  /**
   * selectName returns the index of the matched key in this list, 0 for operation_id through 22
   * for limit_status, and the when branches in fromJson rely on exactly these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("operation_id", "direction",
      "status", "payment_type", "amount", "currency", "icon_url", "date", "description", "address",
      "transaction_id", "network", "network_commission", "received_amount", "inner_title",
      "inner_description", "receiver_wallet", "sender_wallet", "file_id", "payment_order_available",
      "exchange_commission", "imex_withdrawal_available", "limit_status")

  /**
   * Shared by the five required string keys: operation_id, currency, icon_url, description and
   * network.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "operationId")

  /**
   * Typed as nullable, so a null or absent direction is accepted and stored as null instead of
   * raising an error.
   */
  private val directionAdapter: JsonAdapter<CryptoOperationResponse.Direction?> =
      moshi.adapter<CryptoOperationResponse.Direction?>(CryptoOperationResponse.Direction::class.java,
      emptySet(), "direction")

  /**
   * status is the only required key read with this adapter, and a null value for it raises
   * unexpectedNull.
   */
  private val statusAdapter: JsonAdapter<OperationStatus> =
      moshi.adapter<OperationStatus>(OperationStatus::class.java, emptySet(), "status")

  private val paymentTypeAdapter: JsonAdapter<CryptoOperationResponse.PaymentType?> =
      moshi.adapter<CryptoOperationResponse.PaymentType?>(CryptoOperationResponse.PaymentType::class.java,
      emptySet(), "paymentType")

  /**
   * Built for the primitive double type and used only for the required amount key.
   */
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter<Double>(Double::class.javaPrimitiveType, emptySet(), "amount")

  /**
   * Needs a Date adapter registered on the Moshi instance, since the date key is required and
   * parsed through it.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java,
      emptySet(), "date")

  /**
   * Used for the seven optional string keys, from address to file_id. Moving a key to
   * stringAdapter would make a null value fail.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "address")

  /**
   * One adapter is shared by network_commission, received_amount and exchange_commission, and all
   * three may be null.
   */
  private val amountResponseAdapter: JsonAdapter<AmountResponse?> =
      moshi.adapter<AmountResponse?>(AmountResponse::class.java, emptySet(), "networkCommission")

  /**
   * Built for the boxed Boolean type, so payment_order_available and imex_withdrawal_available can
   * hold null when the server sends null or omits them.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "paymentOrderAvailable")

  /**
   * limit_status is optional, and a null or absent value leaves limitStatus as null.
   */
  private val limitStatusAdapter: JsonAdapter<CryptoOperationResponse.LimitStatus?> =
      moshi.adapter<CryptoOperationResponse.LimitStatus?>(CryptoOperationResponse.LimitStatus::class.java,
      emptySet(), "limitStatus")

  override fun fromJson(reader: JsonReader): CryptoOperationResponse.OperationResponse {
    var operationId: String? = null
    var direction: CryptoOperationResponse.Direction? = null
    var status: OperationStatus? = null
    var paymentType: CryptoOperationResponse.PaymentType? = null
    var amount: Double? = null
    var currency: String? = null
    var iconUrl: String? = null
    var date: Date? = null
    var description: String? = null
    var address: String? = null
    var transactionId: String? = null
    var network: String? = null
    var networkCommission: AmountResponse? = null
    var receivedAmount: AmountResponse? = null
    var innerTitle: String? = null
    var innerDescription: String? = null
    var receiverWallet: String? = null
    var senderWallet: String? = null
    var fileId: String? = null
    var paymentOrderAvailable: Boolean? = null
    var exchangeCommission: AmountResponse? = null
    var imexWithdrawalAvailable: Boolean? = null
    var limitStatus: CryptoOperationResponse.LimitStatus? = null
    reader.beginObject()
    // Any key order is accepted. A repeated key overwrites the earlier value, and unknown keys
    // drop through to the -1 branch.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> operationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operationId",
            "operation_id", reader)
        // Optional slots take the adapter result as it is, so an explicit null and a missing key
        // give the same null in the built object.
        1 -> direction = directionAdapter.fromJson(reader)
        2 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        3 -> paymentType = paymentTypeAdapter.fromJson(reader)
        4 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        5 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        // icon_url is read as a required string, so a null value fails here at once.
        6 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "icon_url",
            reader)
        7 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        8 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        9 -> address = nullableStringAdapter.fromJson(reader)
        10 -> transactionId = nullableStringAdapter.fromJson(reader)
        11 -> network = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("network", "network",
            reader)
        12 -> networkCommission = amountResponseAdapter.fromJson(reader)
        13 -> receivedAmount = amountResponseAdapter.fromJson(reader)
        14 -> innerTitle = nullableStringAdapter.fromJson(reader)
        15 -> innerDescription = nullableStringAdapter.fromJson(reader)
        16 -> receiverWallet = nullableStringAdapter.fromJson(reader)
        17 -> senderWallet = nullableStringAdapter.fromJson(reader)
        18 -> fileId = nullableStringAdapter.fromJson(reader)
        19 -> paymentOrderAvailable = booleanAdapter.fromJson(reader)
        20 -> exchangeCommission = amountResponseAdapter.fromJson(reader)
        21 -> imexWithdrawalAvailable = booleanAdapter.fromJson(reader)
        22 -> limitStatus = limitStatusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole unknown value, even a nested object or array, which keeps
          // the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence checks run only after endObject. For example, an object that omits icon_url but
    // carries every other required key still fails here with missingProperty for iconUrl. The
    // optional fields are passed without any check.
    return CryptoOperationResponse.OperationResponse(
        operationId = operationId ?: throw Util.missingProperty("operationId", "operation_id", reader),
        direction = direction,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        paymentType = paymentType,
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        address = address,
        transactionId = transactionId,
        network = network ?: throw Util.missingProperty("network", "network", reader),
        networkCommission = networkCommission,
        receivedAmount = receivedAmount,
        innerTitle = innerTitle,
        innerDescription = innerDescription,
        receiverWallet = receiverWallet,
        senderWallet = senderWallet,
        fileId = fileId,
        paymentOrderAvailable = paymentOrderAvailable,
        exchangeCommission = exchangeCommission,
        imexWithdrawalAvailable = imexWithdrawalAvailable,
        limitStatus = limitStatus
    )
  }

  override fun toJson(writer: JsonWriter, value: CryptoOperationResponse.OperationResponse?) {
    // Null cannot be written directly; wrap this adapter with nullSafe where a null operation must
    // be serialised.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operation_id")
    stringAdapter.toJson(writer, value.operationId)
    writer.name("direction")
    directionAdapter.toJson(writer, value.direction)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("payment_type")
    paymentTypeAdapter.toJson(writer, value.paymentType)
    writer.name("amount")
    doubleAdapter.toJson(writer, value.amount)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("icon_url")
    stringAdapter.toJson(writer, value.iconUrl)
    writer.name("date")
    dateAdapter.toJson(writer, value.date)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    // Optional fields are written even when null. Whether the address key then appears in the
    // output depends on the serializeNulls setting of the writer.
    writer.name("address")
    nullableStringAdapter.toJson(writer, value.address)
    writer.name("transaction_id")
    nullableStringAdapter.toJson(writer, value.transactionId)
    writer.name("network")
    stringAdapter.toJson(writer, value.network)
    writer.name("network_commission")
    amountResponseAdapter.toJson(writer, value.networkCommission)
    writer.name("received_amount")
    amountResponseAdapter.toJson(writer, value.receivedAmount)
    writer.name("inner_title")
    nullableStringAdapter.toJson(writer, value.innerTitle)
    writer.name("inner_description")
    nullableStringAdapter.toJson(writer, value.innerDescription)
    writer.name("receiver_wallet")
    nullableStringAdapter.toJson(writer, value.receiverWallet)
    writer.name("sender_wallet")
    nullableStringAdapter.toJson(writer, value.senderWallet)
    writer.name("file_id")
    nullableStringAdapter.toJson(writer, value.fileId)
    writer.name("payment_order_available")
    booleanAdapter.toJson(writer, value.paymentOrderAvailable)
    writer.name("exchange_commission")
    amountResponseAdapter.toJson(writer, value.exchangeCommission)
    writer.name("imex_withdrawal_available")
    booleanAdapter.toJson(writer, value.imexWithdrawalAvailable)
    writer.name("limit_status")
    limitStatusAdapter.toJson(writer, value.limitStatus)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type, with the builder sized for it.
   */
  override fun toString(): String = buildString(63) {
    append("GeneratedJsonAdapter(").append("CryptoOperationResponse.OperationResponse").append(")")
  }
}
